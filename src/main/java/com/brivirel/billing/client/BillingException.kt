package com.brivirel.billing.client

/**
 * Exception raised by the billing client.
 *
 * @param message is a human-readable description of the cause.
 */
class BillingException(
    message: String, code: Int?
) : Exception(message)
