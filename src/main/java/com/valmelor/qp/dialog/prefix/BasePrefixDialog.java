/*
 * Base DialogFragment for a prefix dialog whose subclasses supply the layout, the positive and
 * negative views, and content binding. onCreateView inflates getLayoutRes, and onViewCreated marks
 * the content shown and hands the view to onContentViewCreated, where subclasses find their
 * buttons. onActivityCreated then styles the window, applies configureDialog and attaches click
 * listeners to whatever views the getters now return. Button clicks and cancels reach the shared
 * callback field through the listener classes.
 */
package com.valmelor.qp.dialog.prefix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valmelor.qp.R;
import com.valmelor.qp.config.QpConfig;

import lib.common.ui.view.widget.util.ClickListenerWrapper;

public abstract class BasePrefixDialog extends DialogFragment {
    public IPrefixPermissionCallback callback;
    /**
     * Set true in onViewCreated; reset in dismiss, dismissAllowingStateLoss and onDestroy.
     */
    private boolean contentShown = false;

    private void setDialogCancelable(Dialog dialog) {
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    private void removeTitleDivider(Dialog dialog) {
        try {
            if (dialog == null || dialog.getContext() == null) {
                return;
            }
            Context context = dialog.getContext();
            // Resolves the platform title divider id by name at runtime; the null check and the
            // catch keep a missing divider or a failed lookup from stopping setup.
            View findViewById = dialog.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
            if (findViewById != null) {
                findViewById.setBackgroundColor(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract View getNegativeView();

    public void configureDialog(@NonNull Dialog dialog) {
    }

    public abstract void onContentViewCreated(@NonNull View view, @Nullable Bundle bundle);

    public void setConfig(QpConfig qpConfig) {
    }

    public void setCallback(IPrefixPermissionCallback iPrefixPermissionCallback) {
        this.callback = iPrefixPermissionCallback;
    }

    public abstract View getPositiveView();

    /**
     * Final, so every subclass gets the same base window: half-dimmed, centred (gravity 17),
     * transparent background, width from qp_dialog_width and WRAP_CONTENT height (-2).
     * configureDialog runs after this and may override the layout or the cancel listener.
     */
    public final void setupDialog(Dialog dialog) {
        if (dialog != null) {
            removeTitleDivider(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.5f);
                window.setGravity(17);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout((int) getResources().getDimension(R.dimen.qp_dialog_width), -2);
            }
            // Reports back-key and outside-touch cancels to callback.onDismiss; a subclass may
            // replace this listener in configureDialog.
            dialog.setOnCancelListener(new PrefixCancelListener(this));
        }
    }

    public boolean isContentShown() {
        return this.contentShown;
    }

    public abstract int getLayoutRes();

    @Override
    public void dismiss() {
        // Exceptions from super.dismiss are logged rather than thrown, and contentShown is cleared
        // either way.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.contentShown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        this.contentShown = false;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Order matters: configureDialog runs after setupDialog so its layout wins.
        // setDialogCancelable runs last, so any cancel settings a subclass chose are overwritten
        // with cancelable and cancel-on-touch-outside both true.
        Dialog dialog = getDialog();
        if (dialog != null) {
            setupDialog(dialog);
            configureDialog(dialog);
            setDialogCancelable(dialog);
        }
        // The getters are read here, after onContentViewCreated has run, so subclasses must have
        // found their views there; a null view simply gets no listener.
        View positiveView = getPositiveView();
        View negativeView = getNegativeView();
        if (positiveView != null) {
            positiveView.setOnClickListener(new ClickListenerWrapper(new ConfirmClickListener(this)));
        }
        if (negativeView != null) {
            negativeView.setOnClickListener(new ClickListenerWrapper(new NegativeClickListener(this)));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is STYLE_NORMAL; the look comes from the QpPrivacyStyle theme.
        setStyle(0, R.style.QpPrivacyStyle);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return layoutInflater.inflate(getLayoutRes(), viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.contentShown = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Marks every saved state so that onViewStateRestored can tell a recreated dialog from a
        // fresh one.
        bundle.putBoolean("isRestored", true);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.contentShown = true;
        onContentViewCreated(view, bundle);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        super.onViewStateRestored(bundle);
        // a restored dialog is closed instead of being shown again
        if (bundle != null && bundle.getBoolean("isRestored")) {
            try {
                // Failures while dismissing during restoration are logged, not thrown.
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
