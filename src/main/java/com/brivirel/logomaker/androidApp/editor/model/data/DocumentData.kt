package com.brivirel.logomaker.androidApp.editor.model.data

/**
 * Sealed root for document data types; subclasses must share its package and module.
 */
sealed class DocumentData
