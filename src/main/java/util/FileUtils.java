package util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import timber.log.Timber;

/**
 * Clone of the Apache commons FileUtils class
 */
public class FileUtils {

    /**
     * Cleans a directory without deleting it.
     *
     * @param directory directory to clean
     * @throws IOException in case cleaning is unsuccessful
     */
    public static void cleanDirectory(File directory) throws IOException {

        Timber.d("cleanDirectory: %s", directory);

        File[] files = listFiles(directory);

        IOException ex = null;
        // An empty directory is not an error; the loop below simply does nothing.
        if (files.length == 0) {
            Timber.d("directory is empty...");
        }

        // Deletion goes on after a failure. Only the last IOException is rethrown, and only once
        // every entry has been tried.
        for (File file : files) {

            try {
                FileUtils.deleteFile(file);
            } catch (IOException ioe) {
                ex = ioe;
            }
        }

        if (ex != null) {
            throw ex;
        }
    }

    public static void copyInputStreamToFile(InputStream source, File destination) throws IOException {
        try {
            // FileOutputStream truncates an existing destination. If it cannot be opened, the
            // outer finally still closes source.
            OutputStream output = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[2048];
                int nRead;

                // Stops on -1 at end of stream; a read of 0 bytes also ends the copy.
                while ((nRead = source.read(buffer)) > 0) {
                    output.write(buffer, 0, nRead);
                }
            } finally {
                output.close();
            }
        } finally {
            source.close();
        }
    }

    /**
     * Deletes a directory recursively.
     *
     * @param directory  directory to delete
     * @throws IOException in case deletion is unsuccessful
     */
    public static void deleteDirectory(File directory) throws IOException {

        Timber.d("deleteDirectory: %s", directory);

        // A missing directory raises IllegalArgumentException, not IOException.
        if (!directory.exists()) {
            throw new IllegalArgumentException("Directory does not exist: " + directory);
        }

        // Recursion runs through cleanDirectory, which calls deleteFile, which comes back here for
        // each subdirectory.
        cleanDirectory(directory);
        if (!directory.delete()) {
            throw new IOException("Unable to delete directory: " + directory);
        }
    }

    /**
     * Delete a file. If file is a directory, delete it and all sub-directories.
     *
     * @param file  file or directory to delete
     * @throws IOException in case deletion is unsuccessful
     */
    public static void deleteFile(File file) throws IOException {

        Timber.d("deleteFile: %s", file);

        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            // Existence is read before delete, so a failed delete can be reported as
            // FileNotFoundException when the file was missing, or as a plain IOException
            // otherwise.
            boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                throw new IOException("Unable to delete file: " + file);
            }
        }
    }

    /**
     * Test if file exists and is a directory
     * @param target to test for directory
     * @return true if directory, false if file, nonexistent or null
     */
    public static boolean isDirectory(File target) {
        return target != null && target.exists() && target.isDirectory();
    }

    /**
     * Test if file exists
     * @param target to test
     * @return true if exists
     */
    public static boolean exists(File target) {
        return target != null && target.exists();
    }

    /**
     * Test if file exists and is a file
     * @param target to test for file
     * @return true if file, false if directory, nonexistent or null
     */
    public static boolean isFile(File target) {
        return target != null && target.exists() && target.isFile();
    }

    /**
     * Test if file is a direct child of folder
     * @param folder the suspected parent
     * @param file suspected child
     * @return true if folder really is parent
     */
    public static boolean isChildOf(File folder, File file) {

        if (isDirectory(folder) && isFile(file)) {
           // Only the direct parent counts. File.equals compares path strings, so relative and
           // absolute forms of the same folder do not match.
           return file.getParentFile().equals(folder);
        } else {
            return false;
        }
    }

    /**
     * List files in a directory asserting pre-conditions.
     *
     * @param target directory to list
     * @throws IllegalArgumentException if directory is invalid
     * @throws IOException if an I/O error occurs
     */
    public static File[] listFiles(File target) throws IOException {

        Timber.d("listFiles: %s", target);

        if (target.exists()) {
            if (target.isDirectory()) {
                // File.listFiles returns null on an I/O error, and that is turned into an
                // IOException here.
                File[] files = target.listFiles();

                if (files == null) {
                    throw new IOException("Unable to list files in directory: " + target);
                }
                return files;

            } else {
                throw new IllegalArgumentException("File is not a directory: " + target);
            }
        } else {
            throw new IllegalArgumentException("Directory does not exist: " + target);
        }
    }
}
