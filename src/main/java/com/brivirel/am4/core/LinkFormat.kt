/*
 * Scheme and optional host used as a deep-link route and listener key.
 */
package com.brivirel.am4.core

data class LinkFormat(val scheme: String, val host: String? = null)
