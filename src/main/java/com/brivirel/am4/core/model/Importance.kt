package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/**
 * `Importance` value together with the `rule` it belongs to.
 */
@Keep
class Importance(val value: String, val rule: Rule)
