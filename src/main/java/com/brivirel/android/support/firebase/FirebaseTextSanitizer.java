/*
 * Provides one static text helper; null input yields null rather than an exception.
 */
package com.brivirel.android.support.firebase;

public class FirebaseTextSanitizer {

    /**
     * Replace spaces with "_"
     */
    public static String replaceSpaces(String text) {
        return text == null ? null : text.replace(" ", "_");
    }

}
