package com.brivirel.am4.core.model

import androidx.annotation.Keep

/**
 * Variant name may be null; probability is a plain Int.
 */
@Keep
class ActionVariant(val name: String?, val probability: Int, val actions: List<Action>)
