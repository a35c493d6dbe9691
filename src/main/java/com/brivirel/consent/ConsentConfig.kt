/*
 * Immutable app id and URL for the consent SDK; only module code can construct it.
 */
package com.brivirel.consent

class ConsentConfig internal constructor(val appId: String, val appUrl: String)
