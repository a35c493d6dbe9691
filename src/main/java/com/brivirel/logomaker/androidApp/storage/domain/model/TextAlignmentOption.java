/*
 * Domain model copy of the TextAlignment2 values, with the same names in the same order.
 */
package com.brivirel.logomaker.androidApp.storage.domain.model;

public enum TextAlignmentOption {
    LEFT,
    CENTER,
    RIGHT
}
