package com.brivirel.logomaker.androidApp.templates.data.entity

/**
 * The local document saved from a template, and the server template it came from.
 */
data class TemplateIdsData(val documentId: Long, val templateId: Long)
