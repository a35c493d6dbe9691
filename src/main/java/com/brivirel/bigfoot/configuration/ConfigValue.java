/*
 * Holds one mutable string, null until set; the field is public, so it can change without the
 * setter.
 */
package com.brivirel.bigfoot.configuration;

public final class ConfigValue {
    public String value;

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
