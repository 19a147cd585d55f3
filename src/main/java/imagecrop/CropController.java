/*
 * Relays rotate calls to at most one RotationListener, which a caller sets and later drops with
 * release.
 */
package imagecrop;

/**
 * Passes rotate requests of the crop screen on to its listener.
 */
public class CropController {

    private RotationListener rotationListener;

    public void setRotationListener(RotationListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    /**
     * Does nothing while no listener is set, including after release; rotate(90) reaches the
     * listener as onRotate(90).
     */
    public void rotate(int degrees) {
        if (rotationListener != null) {
            rotationListener.onRotate(degrees);
        }
    }

    public void release() {
        rotationListener = null;
    }
}
