package com.brivirel.logomaker.androidApp.editor.model.data

import com.brivirel.logomaker.shared.domain.entity.Document

/**
 * Root of the document load states (loaded, error, empty). EmptyState is written in Java and
 * extends it, so the root is abstract rather than sealed; the document is null until one is loaded.
 */
abstract class DocumentDataBase(val document: Document?)

class DocumentLoadedState(document: Document) : DocumentDataBase(document)

class DocumentErrorState(val exception: Exception) : DocumentDataBase(null)
