/*
 * Shared CategoryEntity subtype instance, created by passing null to the parent constructor.
 */
package com.brivirel.logomaker.androidApp.categories.data.entity;

public final class DefaultCategory extends CategoryEntity {
    public static final DefaultCategory INSTANCE = new DefaultCategory();

    public DefaultCategory() {
        super(null);
    }
}
