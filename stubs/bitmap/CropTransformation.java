// Stand-in for a Glide 4 bitmap transformation under the readable name bitmap.CropTransformation: a CenterCrop (t2.i_2), so a thumbnail fills its frame.
package bitmap;

public class CropTransformation extends t2.i_2 {
    public CropTransformation() {
    }
}
