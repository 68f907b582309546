// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind, not served on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

/**
 * A bottom sheet dialog showing the custom layout with a row of wheels in it: in the layout's view
 * with id containerIdName when it has one, else added below its content.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final View rootView;
    protected final LinearLayout wheelRow;
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable,
                             String containerIdName) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        int containerId = context.getResources().getIdentifier(containerIdName, "id", context.getPackageName());
        View container = containerId == 0 ? null : rootView.findViewById(containerId);
        if (container instanceof LinearLayout) {
            wheelRow = (LinearLayout) container;
        } else {
            wheelRow = new LinearLayout(context);
            ((ViewGroup) rootView).addView(wheelRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        if (customListener != null) {
            customListener.customLayout(rootView);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Closes the picker, as dismiss does. */
    public void hide() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
