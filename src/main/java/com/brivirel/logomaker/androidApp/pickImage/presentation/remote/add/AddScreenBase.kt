package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add

/**
 * Sealed, so every subclass has to be declared in this package and module.
 */
sealed class AddScreenBase
