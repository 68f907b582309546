/*
 * Shows the message given to the constructor in a simple dialog whose single ok view only
 * dismisses it, with no callback to the caller.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvetro.sbookkeeping.R;

public class ConfirmDialog extends BaseDialog {
    private String message;

    public ConfirmDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
