package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add;

/**
 * Stateless marker state; share INSTANCE rather than creating new objects.
 */
public final class AddImageEmptyState extends AddScreenBase {
    public static final AddImageEmptyState INSTANCE = new AddImageEmptyState();

    public AddImageEmptyState() {
        super(null);
    }
}
