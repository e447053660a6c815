// Small working replacement of the host platform's file safety helpers: close and delete.
package kd.bos.attachment.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileSecurityUtil {

    public static void safeClose(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // nothing left to do with a stream that does not close
        }
    }

    public static boolean safeDeleteFile(File file) {
        return file.delete();
    }

    public static void safeDeleteFileWithOutException(File file) {
        file.delete();
    }
}
