// Stand-in for androidx.camera.core.Preview (CameraX): a preview use case that shows nothing.
package androidx.camera.core;

public class Preview extends UseCase {
    /**
     * No onSurfaceRequested method here, so no surface is ever requested or filled, unlike
     * CameraX.
     */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
