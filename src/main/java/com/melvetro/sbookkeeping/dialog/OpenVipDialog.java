/*
 * Builds a promotional dialog from a Builder holding a title, content, action text and optional
 * callback, and lays these out in onCreate. The constructor copies the builder's values, so later
 * builder calls do not reach an existing dialog. Builder.show(activity) returns a new dialog made
 * from the builder's current values. The action button closes the dialog and then notifies the
 * callback, while the close icon only closes it.
 */
package com.melvetro.sbookkeeping.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import androidx.annotation.NonNull;


public class OpenVipDialog extends BaseDialog {

    /**
     * Copied from the Builder; any may be null, and a null text leaves the matching view empty.
     */
    private String title, content ,actionText;
    private ICallback callback;
    private Activity activity;
    
    public interface ICallback {
        void onActionClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_open_vip);

        TextView tvTitle = findViewById(com.melvetro.wechat.R.id.tv_title);
        tvTitle.setText(title);
        // The gradient needs the title's measured width, so it is built only when a title exists;
        // it runs horizontally from x 0 to that width, and CLAMP keeps the end colour beyond it.
        if (title != null) {
            LinearGradient mLinearGradient = new LinearGradient(0, 0, tvTitle.getPaint().
                    measureText(title), 0, Color.parseColor("#fdf8db"),
                    Color.parseColor("#f1be65"), Shader.TileMode.CLAMP);
            tvTitle.getPaint().setShader(mLinearGradient);
            // Setting a shader on the paint does not redraw the view by itself, so the view is
            // invalidated.
            tvTitle.invalidate();
        }
        
        ((TextView) findViewById(R.id.tv_content)).setText(content);

        TextView tvConfirm = findViewById(R.id.tv_action);
        tvConfirm.setText(actionText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the callback runs while the dialog is already closing;
                // with no callback the button just closes it.
                dismiss();
                if (callback != null) {
                    callback.onActionClick();
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public OpenVipDialog(@NonNull Activity activity, Builder builder) {
        super(activity);
        this.activity = activity;
        this.title = builder.title;
        this.content = builder.content;
        this.actionText = builder.actionText;
        this.callback = builder.callback;
        
    }

    /**
     * Each setter returns the builder so calls can be chained, e.g. new
     * Builder().setTitle(t).setContent(c).show(activity).
     */
    public static class Builder {
        private String title, content, actionText;
        private ICallback callback;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        public Builder setCallback(ICallback callback) {
            this.callback = callback;
            return this;
        }

        public OpenVipDialog show(Activity activity) {
            return new OpenVipDialog(activity, this);
        }
    }
    
}
