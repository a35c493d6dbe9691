/*
 * Holds one fixed int constant, stringId, for consent code.
 */
package com.brivirel.logomaker.androidApp.consent;

public final class ConsentStrings {
    public static final int stringId = 2131886133;
}
