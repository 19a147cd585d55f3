// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX): a device with a back camera with a flash unit and a front camera; binding gives a Camera, nothing is streamed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void unbindAll() {
    }

    /**
     * Use cases are not attached and no lifecycle is observed; every call returns a fresh Camera.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return new Camera(new CameraInfo(selector.getLensFacing() == CameraSelector.LENS_FACING_BACK));
    }

    /**
     * Always true, whatever the selector; CameraX checks the device's cameras.
     */
    public boolean hasCamera(CameraSelector selector) {
        return true;
    }
}
