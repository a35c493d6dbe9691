package com.brivirel.logomaker.androidApp.categories.data.entity

/**
 * Sealed with no subclasses here, so no instances can be created from it.
 */
sealed class CategoryEntity
