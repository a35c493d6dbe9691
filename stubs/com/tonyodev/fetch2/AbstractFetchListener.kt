// Stand-in for Fetch2's AbstractFetchListener (com.tonyodev.fetch2, not served by any registry):
// a listener that overrides only the events it needs.
package com.tonyodev.fetch2

abstract class AbstractFetchListener : FetchListener
