package com.brivirel.logomaker.androidApp.export

/**
 * Sealed, so every subclass is declared in this module.
 */
sealed class ExportBase
