/*
 * Shows a centred consent dialog whose text links to the user agreement and the privacy policy.
 * show builds the fragment, stores the callback and adds it to the given FragmentManager under the
 * tag "PrivacyDialog". onInitializeView then styles the window, builds the linked text and wires
 * the two buttons. Only the agree button reaches the callback, after dismissing; cancel and back
 * press just close the dialog.
 */
package com.melvetro.login.main.intercepter.privacy.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.R;
import com.melvetro.login.utils.PrivacyUtil;
import com.melvetro.login.utils.span.LoginSpanUtils;

import app.backup.AppContext;
import app.backup.BaseDialogFragment;
import app.backup.PackageUtils;
import app.backup.ResourceUtils;
import app.backup.ScreenUtils;
import app.backup.ViewUtils;
import androidx.annotation.NonNull;

/**
 * ClassName:PrivacyDialog
 *
 */
public class PrivacyDialog extends BaseDialogFragment {

    /**
     * Set only through setCallback. If the system rebuilds the fragment, this field starts null,
     * and the null check in the agree handler then skips the call.
     */
    private OnCallback mCallback;

    private void setDialogStyle() {
        // The styling runs inside a try, so a failure here is only printed and the dialog still
        // shows with default styling.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.drawable.login_transparent);
                    window.setDimAmount(0.5f);
                    window.getDecorView().setPadding(0, 0, 0, 0);

                    final WindowManager.LayoutParams attributes = window.getAttributes();
                    // The width is the screen width less 70dp, about 35dp of margin on each side.
                    // For example, a 1080px screen at density 3 gives 1080 - 210 = 870px.
                    attributes.width = ScreenUtils.getScreenWidth(AppContext.get()) - ResourceUtils.dp2px(70.0f);
                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    attributes.gravity = Gravity.CENTER_VERTICAL;
                    window.setAttributes(attributes);
                }
                // Back press may close the dialog, but a tap outside it does not, so a stray touch
                // cannot dismiss it.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(FragmentManager fragmentManager, OnCallback callback) {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setCallback(callback);
        dialog.show(fragmentManager, "PrivacyDialog");
    }

    @Override
    public int inflateContentView() {
        return R.layout.login_dialog_privacy;
    }

    @Override
    public void onInitializeView(View contentView) {
        setDialogStyle();

        final TextView tvContent = contentView.findViewById(R.id.tv_content_privacy);
        if (tvContent != null) {
            // LinkMovementMethod makes the ClickableSpans react to taps, and the transparent
            // highlight stops the tapped span from flashing a colour.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
        }

        // When the assistant gives a null or empty name, the package label is used instead.
        String appName = BeeLoginAssistant.getAppName();
        if (TextUtils.isEmpty(appName)) {
            appName = PackageUtils.getAppName(getContext());
        }
        // Yields text such as 请阅读并同意<app>《<agreement>》和《<privacy>》. The opening 《 rides on the app
        // name and the last 》 is part of the privacy link, so it is tappable. Every piece uses
        // size 15 and the same colour.
        ViewUtils.setText(tvContent, LoginSpanUtils.create()
                .append("请阅读并同意", 15, R.color.login_common_sub_text_color)
                .append(appName + "《", 15, R.color.login_common_sub_text_color)
                .appendLink(ResourceUtils.getString(R.string.login_agreement_text), 15, R.color.login_common_sub_text_color,
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                PrivacyUtil.onUserProtocolClick();
                            }
                        })
                .append("》和《", 15, R.color.login_common_sub_text_color)
                .appendLink(ResourceUtils.getString(R.string.login_privacy_text) + "》", 15, R.color.login_common_sub_text_color,
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                PrivacyUtil.onPrivacyClick();
                            }
                        })
                .build());

        ViewUtils.setOnClick(contentView, R.id.tv_cancel_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewUtils.setOnClick(contentView, R.id.tv_agree_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the next login step starts
                // with the dialog already closing.
                dismiss();
                if (null != mCallback) {
                    mCallback.onSuccess();
                }
            }
        });

    }

    public void setCallback(OnCallback callback) {
        mCallback = callback;
    }

    public interface OnCallback {
        void onSuccess();
    }

}
