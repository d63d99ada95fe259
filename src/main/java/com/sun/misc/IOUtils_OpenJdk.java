package com.sun.misc;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads a stream into a byte array. */
public class IOUtils_OpenJdk {

    /**
     * Reads up to length bytes, or to the end of the stream when length is -1.
     * With readAll, a stream that ends before length bytes is an EOFException.
     */
    public static byte[] readFully(InputStream is, int length, boolean readAll) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(length < 0 ? 8192 : length);
        byte[] buffer = new byte[8192];
        int remaining = length < 0 ? Integer.MAX_VALUE : length;
        while (remaining > 0) {
            int count = is.read(buffer, 0, Math.min(buffer.length, remaining));
            if (count < 0) {
                if (readAll && length >= 0)
                    throw new EOFException("Expected " + length + " bytes, read " + out.size());
                break;
            }
            out.write(buffer, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }
}
