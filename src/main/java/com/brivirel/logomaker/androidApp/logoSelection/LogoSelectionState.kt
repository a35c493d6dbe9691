package com.brivirel.logomaker.androidApp.logoSelection

/**
 * Sealed, so a when over the states can cover every case without an else branch.
 */
sealed class LogoSelectionState
