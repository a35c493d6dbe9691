package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.add

/**
 * Sealed, so every subclass has to be declared in this package and module.
 */
sealed class AddScreenBase

/**
 * Stateless marker state; the screen shows the retry layout in it.
 */
object AddImageEmptyState : AddScreenBase()

/**
 * Stateless marker state; the screen shows progress in it while the image downloads.
 */
object AddImageErrorState : AddScreenBase()

/**
 * The image is downloaded and saved; uri points at the local copy.
 */
data class LoadedState(val uri: String) : AddScreenBase()
