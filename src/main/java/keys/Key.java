/*
 * Plain holder of one key's id, names, data path and tutorial file; this class has no setters or
 * constructor arguments for them.
 */
package keys;

/**
 * One identification key the app holds: its database and content live in the assets folder named
 * by its data path. The keys are listed in assets/keys.json.
 */
public class Key {

    private int id;
    private String name;
    private String title;
    private String dataPath;
    private String filename;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDataPath() {
        return dataPath;
    }

    /** The key's tutorial page. */
    public String getFilename() {
        return filename;
    }

    @Override
    public String toString() {
        // Shows only the id and name, e.g. id 3 named birds gives Key{3, birds}.
        return "Key{" + id + ", " + name + "}";
    }
}
