/*
 * Holds one fixed int constant, inlined by the compiler wherever used.
 */
package com.brivirel.logomaker.androidApp.export;

public final class ExportLayoutIds {

    public static final int layoutId = 2131492946;
}
