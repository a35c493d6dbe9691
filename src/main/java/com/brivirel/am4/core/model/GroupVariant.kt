/*
 * Holds a named group variant with its probability and the campaigns it contains.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep

@Keep
class GroupVariant(val name: String?, val probability: Int, val campaigns: List<Campaign>)
