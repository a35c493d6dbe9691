/*
 * Holds two fixed int constants, inlined by the compiler wherever used.
 */
package com.brivirel.logomaker.androidApp.export;

public final class ExportResIds {

    public static final int firstId = 2131099756;
    public static final int secondId = 2131100232;
}
