// Stand-in for SmartRefreshLayout 2's classic header (its served builds need the old support library):
// a line of text that SmartRefreshLayout shows while a refresh runs.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ClassicsHeader extends AppCompatTextView {
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("Refreshing…");
    }
}
