/*
 * Copies a byte stream into a file and creates any missing parent directories first. The
 * InputStream overload wraps the stream as an Okio source and hands it to the BufferedSource
 * overload. That overload closes both the sink and the source in a finally block, so callers must
 * not reuse the stream afterwards.
 */
package com.evmetro.lib.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileUtils {

    public static void writeFile(BufferedSource source, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            sink.writeAll(source);
        } finally {
            sink.close();
            source.close();
        }
    }

    public static void writeFile(InputStream inputStream, File file) throws IOException {
        writeFile(Okio.buffer(Okio.source(inputStream)), file);
    }
}
