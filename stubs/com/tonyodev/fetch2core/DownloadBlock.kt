// Stand-in for Fetch2's DownloadBlock (com.tonyodev.fetch2core, not served by any registry): a
// byte range of a download; this stand-in fetches each file in one piece and reports none.
package com.tonyodev.fetch2core

interface DownloadBlock
