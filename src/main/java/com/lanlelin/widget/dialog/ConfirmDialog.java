/*
 * A confirm dialog whose icon, title, message, button texts, colors and listeners come from a
 * Builder. build only constructs the dialog; onCreate inflates the layout and applyBuilder copies
 * the builder values into the views. A button with a listener calls that listener, and one without
 * a listener dismisses, so a listener that is set takes over dismissal. Without a builder, the
 * views are only found: nothing is applied and no clicks are bound.
 */
package com.lanlelin.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lanlelin.widget.R;

import app.backup.ResourceUtils;
import app.backup.ViewUtils;

public class ConfirmDialog extends BaseDialog {
    /**
     * Null when created through the single-argument constructor, which leaves the layout exactly
     * as inflated.
     */
    private Builder builder;
    private ImageView closeIcon;
    private ImageView icon;
    private TextView titleView;
    private TextView subtitleView;
    private TextView confirmView;
    private TextView cancelView;

    public ConfirmDialog(Context context) {
        this(context, R.style.uc_customDialog, null);
    }

    public ConfirmDialog(Context context, Builder builder) {
        this(context, R.style.uc_customDialog, builder);
    }

    public ConfirmDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.builder = builder;
    }

    public interface OnClickListener {
        void onClick(ConfirmDialog dialog);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Holds options that applyBuilder reads once in onCreate, so later text changes are not shown.
     * Listeners, however, are read from the builder at click time.
     */
    public static class Builder {
        public Context context;
        public int iconRes;
        public CharSequence title;
        public CharSequence message;
        public CharSequence confirmText;
        public CharSequence cancelText;
        /**
         * Color resource ids passed through ResourceUtils.color; a value of 0 keeps the layout's
         * color.
         */
        public int confirmColor;
        public int cancelColor;

        public OnClickListener confirmListener;
        public OnClickListener cancelListener;
        public OnClickListener closeListener;

        /**
         * Set only by showClose; the default false hides the close icon.
         */
        public boolean closeVisible;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCloseListener(OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setCancelListener(OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        public Builder setConfirmListener(OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder showClose() {
            closeVisible = true;
            return this;
        }

        public ConfirmDialog build() {
            return new ConfirmDialog(context, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createLayoutParams makes the content the screen width minus the margin, with wrapped
        // height.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.cys_dialog_confirm,
                null), createLayoutParams());
        applyBuilder();
    }

    private void applyBuilder() {
        closeIcon = findViewById(R.id.tv_close);
        icon = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        confirmView = findViewById(R.id.tv_sure);
        cancelView = findViewById(R.id.tv_cancel);
        // Every step below depends on the builder, including click binding, so a builder-less
        // dialog has inert buttons.
        if (builder != null) {
            // An iconRes of 0 means none was set, and the layout's icon stays.
            if (builder.iconRes != 0) {
                // The icon resource is applied to the iv_icon view.
                ViewUtils.setImageResource(icon, builder.iconRes);
            }
            // The title is hidden when null or empty. The message is set unconditionally, even
            // when empty.
            ViewUtils.setVisibility(!TextUtils.isEmpty(builder.title) ? View
                    .VISIBLE : View.GONE, titleView);
            ViewUtils.setText(titleView, builder.title);
            ViewUtils.setText(subtitleView, builder.message);
            if (subtitleView != null) {
                // The check is posted so that it runs after layout; before that, getHeight would
                // still be 0.
                subtitleView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 内容过高时限制滚动区域高度
                        if (getSubtitleView(ConfirmDialog.this).getHeight() > ResourceUtils.dp(200f)) {
                            // The cap is applied to the scroll container, not the text. For
                            // example, a message 350dp tall gets a 200dp scrolling area, while a
                            // 150dp message is left as is.
                            NestedScrollView scrollView = findViewById(R.id.content_layout);
                            if (scrollView != null) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView
                                        .getLayoutParams();
                                params.height = ResourceUtils.dp(200f);
                                scrollView.setLayoutParams(params);
                            }
                        }

                    }
                });
            }
            ViewUtils.setText(confirmView, builder.confirmText);
            // A confirmColor of 0 means no color was given, so the layout's text color stays.
            if (builder.confirmColor != 0) {
                ViewUtils.setTextColor(confirmView, ResourceUtils.color(builder.confirmColor));
            }
            ViewUtils.setOnClick(confirmView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a confirm listener is set it replaces dismissal, so it must close the
                    // dialog itself, as WidgetNoticeActivity's listener does.
                    if (getBuilder(ConfirmDialog.this).confirmListener != null) {
                        getBuilder(ConfirmDialog.this).confirmListener.onClick(ConfirmDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
            // The cancel button appears only when cancel text is given. With empty text it is
            // hidden and gets no click handler.
            if (TextUtils.isEmpty(builder.cancelText)) {
                ViewUtils.setVisibility(View.GONE, cancelView);
            } else {
                ViewUtils.setText(cancelView, builder.cancelText);
                ViewUtils.setVisibility(View.VISIBLE, cancelView);
                ViewUtils.setOnClick(cancelView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getBuilder(ConfirmDialog.this).cancelListener != null) {
                            getBuilder(ConfirmDialog.this).cancelListener.onClick(ConfirmDialog
                                    .this);
                        } else {
                            dismiss();
                        }
                    }
                });
            }
            // The close icon gets its click handler even when hidden. The handler follows the same
            // rule: the listener if set, otherwise dismiss.
            ViewUtils.setVisibility(builder.closeVisible ? View.VISIBLE : View.GONE, closeIcon);
            ViewUtils.setOnClick(closeIcon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBuilder(ConfirmDialog.this).closeListener != null) {
                        getBuilder(ConfirmDialog.this).closeListener.onClick(ConfirmDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Static accessors that the anonymous click and layout callbacks above use to reach private
     * state.
     */
    public static Builder getBuilder(ConfirmDialog dialog) {
        return dialog.builder;
    }

    public static TextView getSubtitleView(ConfirmDialog dialog) {
        return dialog.subtitleView;
    }

}
