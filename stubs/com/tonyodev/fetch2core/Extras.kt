// Stand-in for Fetch2's Extras (com.tonyodev.fetch2core, not served by any registry): string
// key/value pairs carried with a request.
package com.tonyodev.fetch2core

open class Extras(protected val data: Map<String, String>) {

    fun getString(key: String, defaultValue: String): String = data[key] ?: defaultValue

    companion object {
        @JvmStatic
        val emptyExtras = Extras(emptyMap())
    }
}
