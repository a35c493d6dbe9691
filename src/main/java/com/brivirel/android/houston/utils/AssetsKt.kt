package com.brivirel.android.houston.utils

import android.content.res.AssetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun  AssetManager.contains(path: String): Boolean = withContext(Dispatchers.IO) {
    // The last slash splits the path: "a/b/c" gives parent "a/b" and name "c", which a
    // listing of "a/b" may contain.
    val index = path.lastIndexOf('/')
    val parentPath = if (index != -1) {
        path.substring(0, index)
    } else {
        ""
    }
    // With no slash, index is -1, so the whole path is the name, looked up in the root listing.
    val name = path.substring(index + 1, path.length)

    // A failing or null listing counts as absent instead of throwing.
    try {
        list(parentPath)?.contains(name) == true
    } catch (ignore: Exception) {
        false
    }
}

suspend fun  AssetManager.readAsString(fileName: String): String = withContext(Dispatchers.IO) {
    // The reader is closed by use even if reading fails; open errors are passed on to the caller.
    open(fileName).reader().use {
        it.readText()
    }
}
