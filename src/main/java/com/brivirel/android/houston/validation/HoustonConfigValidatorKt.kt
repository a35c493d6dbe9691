package com.brivirel.android.houston.validation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.j0
import org.everit.json.schema.x0

/**
 * Thin alias so callers stay unchanged if the dispatching strategy moves.
 */
internal suspend fun x0.performValidation(schema: j0, json: Any) = performValidationAsync(schema, json)

/**
 * Runs the validation off the caller's thread and suspends until it completes.
 */
internal suspend fun x0.performValidationAsync(schema: j0, json: Any): Unit =
    withContext(Dispatchers.a()) { a(schema, json) }
