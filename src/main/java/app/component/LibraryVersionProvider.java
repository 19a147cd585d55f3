package app.component;

public final class LibraryVersionProvider {

    public static String getVersion(){
        try {
            // If the class holding the version is missing at run time, this returns null instead
            // of throwing.
            return la.e_2.q.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }

}
