// Stand-in for androidx.fragment.app.DialogFragment (AndroidX Fragment): a Fragment whose platform host is an android.app.DialogFragment, so the dialog is real.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    private int style = STYLE_NORMAL;
    private int theme;
    private boolean cancelable = true;
    private boolean showsDialog = true;

    public DialogFragment() {
    }

    @Override
    android.app.Fragment createHost() {
        DialogHost h = new DialogHost();
        h.setStyle(style, theme);
        h.setCancelable(cancelable);
        h.setShowsDialog(showsDialog);
        return h;
    }

    private DialogHost dialogHost() {
        return (DialogHost) host();
    }

    public void show(FragmentManager manager, String tag) {
        dialogHost().show(manager.platform(), tag);
    }

    public int show(FragmentTransaction transaction, String tag) {
        return dialogHost().show(transaction.platform(), tag);
    }

    public void showNow(FragmentManager manager, String tag) {
        dialogHost().show(manager.platform(), tag);
        manager.executePendingTransactions();
    }

    public void dismiss() {
        dialogHost().dismiss();
    }

    public void dismissAllowingStateLoss() {
        dialogHost().dismissAllowingStateLoss();
    }

    public Dialog getDialog() {
        return dialogHost().getDialog();
    }

    public final Dialog requireDialog() {
        Dialog d = getDialog();
        if (d == null) {
            throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        }
        return d;
    }

    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
        dialogHost().setStyle(style, theme);
    }

    public int getTheme() {
        return dialogHost().getTheme();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        dialogHost().setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return dialogHost().isCancelable();
    }

    public void setShowsDialog(boolean showsDialog) {
        this.showsDialog = showsDialog;
        dialogHost().setShowsDialog(showsDialog);
    }

    public boolean getShowsDialog() {
        return dialogHost().getShowsDialog();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /** Platform dialog fragment that carries a DialogFragment and forwards every callback to it. */
    public static class DialogHost extends android.app.DialogFragment {
        /**
         * Unlike Host, this forwards no onViewStateRestored or onHiddenChanged, so a
         * DialogFragment's overrides of those never run here; AndroidX calls both.
         */
        Fragment owner;

        public DialogHost() {
        }

        Fragment owner() {
            if (owner == null) {
                owner = Fragment.restore(this);
            }
            return owner;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return ((DialogFragment) owner()).onCreateDialog(savedInstanceState);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            ((DialogFragment) owner()).onCancel(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            ((DialogFragment) owner()).onDismiss(dialog);
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            owner().onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            owner().onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner().onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner().onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            owner().onActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner().onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner().onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            owner().onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner().onStop();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            owner().onSaveInstanceState(outState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            owner().onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            owner().onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            owner().onDetach();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            owner().onConfigurationChanged(newConfig);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            owner().onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            owner().onPrepareOptionsMenu(menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return owner().onOptionsItemSelected(item);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results go straight to onActivityResult and are not first offered to the owner's
            // registerForActivityResult launchers, as Host does, so this host never hands them to
            // those callbacks; in AndroidX a DialogFragment gets them.
            owner().onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Permission results skip the launchers too, so a permission callback registered in a
            // DialogFragment is not reached through this host.
            owner().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
