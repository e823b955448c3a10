package com.tencent.assistant.file;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes a download into a file at a chosen offset, so an interrupted download can be resumed.
 */
public final class DownloadFileWriter {
    private final RandomAccessFile file;

    public DownloadFileWriter(String path) throws IOException {
        // "rw" creates a missing file and keeps existing bytes, so a resumed download writes on
        // after them.
        file = new RandomAccessFile(path, "rw");
    }

    public void seek(long position) throws IOException {
        // Writes start here and move the position forward.
        file.seek(position);
    }

    public void write(byte[] buffer, int length) throws IOException {
        // Writes buffer[0] to buffer[length - 1].
        file.write(buffer, 0, length);
    }

    public void flush() throws IOException {
        // Syncs the content to storage, but not metadata such as the modified time.
        file.getChannel().force(false);
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            // A failed close is logged only.
            e.printStackTrace();
        }
    }
}
