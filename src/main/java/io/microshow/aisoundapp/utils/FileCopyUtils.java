/*
 * Streams one file's bytes to another path in 8 KB blocks, creating or overwriting the target;
 * both streams close even when a read or write throws.
 */
package io.microshow.aisoundapp.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one file's bytes to another path.
 */
public class FileCopyUtils {

    public void fileCopy(String from, String to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file; a short read writes just the bytes it got.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
