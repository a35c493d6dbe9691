package com.brivirel.logomaker.androidApp.export

import it.czerwinski.kotlin.util.Either

/**
 * Sealed, so every subclass is declared in this module.
 */
sealed class ExportBase

/**
 * Stateless marker set while an export runs.
 */
object ExportProgressState : ExportBase()

/**
 * Stateless marker for the screen before any export.
 */
object ExportIdleState : ExportBase()

/**
 * The end of an export: Right on success, Left with the error string id on failure.
 */
data class ExportResultState(val exportResults: Either<Int, Unit>) : ExportBase()
