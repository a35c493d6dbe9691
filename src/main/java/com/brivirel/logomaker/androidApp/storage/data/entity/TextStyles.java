/*
 * Three text styles; @Keep stops code shrinking from removing the enum.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity;

import androidx.annotation.Keep;

@Keep
public enum TextStyles {
    CAPITALIZED,
    UNDERLINED,
    STRIKETHROUGH
}
