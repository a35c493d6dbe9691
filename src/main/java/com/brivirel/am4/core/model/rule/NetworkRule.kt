/*
 * Compares the network user property from the local store with the configured network, treating a
 * missing property as an empty string.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.CoreKeys

@Keep
class NetworkRule(
  override val type: RuleType,
  override val comparation: Comparation,
  val network: String
) : StringComparationRule() {
  override val target: String
    get() = network

  override fun actualValue(context: RuleContext): String =
    context.localStore.getUserProperty(CoreKeys.Network.key()) ?: ""
}
