/*
 * Wraps common file-system chores: UTF-8 text written to and read from files, creation of files
 * and directory chains, recursive deletion, copying, extension parsing, the files/data_up staging
 * directory, and zip extraction into a folder. The deletion methods call one another, so a
 * directory tree is emptied depth first before each directory is removed. Most helpers report
 * trouble by logging it or printing a stack trace and returning null or false. writeStringToFile
 * and readFileToString throw IOException, unzip throws RuntimeException, and getFileExtension
 * throws on null input.
 */
package app.support;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang3.StringUtils;

public final class FileUtils {
    /**
     * Evaluates to "shm_FileUtils", because the class name has 9 characters, under the 19 at which
     * buildTag trims.
     */
    public static String tag = LogUtils.buildTag(FileUtils.class.getSimpleName());

    /**
     * @param data data to write to file
     * @param destination destination file to write data to
     */
    public static void writeStringToFile(String data, File destination) throws IOException {
        Charset charset = Charset.forName("UTF-8");
        m.f.b.c.i.a sink = new m.f.b.c.i.a(destination, new m.f.b.c.g[0], null);
        if (charset == null) {
            throw null;
        }
        // A null data throws NullPointerException here, before any stream is opened.
        if (data == null) {
            throw null;
        }
        m.f.b.c.f closer = m.f.b.c.f.f();
        try {
            // The file is opened for append only when sink.b contains APPEND; otherwise
            // FileOutputStream replaces the file's existing contents.
            Writer writer = new OutputStreamWriter(
                    new FileOutputStream(sink.a_5, sink.b.contains(m.f.b.c.g.APPEND)), charset);
            closer.a(writer);
            writer.append(data);
            // Flushing pushes the encoded text out of the writer's buffer before the closer is
            // closed in finally.
            writer.flush();
        } catch (Throwable e) {
            // Any failure, including an Error, is passed through closer.a and whatever that
            // returns is thrown; closer.close() still runs in finally, after the writer has been
            // registered with closer.a.
            throw closer.a(e);
        } finally {
            closer.close();
        }
    }

    public static File ensureDirectory(File f) {
        if (!f.exists() && !f.mkdirs()) {
            // can't get directory
        }

        // The same File is returned whether or not the directory could be made, so callers must
        // check existence themselves.
        return f;
    }

    public static File createFileIfAbsent(File f) {
        if (!f.exists()) {
            try {
                // The parent chain is created first. A bare relative name has no parent, so
                // getParentFile gives null, the call throws, and the method logs the error and
                // returns null.
                ensureDirectory(f.getParentFile());
                f.createNewFile();
            } catch (Exception e) {
                LogUtils.logError(tag, e.getMessage());
                f = null;
            }
        }

        return f;
    }

    public static void deleteFile(File f) {
        if (!f.exists()) {
            // file doesn't exist
            return;
        }

        // A directory's children are removed first, because File.delete fails on a non-empty
        // directory. If an exception is thrown, it is printed and the directory is left in place.
        if (f.isDirectory()) {
            // delete children
            try {
                deleteFiles(f.listFiles());
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            f.delete();
        }
    }

    /**
     * Returns false when anything inside survived, because the final delete then fails on a
     * non-empty directory.
     */
    public static boolean deleteDirectory(File directory) {
        deleteFiles(directory.listFiles());
        return directory.delete();
    }

    public static String readFileToString(File file) throws IOException {
        return m.f.b.c.i.a(file, Charset.forName("UTF-8")).a();
    }

    /**
     * Keeps the parent directory of path, replaces the last segment with the name that m.f.b.c.i.a
     * returns for the whole path, and resolves the result against the working directory when the
     * path is relative.
     */
    public static String getSanitizedPath(String path) {
        File f = new File(path);
        File dir = f.getParentFile();
        String name = m.f.b.c.i.a(path);
        f = new File(dir, name);
        return f.getAbsolutePath();
    }

    public static boolean isNonEmptyDirectory(String path) {
        if (!AppUtils.isNotEmpty(path)) {
            return false;
        }

        File d = new File(path);

        // d.list() is reached only after exists and isDirectory hold, so a missing path or a plain
        // file gives false.
        return d.exists() && d.isDirectory() && d.list().length > 0;
    }

    public static void deletePath(String path) {
        FileUtils.deleteFile(new File(path));
    }

    public static void deleteAll(File... files) {
        // A null or empty varargs array does nothing.
        if (files == null || files.length <= 0) {
            return;
        }

        for (File f : files) {
            deleteFile(f);
        }
    }

    public static boolean fileExists(String p) {
        if (StringUtils.isEmpty(p)) {
            return false;
        }

        return new File(p).exists();
    }

    public static String getFileExtension(String filename) {
        if (filename == null) {
            throw null;
        }
        String name = new File(filename).getName();
        int dotIndex = name.lastIndexOf('.');
        // Only the last path segment is examined: "archive.tar.gz" gives "gz", ".bashrc" gives
        // "bashrc", and "dir.v2/readme" gives "".
        return (dotIndex == -1) ? "" : name.substring(dotIndex + 1);
    }

    public static File createDirectory(String path) {
        File dir = new File(path);
        ensureDirectory(dir);
        return dir;
    }

    public static void deleteChildren(File d) {
        deleteFiles(d.listFiles());
    }

    /**
     * The staging directory of library updates (files/data_up), created when missing.
     */
    public static File prepareDownloadDirectory(Context context) {
        return ensureDirectory(new File(context.getFilesDir(), "data_up"));
    }

    /**
     * Empties the staging directory of library updates and keeps the directory itself.
     */
    public static void clearDownloadDirectory(Context context) {
        deleteChildren(new File(context.getFilesDir(), "data_up"));
    }

    public static void deleteFiles(File... files) {
        if (files == null) {
            return;
        }

        for (File f : files) {
            // Directories go through deleteDirectory, which calls back into this method for their
            // children, so the recursion is as deep as the tree. A null array, which is what
            // listFiles gives for a non-directory, is a no-op.
            if (f.isDirectory()) {
                deleteDirectory(f);
            } else {
                deleteFile(f);
            }
        }
    }

    public static boolean copyFile(File src, File destination) {
        if (src == null || !src.exists()) {
            // no file to copy
            return false;
        }

        if (destination == null) {
            // no file to copy to
            return false;
        }

        // Any exception from the copy is printed and turned into false, so callers learn only
        // whether the copy succeeded.
        try {
            m.f.b.c.i.a(src, destination);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * An IOException ends extraction at that entry and is rethrown unchecked; files already
     * written stay in place.
     */
    public static void unzip(File archiveFile, String outputFolderPath) {
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(archiveFile.getAbsolutePath())));
            // The canonical form resolves ".", ".." and symbolic links, so the check below sees
            // where each entry really lands. basePrefix ends in a separator, so a sibling such as
            // /out2 is not taken as being inside /out.
            String basePath = new File(outputFolderPath, "").getCanonicalPath();
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            while ((ze = zis.getNextEntry()) != null) {
                // drop the archive's top-level folder from the entry path
                String zeName = ze.getName();
                // Drops everything up to the first slash: "pack/img/a.png" becomes "img/a.png",
                // and "pack/" becomes "". A name with no slash gives indexOf -1, so substring(0)
                // keeps it whole.
                String zeFixedName = zeName.substring(zeName.indexOf("/") + 1);
                File file = new File(outputFolderPath, zeFixedName);
                String filePath = file.getCanonicalPath();
                // An entry that resolves outside the output folder stops extraction with an
                // IOException. The folder itself is allowed, and that is where a stripped
                // top-level directory entry lands.
                if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
                    throw new FileNotFoundException("Invalid path: " + file.getAbsolutePath());
                }
                File dir = ze.isDirectory() ? file : file.getParentFile();

                // Existing directories are not re-created. If mkdirs fails on a missing directory,
                // extraction stops.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                }

                // A directory entry needs only the mkdirs above.
                if (ze.isDirectory()) continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // ZipInputStream.read returns -1 at the end of the current entry, not the end
                    // of the archive, so this loop copies one entry. The output stream is closed
                    // in finally even when a write fails.
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }
                            
            }

        } catch (IOException ex) {
            LogUtils.logError(tag, ex.getMessage());
            throw new RuntimeException(ex);
        } finally {
            if (zis != null) {
                try {
                    // A failure while closing is ignored, so it cannot replace an exception that
                    // is already propagating.
                    zis.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
