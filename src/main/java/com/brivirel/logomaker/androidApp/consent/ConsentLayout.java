/*
 * Holds one fixed int constant, layoutId, for consent code.
 */
package com.brivirel.logomaker.androidApp.consent;

public final class ConsentLayout {
    public static final int layoutId = 2131492935;
}
