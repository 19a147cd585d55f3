package expansion;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import util.AppLogger;

/**
 * Reads a set of expansion zip files as one big file. Used to provide single interface for requesting file paths
 * like "images/xxxx.jpg". It is constructed with the full path to the main file; an optional patch file
 * can be added afterwards.
 */
public class ExpansionZipReader {

    private final static String TAG = "ExpansionZipReader";

    /**
     * Keyed by absolute path. A file that could not be read is never put here, so lookups by
     * mainPath or patchPath can return null.
     */
    private Map<String, ZipFile> zipFiles = new HashMap<>();

    private String mainPath;

    private String patchPath;

    /**
     * Create an expansion file reader with reference to the main file. Note the patch file is optional.
     * Both files are searched for file path requests.
     * @param mainPath the absolute path to the main expansion file in the OBB directory
     * @throws IOException if the readable file cannot be opened as a zip
     */
    public ExpansionZipReader(final String mainPath) throws IOException {
        this.mainPath = mainPath;
        // mainPath is kept even when the file is unreadable; getInputStream then finds no main zip
        // and returns null for every path.
        addZipFile(mainPath);
    }

    /**
     * Try to add the given path as a reference within the zip files collection. If it cannot be read then
     * a warning is logged and no exception is thrown.
     * @param path the absolute path to file
     * @throws IOException if the readable file cannot be opened as a zip
     */
    private void addZipFile(String path) throws IOException {

        AppLogger.debug(TAG, "addZipFile: " + path);

        final File zipFile = new File(path);

        // A missing or unreadable file only logs a warning. An existing file that is not a valid
        // zip still throws from the ZipFile constructor.
        if (zipFile.exists() && zipFile.canRead()) {

            // open the zip
            ZipFile zip = new ZipFile(zipFile, ZipFile.OPEN_READ);
            zipFiles.put(path, zip);

        } else {
            AppLogger.warn(TAG, "unable to read file: " + path);
        }
    }

    /**
     * Get a resource file contained in zip expansion files. The patch file is searched before the main file.
     * @param path the file path to search for
     * @return an input stream for the file or null if not found
     */
    public InputStream getInputStream(String path) throws IOException {

        // The patch is searched first, so an entry present in both files is served from the patch.
        if (patchPath != null) {

            final ZipFile patchZip = zipFiles.get(patchPath);

            if (patchZip != null) {

                final ZipEntry entry = patchZip.getEntry(path);

                if (entry != null) {
                    // The stream reads from the ZipFile held open in zipFiles.
                    return patchZip.getInputStream(entry);
                }
            }

        }

        final ZipFile mainZip = zipFiles.get(mainPath);

        if (mainZip != null) {

            final ZipEntry entry = mainZip.getEntry(path);

            if (entry != null) {
                return mainZip.getInputStream(entry);
            }
        }

        AppLogger.warn(TAG, "path not found in expansionFile: " + path);

        return null;
    }

    /**
     * As this is an optional extra, it is loaded separately from the main file. If the patch file is missing in the OBB
     * directory a warning will be logged but no exception is thrown.
     * @param path the absolute path to the patch file in the OBB directory
     * @throws IOException if the readable file cannot be opened as a zip
     */
    public void addPatchFile(String path) throws IOException {

        patchPath = path;
        addZipFile(patchPath);

    }

}
