// Stand-in for androidx.camera.view.PreviewView (CameraX): a plain View that shows nothing; getSurfaceProvider hands out a provider that accepts no frames.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.camera.core.Preview;

/**
 * A plain View, whereas CameraX's PreviewView is a FrameLayout, so it takes no children here.
 */
public class PreviewView extends View {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
