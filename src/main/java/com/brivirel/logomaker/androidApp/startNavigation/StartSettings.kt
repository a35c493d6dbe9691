/*
 * Holds start-flow state as properties delegated to a Settings store, so each read and write goes
 * straight to the backing key-value storage under the keys shown.
 */
package com.brivirel.logomaker.androidApp.startNavigation

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean
import com.russhwolf.settings.long
import com.russhwolf.settings.string

class StartSettings(settings: Settings) {

    /**
     * Each default applies only until its key is first written.
     */
    var isStartSubShown by settings.boolean("start_sub_shown", false)
    var isConsentSubmitted by settings.boolean("consent_screen_submitted", false)

    var selectedCategoryId by settings.long("selected_category_id", 0L)

    var isOnboardingSkipped by settings.boolean("isOnboardingSkipped", false)
    var isOnboardingDone by settings.boolean("isOnboardingDone", false)

    var templatesJson by settings.string("templatesJson", "")

    private companion object
}
