/*
 * Template event pairing a template id with an exception.
 */
package com.brivirel.logomaker.androidApp.templates.data.entity

data class TemplateErrorEvent(val templateId:Long, val e: Exception):TemplateEvent()
