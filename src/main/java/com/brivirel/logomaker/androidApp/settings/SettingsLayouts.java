/*
 * Hard-coded layout resource ids; SettingsSwitchItemBinding.inflate inflates itemLayoutId.
 */
package com.brivirel.logomaker.androidApp.settings;

public final class SettingsLayouts {
    public static final int screenLayoutId = 2131492969;
    public static final int itemLayoutId = 2131493164;
}
