package com.brivirel.bigfoot.remote.response

import androidx.annotation.Keep

/**
 * Error body of a rejected BigFoot request.
 */
@Keep
internal data class ErrorResponse(val error: String?)
