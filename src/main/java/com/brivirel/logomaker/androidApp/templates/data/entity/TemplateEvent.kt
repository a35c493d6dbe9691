package com.brivirel.logomaker.androidApp.templates.data.entity

/**
 * Sealed, so a when over events must cover both data and error cases.
 */
sealed class TemplateEvent

/**
 * No template is being opened.
 */
object EmptyTemplateItem : TemplateEvent()

/**
 * A template is being downloaded and saved.
 */
object LoadingTemplateItem : TemplateEvent()
