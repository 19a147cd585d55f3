// Stand-in for a Glide 4 bitmap transformation under the readable name transforms.ImageTransform: a CenterCrop (t2.i_2), so a thumbnail fills its grid cell.
package transforms;

public class ImageTransform extends t2.i_2 {
    public ImageTransform() {
    }
}
