// Stand-in for Fetch2's download Error (com.tonyodev.fetch2, not served by any registry).
package com.tonyodev.fetch2

/**
 * Fetch2's Error enum has many more values.
 */
enum class Error {
    NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL
}
