/*
 * Turns a dotted version name into one integer whose order follows the version order. The text
 * after the first hyphen is dropped, the rest is split on dots, and up to three numeric parts are
 * packed into base-1000 digits.
 */
package com.brivirel.android.support

import kotlin.math.pow

object VersionParser {

  /**
   * Example: "1.2.3-beta" becomes "1.2.3", then 1*1000000 + 2*1000 + 3 = 1002003; "1.2" gives
   * 1002000.
   */
  fun parseStandardVersion(versionName: String): Int {
    var version = versionName
    // Drop everything after the first '-'
    val i = version.indexOf('-')
    if (i != -1) {
      version = version.substring(0, i)
    }

    val versionTokens = splitVersion(version)
    return if (versionTokens.isNotEmpty()) encodeVersionParts(versionTokens) else 0
  }

  fun splitVersion(version: String): List<String> {
    // Split version into tokens on '.'
    return version.split(Regex("\\.")).toList()
  }

  fun encodeVersionParts(versionTokens: List<String>): Int {
    var code = 0

    val size = Math.min(3, versionTokens.size)
    // Encode token to integer
    if (size > 0) {
      for (idx in 0 until size) {
        val token = versionTokens.get(idx)
        // Throws NumberFormatException on a non-numeric or empty token, such as the one an empty
        // version string produces.
        val intToken: Int = Integer.parseInt(token)
        // Each part must stay below 1000 so it cannot spill into the next base-1000 digit;
        // otherwise an IllegalArgumentException is thrown.
        require(intToken < 1000)
        // intToPow = 1000 ^ (3 - idx - 1)
        val intToPow: Int = 1000.0.pow((3 - idx - 1).toDouble()).toInt()
        code += intToken * intToPow
      }
    }
    return code
  }

}
