/*
 * Parses the configuration schema from an assets file on first request and caches it, so later
 * calls return the same Schema without reading assets again.
 */
package com.brivirel.android.houston.validation

import android.content.Context
import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.utils.readAsString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.Schema
import org.everit.json.schema.loader.SchemaLoader
import org.json.JSONObject

internal class SchemaProxy(
    private val context: Context,
    private val config: HoustonConfig
) {

    /**
     * Stays null until a load succeeds; with no assets path nothing is cached and each call
     * returns null.
     */
    private var schema: Schema? = null

    suspend fun getSchema(): Schema? {
        val currentSchema = schema
        return if (currentSchema != null) {
            currentSchema
        } else {
            val assetsPath = config.configSchemaAssetsPath
            if (assetsPath != null) {
                val schemaString = context.assets.readAsString(assetsPath)
                // Parsing runs on the Default dispatcher; malformed JSON throws from JSONObject or
                // SchemaLoader, and the cache then stays empty.
                schema = withContext(Dispatchers.Default) { SchemaLoader.load(JSONObject(schemaString)) }
                schema
            } else {
                null
            }
        }
    }
}
