/*
 * Stateless PickStyleState subtype, shared through INSTANCE, that passes null to its parent
 * constructor.
 */
package com.brivirel.logomaker.androidApp.logoOptions.style;

public final class StyleNone extends PickStyleState {
    public static final StyleNone INSTANCE = new StyleNone();

    public StyleNone() {
        super(null);
    }
}
