// Stand-in for androidx.camera.core.Camera (CameraX): a bound camera and its info.
package androidx.camera.core;

/**
 * A class here; CameraX's Camera is an interface.
 */
public class Camera {
    private final CameraInfo cameraInfo;

    public Camera(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
