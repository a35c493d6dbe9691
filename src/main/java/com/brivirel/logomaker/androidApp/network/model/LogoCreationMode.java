/*
 * Declares an enum with exactly two constants, Random and New, in that ordinal order.
 */
package com.brivirel.logomaker.androidApp.network.model;

public enum LogoCreationMode {
    Random,
    New
}
