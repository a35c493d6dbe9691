/*
 * Template event carrying ids data plus launch source.
 */
package com.brivirel.logomaker.androidApp.templates.data.entity

/**
 * Extends the sealed TemplateEvent, so when-branches over events can match it.
 */
data class TemplateDataEvent(
    val templateIdsData: TemplateIdsData,
    val launchSourceId: Int
) : TemplateEvent()
