// Stand-in for Fetch2's Download (com.tonyodev.fetch2, not served by any registry): the state of
// one enqueued request.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

/**
 * Fetch2's Download also has error and priority.
 */
interface Download {
    val id: Int
    val url: String
    val file: String
    val status: Status
    val request: Request
    /** Percent done, -1 while the total size is unknown. */
    val progress: Int
    val downloaded: Long
    val total: Long
    val extras: Extras
}
