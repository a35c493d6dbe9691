/*
 * Domain model copy of the TextStyles constants, with the same names in the same order.
 */
package com.brivirel.logomaker.androidApp.storage.domain.model;

public enum TextStyleOption {
    CAPITALIZED,
    UNDERLINED,
    STRIKETHROUGH
}
