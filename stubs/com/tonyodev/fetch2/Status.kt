// Stand-in for Fetch2's download Status (com.tonyodev.fetch2, not served by any registry).
package com.tonyodev.fetch2

enum class Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
