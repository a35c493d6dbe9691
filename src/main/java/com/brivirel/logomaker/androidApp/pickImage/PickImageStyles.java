/*
 * Groups three compile-time int constants named for title, body and button styles.
 */
package com.brivirel.logomaker.androidApp.pickImage;

public final class PickImageStyles {
    public static final int titleStyle = 2131886367;
    public static final int bodyStyle = 2131886369;
    public static final int buttonStyle = 2131886373;
}
