/*
 * Finds the app's expansion zip files in the OBB directory and opens them as one
 * ExpansionZipReader. getExpansionFiles asks listExpansionPaths for the paths of the files that
 * exist, each name built by buildExpansionFileName. It then passes those paths to fromPaths, which
 * opens the first and adds the second as a patch. The methods keep no state, so every call reads
 * the disk again.
 */
package expansion;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Locates the expansion zip files that make up the expansion file bundle. The relationship between the
 * main and patch zip files is defined by the file version numbers passed in.
 */
public class ExpansionFileSupport {

    /**
     * Build the correct expansion file name from parameters. NOTE: it is assumed the version param is downloaded and valid
     * @param context provides access to package name from ContextWrapper
     * @param isMain indicates if name is for main or patch expansion file
     * @param fileVersion the version number of the expansion file
     * @return a valid expansion file name for use in constructing an ExpansionZipReader
     */
    public static String buildExpansionFileName(final Context context, final boolean isMain, final int fileVersion) {

        // Example: isMain true, version 3 and package "pkg.name" give "main.3.pkg.name.obb". The
        // version is not checked, so 0 or -1 still produce a name.
        return (isMain ? "main." : "patch.") + fileVersion + "." + context.getPackageName() + ".obb";

    }

    /**
     * Create an ExpansionZipReader from the array of paths to the main and patch files
     * @param paths paths to the main and optional patch file
     * @return ExpansionZipReader ready to access zip files
     * @throws IOException if a readable zip file cannot be opened
     */
    public static ExpansionZipReader fromPaths(final String[] paths) throws IOException {

        // main
        final ExpansionZipReader expansionZipReader = new ExpansionZipReader(paths[0]);

        // patch
        if (paths.length > 1) {
            // Index 0 is always opened as the main file and index 1 as the patch, which is the
            // order listExpansionPaths adds them in. An empty array fails at paths[0] with an
            // index error.
            expansionZipReader.addPatchFile(paths[1]);
        }

        // An IOException from opening the main or the patch file propagates out, so a partly built
        // reader is never returned.
        return expansionZipReader;

    }

    /**
     * Try to create a list of paths to zip files that are required to access the expansion files. NOTE: you may provide a -1
     * version if the app expects no expansion files, in which case an empty list will be constructed.
     * @param context provides access to files directory location
     * @param mainFileVersion the existing version for the main file; -1 allowed, meaning there is no main file
     * @param patchFileVersion the existing version for the patch file; -1 allowed, meaning there is no patch file
     * @return an array of 0, 1 or 2 file paths
     */
    public static String[] listExpansionPaths(final Context context, final int mainFileVersion, final int patchFileVersion) {

        // Holds at most two entries, main before patch, so the order of the result is fixed.
        final Vector<String> expansionPathList = new Vector<>(2);


        // The directory is fetched once and reused for both file names.
        final File obbDir = context.getObbDir();

        // A missing OBB directory gives an empty array, not an error. Versions 0 and -1 both skip
        // their file, because only positive versions are looked up.
        if (obbDir.exists()) {

            // main
            if (mainFileVersion > 0) {

                // test if it's downloaded
                final String mainFileName = obbDir + File.separator +
                        buildExpansionFileName(context, true, mainFileVersion);

                // Creating the File does not touch the disk; the existence test comes next.
                final File mainFile = new File(mainFileName);

                // isFile also rejects a directory with the expected name, so only an existing
                // regular file counts as downloaded.
                if (mainFile.isFile()) {
                    // The full path is stored, not just the name, because fromPaths opens these
                    // strings directly.
                    expansionPathList.add(mainFileName);
                }
            }

            // patch
            if (patchFileVersion > 0) {

                // test if it's downloaded
                final String patchFileName = obbDir + File.separator +
                        buildExpansionFileName(context, false, patchFileVersion);

                // The patch is checked independently of the main file, so a patch can be listed
                // even when no main file was found.
                final File patchFile = new File(patchFileName);

                if (patchFile.isFile()) {
                    // Appending after the main entry keeps the main path first whenever both files
                    // exist.
                    expansionPathList.add(patchFileName);
                }
            }

        }

        // The array is sized exactly to the list, so toArray fills this array instead of
        // allocating a new one.
        final String[] result = new String[expansionPathList.size()];
        expansionPathList.toArray(result);

        // Example: main version 3 present and patch version -1 give a one-element array holding
        // the main path.
        return result;

    }

    /**
     * Try to build access to expansion files using the expected version numbers.
     *
     * @param context provides access to expansion file directory
     * @param mainFileVersion the version number for main file
     * @param patchFileVersion the version number for patch file
     * @return a ready to use ExpansionZipReader access to all expansion files, or null if none are found
     * @throws IOException if a readable zip file cannot be opened
     */
    public static ExpansionZipReader getExpansionFiles(final Context context, final int mainFileVersion,
            final int patchFileVersion) throws IOException {

        // Example: versions -1 and -1 give an empty array here, and so a null result below.
        final String[] paths = listExpansionPaths(context, mainFileVersion, patchFileVersion);

        // listExpansionPaths never returns null. In practice this is the empty case: no positive
        // version, or no matching file on disk.
        if (paths == null || paths.length == 0) {
            // this might be ok. if the build has no expansion files to download
            return null;
        }

        // Only paths that passed isFile reach fromPaths, so an IOException from here concerns a
        // file that exists.
        return fromPaths(paths);

    }

}
