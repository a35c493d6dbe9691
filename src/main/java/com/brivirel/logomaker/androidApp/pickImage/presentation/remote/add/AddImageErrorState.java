package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add;

/**
 * Stateless marker state for a failed load; share INSTANCE.
 */
public final class AddImageErrorState extends AddScreenBase {
    public static final AddImageErrorState INSTANCE = new AddImageErrorState();

    public AddImageErrorState() {
        super(null);
    }
}
