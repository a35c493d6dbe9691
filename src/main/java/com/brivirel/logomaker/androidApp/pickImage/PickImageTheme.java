/*
 * Holds one compile-time int constant named for a theme style.
 */
package com.brivirel.logomaker.androidApp.pickImage;

public final class PickImageTheme {
    public static final int themeStyle = 2131951616;
}
