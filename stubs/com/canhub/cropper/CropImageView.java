// Stand-in for com.canhub.cropper.CropImageView (Android Image Cropper): loads a file or content image, keeps rotation, aspect ratio and crop rectangle, and crops for real with Bitmap.createBitmap; loads and crops report on the main looper.
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {
    public enum RequestSizeOptions { NONE }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image. */
        public Uri getUriContent() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public String toString() {
            return "CropResult{" + uri + ", " + error + "}";
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Bitmap original;
    private int rotatedDegrees;
    private Rect cropRect;
    private int aspectX;
    private int aspectY;
    private OnSetImageUriCompleteListener setImageListener;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, since nothing is drawn; the library zooms in on the crop window when this
     * is enabled.
     */
    public void setAutoZoomEnabled(boolean enabled) {
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        // The image is decoded on the main thread inside this posted task; the library decodes in
        // the background and only reports the result on the main thread.
        main.post(() -> {
            Exception error = null;
            try (InputStream in = open(uri)) {
                original = BitmapFactory.decodeStream(in);
                if (original == null) {
                    throw new IllegalArgumentException("Not an image: " + uri);
                }
                rotatedDegrees = 0;
                cropRect = getWholeImageRect();
                show();
            } catch (Exception e) {
                error = e;
            }
            if (setImageListener != null) {
                setImageListener.onSetImageUriComplete(this, uri, error);
            }
        });
    }

    private InputStream open(Uri uri) throws java.io.IOException {
        if ("file".equals(uri.getScheme())) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return getContext().getContentResolver().openInputStream(uri);
    }

    private Bitmap rotated() {
        if (rotatedDegrees == 0) {
            return original;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotatedDegrees);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    private void show() {
        setImageBitmap(rotated());
    }

    public Rect getWholeImageRect() {
        if (original == null) {
            return null;
        }
        boolean turned = rotatedDegrees % 180 != 0;
        return new Rect(0, 0, turned ? original.getHeight() : original.getWidth(),
                turned ? original.getWidth() : original.getHeight());
    }

    public Rect getCropRect() {
        return cropRect == null ? null : new Rect(cropRect);
    }

    public void setCropRect(Rect rect) {
        Rect whole = getWholeImageRect();
        if (rect == null || whole == null) {
            cropRect = whole;
            return;
        }
        Rect r = new Rect(rect);
        cropRect = r.intersect(whole) ? r : whole;
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        if (original == null) {
            rotatedDegrees = ((degrees % 360) + 360) % 360;
            return;
        }
        rotateImage(degrees - rotatedDegrees);
    }

    public void rotateImage(int degrees) {
        rotatedDegrees = (((rotatedDegrees + degrees) % 360) + 360) % 360;
        if (original != null) {
            show();
            cropRect = fitAspect(getWholeImageRect());
        }
    }

    public void clearAspectRatio() {
        aspectX = 0;
        aspectY = 0;
    }

    /** The crop becomes the largest centred rectangle of that ratio. */
    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        if (original != null) {
            cropRect = fitAspect(getWholeImageRect());
        }
    }

    private Rect fitAspect(Rect whole) {
        if (aspectX <= 0 || aspectY <= 0) {
            return whole;
        }
        int w = whole.width();
        int h = w * aspectY / aspectX;
        if (h > whole.height()) {
            h = whole.height();
            w = h * aspectX / aspectY;
        }
        int left = (whole.width() - w) / 2;
        int top = (whole.height() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    /**
     * reqWidth, reqHeight and options are ignored and the crop is saved at its full size; the
     * library resizes to the requested size for options other than NONE.
     */
    public void croppedImageAsync(Bitmap.CompressFormat format, int quality, int reqWidth, int reqHeight,
            RequestSizeOptions options, Uri saveUri) {
        main.post(() -> {
            Uri uri = null;
            Exception error = null;
            try {
                if (original == null || cropRect == null) {
                    throw new IllegalStateException("No image loaded");
                }
                Bitmap source = rotated();
                Bitmap cropped = Bitmap.createBitmap(source, cropRect.left, cropRect.top,
                        cropRect.width(), cropRect.height());
                try (OutputStream out = "file".equals(saveUri.getScheme())
                        ? new java.io.FileOutputStream(saveUri.getPath())
                        : getContext().getContentResolver().openOutputStream(saveUri)) {
                    cropped.compress(format, quality, out);
                }
                uri = saveUri;
            } catch (Exception e) {
                error = e;
            }
            if (cropListener != null) {
                cropListener.onCropImageComplete(this, new CropResult(uri, error));
            }
        });
    }
}
