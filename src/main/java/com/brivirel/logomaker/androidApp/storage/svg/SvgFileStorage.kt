package com.brivirel.logomaker.androidApp.storage.svg

import android.content.Context
import android.content.ContextWrapper
import io.github.aakira.napier.Napier
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.UUID

/**
 * Storage for svg files.
 */
class SvgFileStorage(
    private val context: Context
) {

    /**
     * Builds a new file with a random name in the svg directory.
     * @return file for saving of svg
     */
    fun newSvgFile(): File {
        // Each call gets a fresh UUID name, so saves never overwrite an existing svg.
        return File(getSvgDirectory(), "${randomFileName()}.svg")
    }

    /**
     * Saves content to file
     * @param content text which needs to be saved
     * @return absolute path of the saved file
     */
    fun saveContent(content: String): String {
        val file = newSvgFile()
        val outStream = OutputStreamWriter(FileOutputStream(file))
        // Write failures propagate to the caller; only a failure while closing is logged and
        // swallowed, and the path is still returned.
        try {
            outStream.write(content)
        } finally {
            try {
                outStream.close()
            } catch (t: IOException) {
                Napier.e("Can not save file", t)
            }
        }
        return file.absolutePath
    }

    /**
     * Read file and returns their content as String
     * @param filePath path to file
     * @return Content of file
     */
    fun readFileContent(filePath: String): String {
        // The whole file is read as is, line breaks included; an empty file gives "".
        return File(filePath).bufferedReader().use { it.readText() }
    }

    /**
     * Delete file from storage
     * @param filePath path to file
     */
    fun deleteFile(filePath: String) {
        // The boolean result of delete is ignored, so a missing file passes silently.
        File(filePath).delete()
    }

    fun importFile(filePath: String): String {
        val targetFile = newSvgFile()
        try {
            // copyTo throws if the target exists; a failed copy is only logged, so the returned
            // path may point to no file.
            File(filePath).copyTo(targetFile)
        } catch (io: IOException) {
            Napier.e("Can not duplicate file", io)
        }
        return targetFile.absolutePath
    }

    /**
     * @return directory for storing svg files
     */
    fun getSvgDirectory(): File {
        val cw = ContextWrapper(context.applicationContext)
        // getDir creates the private directory on first use; the application context avoids
        // holding an activity.
        return cw.getDir(DIRECTORY_NAME, Context.MODE_PRIVATE)
    }

    fun randomFileName() = UUID.randomUUID().toString()

    private companion object {
        /** Name of the inner storage directory for svg files */
        const val DIRECTORY_NAME = "svg"
    }
}
