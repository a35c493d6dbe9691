/*
 * Converts between File and its path string for storage; null stays null both ways, and
 * toFile(toPath(f)) rebuilds a File from the same path.
 */
package com.brivirel.android.web.internal.db.converter;

import java.io.File;

public final class FileConverter {
    public final File toFile(String path) {
        if (path == null) {
            return null;
        }
        return new File(path);
    }

    public final String toPath(File file) {
        if (file == null) {
            return null;
        }
        return file.getPath();
    }
}
