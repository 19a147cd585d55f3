// Stand-in for androidx.camera.core.Preview (CameraX): a preview use case that shows nothing; Builder g = setTargetAspectRatio, j = setTargetRotation.
package androidx.camera.core;

public class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        /** Obfuscated name of setTargetAspectRatio. */
        public Builder g(int aspectRatio) {
            return this;
        }

        /** Obfuscated name of setTargetRotation. */
        public Builder j(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
