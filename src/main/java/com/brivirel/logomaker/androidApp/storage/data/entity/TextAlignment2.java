/*
 * Left, center and right text alignment, as used in the data entity package.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity;

public enum TextAlignment2 {
    LEFT,
    CENTER,
    RIGHT
}
