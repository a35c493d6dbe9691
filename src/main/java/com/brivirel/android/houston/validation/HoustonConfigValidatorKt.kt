/*
 * Suspending wrappers that run a schema check on the Default dispatcher, keeping the CPU-bound
 * work off the caller's thread.
 */
package com.brivirel.android.houston.validation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.Schema
import org.everit.json.schema.Validator

internal suspend fun Validator.performValidation(schema: Schema, json: Any) = performValidationAsync(schema, json)

internal suspend fun Validator.performValidationAsync(schema: Schema, json: Any): Unit =
    withContext(Dispatchers.Default) { performValidation(schema, json) }
