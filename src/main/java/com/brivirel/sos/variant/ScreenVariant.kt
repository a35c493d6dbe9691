/*
 * Subclasses must implement launch, which gets the spot, an optional ActionContext and extras;
 * extras defaults to a new empty Bundle.
 */
package com.brivirel.sos.variant

import android.os.Bundle
import com.brivirel.am4.action.ActionContext

/**
 * One offer screen that a spot or deep link resolves to; SosManager launches it.
 */
abstract class ScreenVariant {

    open fun extras(): Bundle = Bundle()

    abstract fun launch(spot: String, context: ActionContext?, extra: Bundle?)
}
