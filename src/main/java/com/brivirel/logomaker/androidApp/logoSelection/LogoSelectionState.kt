package com.brivirel.logomaker.androidApp.logoSelection

import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.templates.TemplateViewData

/**
 * Sealed, so a when over the states can cover every case without an else branch.
 */
sealed class LogoSelectionState

/**
 * The stored templates are being read.
 */
object LogoSelectionLoading : LogoSelectionState()

/**
 * The stored templates could not be read.
 */
object LogoSelectionEmpty : LogoSelectionState()

data class LogoSelectionLoaded(val templates: List<TemplateViewData>) : LogoSelectionState()
