// Stand-in for Fetch2's Request (com.tonyodev.fetch2, not served by any registry): a URL to save
// into a file, with extras; the id is derived from both, as one URL and file make one download.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

open class Request(val url: String, val file: String) {

    val id: Int = 31 * url.hashCode() + file.hashCode()

    var extras: Extras = Extras.emptyExtras
}
