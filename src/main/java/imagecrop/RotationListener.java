/*
 * Callback interface that receives the degree count CropController.rotate forwards.
 */
package imagecrop;

/**
 * Told by a CropController how many degrees to turn the image.
 */
public interface RotationListener {

    void onRotate(int rotation);
}
