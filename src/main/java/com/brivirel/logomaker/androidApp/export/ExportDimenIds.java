/*
 * Holds one fixed int constant, inlined by the compiler wherever used.
 */
package com.brivirel.logomaker.androidApp.export;

public final class ExportDimenIds {

    public static final int dimenId = 2131165403;
}
