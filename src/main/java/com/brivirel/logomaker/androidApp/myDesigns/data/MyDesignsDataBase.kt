package com.brivirel.logomaker.androidApp.myDesigns.data

/**
 * Sealed with no subclasses, so no instance of it can exist.
 */
sealed class MyDesignsDataBase {
}
