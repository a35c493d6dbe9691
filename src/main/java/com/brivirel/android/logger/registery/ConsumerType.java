/*
 * Consumer kinds. The string from getVal serves as each type's key in PropertyStore's preferences.
 */
package com.brivirel.android.logger.registery;

public enum ConsumerType {

    BRAZE("BRAZE"),
    FIREBASE("FIREBASE"),
    FACEBOOK("FACEBOOK"),
    ADJUST("ADJUST"),
    AM4G("AM4G");

    private String val;

    ConsumerType(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
