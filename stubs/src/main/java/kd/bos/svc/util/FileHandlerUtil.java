// Small working replacement of the host platform's file helper: zips a folder's files.
package kd.bos.svc.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileHandlerUtil {

    /**
     * Zips the files directly in the folder into a new temp file named prefix...suffix and returns
     * its path; onlyFiles is taken as given.
     */
    public static String createZipForLocal(String prefix, String suffix, File folder, boolean onlyFiles) {
        try {
            File zip = File.createTempFile(prefix, suffix);
            try (OutputStream out = Files.newOutputStream(zip.toPath()); ZipOutputStream zos = new ZipOutputStream(out)) {
                for (File file : folder.listFiles(File::isFile)) {
                    zos.putNextEntry(new ZipEntry(file.getName()));
                    Files.copy(file.toPath(), zos);
                    zos.closeEntry();
                }
            }
            return zip.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
