/*
 * Extracts a zip archive into a folder, creating each entry's parent folders and checking that its
 * resolved path stays inside the target folder. Entries are handled lazily one at a time, so a
 * rejected entry aborts with an IOException and files written before it remain.
 */
package com.brivirel.android.web.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/**
 * Unzips to [destination] folder, or to a folder named after the archive next to it if destination is null.
 */
fun File.unzip(destination: File?) {
    val targetFolder = destination ?: File(parentFile?.absolutePath, nameWithoutExtension)
    if (!targetFolder.exists()) {
        targetFolder.mkdirs()
    }
    ZipFile(this).use { zip ->
        zip.entries()
            .asSequence()
            .map { it to entryFile(targetFolder, it.name) }
            .map {
                // make sure the folders of the entry exist
                val parentFile = it.second.parentFile
                if (parentFile?.exists() == false) {
                    parentFile.mkdirs()
                }
                it
            }
            .filter {
                !it.first.isDirectory
            }
            .forEach { (entry, destFile) ->
                zip.getInputStream(entry).use { input ->
                    destFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            }
    }
}

/**
 * Compares canonical paths: with folder /data/out, "a/b.txt" passes and "../x" resolves to /data/x
 * and throws.
 */
private fun entryFile(folder: File, name: String): File {
    val file = File(folder.absolutePath, name)
    val base = folder.canonicalFile
    val canonical = file.canonicalFile
    // The appended separator stops a sibling such as /data/outside from passing as inside
    // /data/out.
    val basePrefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
    if (canonical != base && !canonical.path.startsWith(basePrefix)) {
        throw IOException("Zip entry is outside of the target folder: $name")
    }
    return file
}
