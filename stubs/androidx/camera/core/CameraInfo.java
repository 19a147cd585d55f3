// Stand-in for androidx.camera.core.CameraInfo (CameraX): g() = hasFlashUnit.
package androidx.camera.core;

public class CameraInfo {
    private final boolean hasFlash;

    public CameraInfo(boolean hasFlash) {
        this.hasFlash = hasFlash;
    }

    /** Obfuscated name of hasFlashUnit. */
    public boolean g() {
        return hasFlash;
    }
}
