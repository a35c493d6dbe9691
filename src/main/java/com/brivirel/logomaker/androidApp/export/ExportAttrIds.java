/*
 * Holds one fixed int constant, inlined by the compiler wherever used.
 */
package com.brivirel.logomaker.androidApp.export;

public final class ExportAttrIds {

    public static final int attrId = 2130772008;
}
