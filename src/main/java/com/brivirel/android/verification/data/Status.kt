/*
 * Client-side counterpart of ServerValidationStatus, with the same three constants.
 */
package com.brivirel.android.verification.data

/**
 * Outcome of a server verification; CANNOT_VERIFY means the server could not be asked or answer.
 */
enum class Status {
    VALID,
    INVALID,
    CANNOT_VERIFY,
}
