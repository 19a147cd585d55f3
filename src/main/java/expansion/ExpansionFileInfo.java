/*
 * Plain holder of two public int fields that stay zero until assigned.
 */
package expansion;

/**
 * Versions of the main and patch expansion files (OBB) that the app ships with.
 */
public class ExpansionFileInfo {
    public int mainVersion;
    public int patchVersion;
}
