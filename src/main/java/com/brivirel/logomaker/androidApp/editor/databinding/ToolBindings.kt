package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a required child of a tool layout, failing with the id's name as generated bindings do. */
@Suppress("UNCHECKED_CAST")
internal fun <T : View> View.requireChild(id: Int): T =
    (if (this.id == id) this as T else ViewBindings.findChildViewById<T>(this, id))
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
