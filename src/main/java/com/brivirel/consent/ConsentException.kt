/*
 * Exception carrying an SDK failure's code and message text.
 */
package com.brivirel.consent

class ConsentException(error: Int, errorMessage: String) : Exception(errorMessage)
