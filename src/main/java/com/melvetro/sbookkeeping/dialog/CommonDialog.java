/*
 * Builds a two-button dialog whose title, description, button texts, button visibility and click
 * handlers are all gathered on a Builder before the dialog exists. Builder.create passes the
 * builder itself to the private constructor. onCreate copies the texts and visibility flags into
 * the layout once, while the ok and cancel handlers fetch the builder's listener again on every
 * click. Neither button dismisses the dialog by itself; only the close view does, so a listener
 * that should close it must call dismiss.
 */
package com.melvetro.sbookkeeping.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.backup.ThemeManager;
import app.backup.ThemeColors;

import com.melvetro.sbookkeeping.R;

/**
 * Dialog with a title, a description and ok / cancel buttons, configured through {@link Builder}.
 */
public class CommonDialog extends BaseDialog {


    /**
     * Static accessor the click handlers use to reach the builder held by this dialog instance at
     * the moment of the click.
     */
    public static Builder getBuilder(CommonDialog dialog) {
        return dialog.builder;
    }

    /**
     * The same Builder object that created the dialog, not a copy, so setter calls on it after
     * create still change what onCreate and the click handlers read.
     */
    private Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_two_button);
        ((TextView) findViewById(R.id.title)).setText(Builder.getTitle(builder));
        ((TextView) findViewById(R.id.desc)).setText(Builder.getDescription(builder));
        TextView okView = findViewById(R.id.ok);
        // The drawable name is the base name plus the current theme suffix, resolved to a resource
        // id in onCreate, so it follows the theme active when the dialog is created.
        okView.setBackgroundResource(ThemeColors.getDrawableId("shape_gradient_bg" + ThemeManager.getThemeSuffix()));
        Button cancelView = findViewById(R.id.cancel);
        // Both flags default to false in Builder, so a button stays hidden unless setShowOk or
        // setShowCancel was called with true.
        okView.setVisibility(Builder.getShowOk(builder) ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(Builder.getShowCancel(builder) ? View.VISIBLE : View.GONE);
        okView.setText(Builder.getOkText(builder));
        cancelView.setText(Builder.getCancelText(builder));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the click does nothing and the dialog stays open.
                if (Builder.getCancelListener(getBuilder(CommonDialog.this)) != null) {
                    Builder.getCancelListener(getBuilder(CommonDialog.this)).onClick(v);
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Builder.getOkListener(getBuilder(CommonDialog.this)) != null) {
                    Builder.getOkListener(getBuilder(CommonDialog.this)).onClick(v);
                }
            }
        });
        // The close view is the only control in this dialog that dismisses it.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Private, so instances come only from Builder.create, which passes itself in as the builder.
     */
    private CommonDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Setters return this for chaining; the static getters let the dialog read fields without
     * public instance getters.
     */
    public static class Builder {
        private String title;
        private String description;
        private View.OnClickListener okListener;
        private View.OnClickListener cancelListener;

        private String okText;
        private String cancelText;
        private boolean showOk;
        private boolean showCancel;

        /**
         * Returns a new dialog that is not yet shown; each call makes a separate dialog, and all
         * of them share this builder.
         */
        public CommonDialog create(Activity activity) {
            CommonDialog dialog = new CommonDialog(activity, this);
            return dialog;
        }

        static String getTitle(Builder builder) {
            return builder.title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        static String getDescription(Builder builder) {
            return builder.description;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }


        public static boolean getShowOk(Builder builder) {
            return builder.showOk;
        }


        public Builder setShowOk(boolean showOk) {
            this.showOk = showOk;
            return this;
        }

        public static boolean getShowCancel(Builder builder) {
            return builder.showCancel;
        }


        public Builder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }


        static String getOkText(Builder builder) {
            return builder.okText;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        static String getCancelText(Builder builder) {
            return builder.cancelText;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        static View.OnClickListener getCancelListener(Builder builder) {
            return builder.cancelListener;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        static View.OnClickListener getOkListener(Builder builder) {
            return builder.okListener;
        }

        public Builder setOkListener(View.OnClickListener okListener) {
            this.okListener = okListener;
            return this;
        }


    }
}
