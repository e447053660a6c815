// Small working replacement of the host platform's temp file cache: files under the temp folder.
package kd.bos.cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

public class TempFileCache {
    private final Path folder = new File(System.getProperty("java.io.tmpdir"), "kd_tempfile").toPath();

    /**
     * Stores the stream as a file and returns its path; the timeout (seconds) is not kept.
     */
    public String saveAsUrl(String name, InputStream in, int timeout) {
        try {
            Path file = folder.resolve(UUID.randomUUID() + "_" + name);
            Files.createDirectories(folder);
            Files.copy(in, file);
            return file.toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
