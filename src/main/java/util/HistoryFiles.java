package util;

import android.content.Context;

import app.eventlog.EventLog;
import app.resources.AppContextHolder;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for storing and retrieving history files
 */
public class HistoryFiles {

    /**
     * Try to delete the history file for the provided name
     * @param matchName the name like "matrix_x"
     * @return true if successfully deleted
     */
    public static boolean deleteHistory(String matchName) {

        try {
            Context context = getAppContext();
            String historyFileName = historyFileName(matchName);
            // Context.deleteFile returns false when no such file exists; any exception also maps
            // to false.
            return context.deleteFile(historyFileName);
        } catch (Exception e) {
            // gulp
            return false;
        }

    }

    private static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    private static String historyFileName(String matchName) {
        // "matrix_x" gives "history_matrix_x.json". listHistoryNames relies on this prefix and on
        // the extension.
        return "history_".concat(matchName).concat(".json");
    }

    private static Gson createJsonMapper() {
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // readHistory and writeHistory both build their mapper here, so files are read with the
        // same configuration they were written with.
        return builder.create();
    }

    /**
     * Lists history files names similar to the input. Used to find a list of relevant history file names for current matrix.
     * @param matchName the start of the name
     * @return a list with any files containing names starting with provided input
     */
    public static List<String> listHistoryNames(String matchName) {

        List<String> result = new ArrayList<>();

        try {
            Context context = getAppContext();

            File[] historyFiles = context.getFilesDir().listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    // This is a plain prefix match. "matrix" also accepts "history_matrix2.json",
                    // and files with any extension.
                    return filename.startsWith("history_".concat(matchName));
                }
            });

            // If listFiles returns null, this loop throws; the exception is caught below and an
            // empty list comes back.
            for (File f : historyFiles) {
                String baseName = PathUtils.getBaseName(f.getName());
                // Drops the 8-character "history_" prefix once the extension is gone:
                // "history_matrix_x.json" gives "matrix_x".
                result.add(baseName.substring(8));
            }

        } catch (Exception e) {
            // gulp
        }

        return result;
    }

    /**
     * Try to read a history file and process the JSON content into an EventLog instance.
     * @param matchName name (part) of any history files to read
     * @return EventLog instance or null if not found/parseable
     */
    public static EventLog readHistory(String matchName) {

        EventLog result = null;

        InputStreamReader reader = null;

        try {
            Context context = getAppContext();

            String historyFileName = historyFileName(matchName);
            FileInputStream input = context.openFileInput(historyFileName);

            reader = new InputStreamReader(input);

            Gson mapper = createJsonMapper();

            // Any failure, including a missing file, leaves result null.
            result = mapper.fromJson(reader, EventLog.class);

        } catch (Exception e) {
            // gulp
        } finally {
            IoUtils.closeQuietly(reader);
        }

        return result;
    }

    /**
     * Try to write a new history file and JSON content into filesystem. If a file of the same name exists it will be replaced.
     * @param matchName name (part) of the history file to write
     * @param log the log instance to convert into JSON format
     * @return true if written ok or false
     */
    public static boolean writeHistory(String matchName, EventLog log) {

        boolean result = false;
        OutputStreamWriter writer = null;

        try {
            Context context = getAppContext();

            String historyFileName = historyFileName(matchName);
            // Context.MODE_PRIVATE replaces an existing file rather than appending to it.
            FileOutputStream output = context.openFileOutput(historyFileName, Context.MODE_PRIVATE);

            writer = new OutputStreamWriter(output);

            Gson mapper = createJsonMapper();

            String jsonContent = mapper.toJson(log);

            writer.write(jsonContent);
            // Flushed here, so a failed write is reported instead of being dropped on close.
            writer.flush();

            result = true;

        } catch (Exception e) {
            // gulp
        } finally {
            IoUtils.closeQuietly(writer);
        }

        return result;
    }
}
