package com.brivirel.am4.core.remote.response

import androidx.annotation.Keep

/**
 * Body of the session update and finish answers; its content is not used.
 */
@Keep
class SimpleResponse
