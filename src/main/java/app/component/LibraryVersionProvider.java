/*
 * Reports the Kotlin standard library version at runtime, or null when the Kotlin classes cannot
 * be loaded.
 */
package app.component;

import kotlin.KotlinVersion;

public final class LibraryVersionProvider {

    public static String getVersion(){
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }

}
