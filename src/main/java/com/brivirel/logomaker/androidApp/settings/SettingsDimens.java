/*
 * Holds a single hard-coded resource id under the name marginId.
 */
package com.brivirel.logomaker.androidApp.settings;

public final class SettingsDimens {
    public static final int marginId = 2131165421;
}
