/*
 * Signals a failed HTTP call as an IOException that carries the given message.
 */
package com.brivirel.am4.core.remote

import java.io.IOException

class ApiException(code: Int, message: String): IOException(message)
