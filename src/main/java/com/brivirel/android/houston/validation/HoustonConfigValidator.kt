/*
 * Validates a JSON object against the schema that SchemaProxy loads, and does nothing when no
 * schema path is configured, so a missing schema counts as valid.
 */
package com.brivirel.android.houston.validation

import android.content.Context
import com.brivirel.android.houston.HoustonConfig
import org.everit.json.schema.Validator
import org.json.JSONObject

internal class HoustonConfigValidator(context: Context, config: HoustonConfig) {

    private val proxy = SchemaProxy(context, config)

    /**
     * failEarly makes a check stop and throw at its first violation instead of collecting all of
     * them.
     */
    private val validator = Validator.builder()
        .failEarly()
        .build()

    suspend fun validate(json: JSONObject) {
        val schema = proxy.getSchema()
        if (schema != null) {
            validator.performValidation(schema, json)
        }
    }
}
