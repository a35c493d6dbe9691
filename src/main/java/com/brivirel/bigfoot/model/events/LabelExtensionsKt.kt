/*
 * Infix helper that sets an event's label and returns that same event, so calls chain.
 */
@file:JvmName("LabelExtensionsKt")

package com.brivirel.bigfoot.model.events

infix fun BaseEvent.withLabel(label: String?): BaseEvent {
    return apply { this.label = label }
}
