/*
 * Single-method contract letting a component report whether it is enabled.
 */
package com.brivirel.android.ext;

public interface Toggleable {
    boolean isEnabled();
}
