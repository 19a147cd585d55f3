// Stand-in for androidx.activity.result.ActivityResultLauncher (AndroidX Activity): launch(input) starts the contract's intent for a result (or asks for the permission of a RequestPermission contract); the result is parsed and handed to the callback.
package androidx.activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class ActivityResultLauncher<I> {
    /** Starts an intent for a result, or asks for permissions, on behalf of the launcher. */
    public interface Starter {
        Context context();

        void startForResult(Intent intent, int requestCode);

        void requestPermissions(String[] permissions, int requestCode);
    }

    private final Starter starter;
    private final ActivityResultContract<I, ?> contract;
    private final ActivityResultCallback<Object> callback;
    private final int requestCode;

    @SuppressWarnings("unchecked")
    public <O> ActivityResultLauncher(Starter starter, int requestCode, ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        this.starter = starter;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = (ActivityResultCallback<Object>) callback;
    }

    /**
     * Unlike AndroidX, no synchronous result is checked before launching, so a permission that is
     * already granted is still requested through the starter instead of being reported to the
     * callback at once.
     */
    public void launch(I input) {
        Intent intent = contract.createIntent(starter.context(), input);
        if (ActivityResultContracts.RequestPermission.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            starter.requestPermissions(intent.getStringArrayExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSIONS), requestCode);
        } else {
            starter.startForResult(intent, requestCode);
        }
    }

    /** Delivers an activity result that came back under this launcher's request code. */
    public boolean dispatchResult(int code, int resultCode, Intent data) {
        // The launcher itself matches request codes and dispatches results, whereas in AndroidX
        // the activity's result registry does this and the launcher exposes only launch,
        // unregister and getContract.
        if (code != requestCode) {
            return false;
        }
        callback.onActivityResult(contract.parseResult(resultCode, data));
        return true;
    }

    /** Delivers a permission result that came back under this launcher's request code. */
    public boolean dispatchPermissions(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode) {
            return false;
        }
        Intent data = new Intent().putExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSIONS, permissions)
                .putExtra(ActivityResultContracts.RequestPermission.EXTRA_GRANT_RESULTS, grantResults);
        callback.onActivityResult(contract.parseResult(android.app.Activity.RESULT_OK, data));
        return true;
    }
}
