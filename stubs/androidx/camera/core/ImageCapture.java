// Stand-in for androidx.camera.core.ImageCapture (CameraX): takePicture writes a plain JPEG (a grey frame, or the picture set with setNextPicture) to the requested file on the given executor (awaitCapture waits for the last one to be handed over).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private static Bitmap nextPicture;
    private static volatile java.util.concurrent.CountDownLatch lastCapture = new java.util.concurrent.CountDownLatch(0);

    private int flashMode = FLASH_MODE_OFF;

    ImageCapture() {
    }

    /** What the lens sees: the next capture writes this picture (null: a plain grey frame). */
    public static void setNextPicture(Bitmap picture) {
        nextPicture = picture;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    /** Waits until the last capture has been written and its callback has returned. */
    public static boolean awaitCapture(long timeout, java.util.concurrent.TimeUnit unit) throws InterruptedException {
        return lastCapture.await(timeout, unit);
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        lastCapture = done;
        // The whole write runs on the given executor, so a direct executor completes the capture
        // and its callback inside takePicture; CameraX captures on its own threads and only calls
        // back on the executor.
        executor.execute(() -> {
            try {
                capture(options, callback);
            } finally {
                done.countDown();
            }
        });
    }

    private static void capture(OutputFileOptions options, OnImageSavedCallback callback) {
        Bitmap picture = nextPicture;
        if (picture == null) {
            picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
        }
        if (options.metadata != null && options.metadata.reversedHorizontal) {
            android.graphics.Matrix mirror = new android.graphics.Matrix();
            mirror.preScale(-1, 1);
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), mirror, false);
        }
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            // The JPEG carries no EXIF tags, unlike CameraX's saved files, which record
            // orientation and other metadata.
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            callback.onError(new ImageCaptureException("Cannot write " + options.file, e));
            return;
        }
        // The saved Uri is always null here, whereas CameraX reports the file's Uri for a File
        // output.
        callback.onImageSaved(new OutputFileResults(null));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Metadata {
        boolean reversedHorizontal;

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        final File file;
        final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata;

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    /**
     * Capture mode, aspect ratio and rotation are dropped, so every ImageCapture built is the
     * same, with flash off; the flash mode set later never changes the picture.
     */
    public static final class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
