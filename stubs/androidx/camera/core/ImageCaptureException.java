// Stand-in for androidx.camera.core.ImageCaptureException (CameraX): a failed capture.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    /**
     * No error code is carried; CameraX's constructor also takes an ImageCaptureError int.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
