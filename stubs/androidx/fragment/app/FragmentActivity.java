// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment): a platform Activity whose support fragment manager wraps getFragmentManager(); registerForActivityResult delivers results and permission answers to its callbacks.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private final List<ActivityResultLauncher<?>> launchers = new ArrayList<>();

    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        return FragmentManager.wrap(getFragmentManager());
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        ActivityResultLauncher<I> launcher = new ActivityResultLauncher<>(new ActivityResultLauncher.Starter() {
            @Override
            public Context context() {
                return FragmentActivity.this;
            }

            @Override
            public void startForResult(Intent intent, int requestCode) {
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void requestPermissions(String[] permissions, int requestCode) {
                FragmentActivity.this.requestPermissions(permissions, requestCode);
            }
        }, 0xA000 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultLauncher<?> launcher : launchers) {
            if (launcher.dispatchResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityResultLauncher<?> launcher : launchers) {
            if (launcher.dispatchPermissions(requestCode, permissions, grantResults)) {
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
