// Stand-in for androidx.camera.core.CameraInfo (CameraX): whether the camera has a flash unit.
package androidx.camera.core;

/**
 * An interface in CameraX; here the flash answer is fixed at construction.
 */
public class CameraInfo {
    private final boolean hasFlash;

    public CameraInfo(boolean hasFlash) {
        this.hasFlash = hasFlash;
    }

    public boolean hasFlashUnit() {
        return hasFlash;
    }
}
