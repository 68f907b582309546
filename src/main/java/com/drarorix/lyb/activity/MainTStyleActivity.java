/*
 * Same leave-message screen as MainActivity, but with EditTStyleView as the input,
 * lyb_activity_main_t_style as the layout, and isReadOnly reporting true.
 */
package com.drarorix.lyb.activity;

import android.view.View;

import com.drarorix.feedback.R;
import com.drarorix.lyb.base.LeaveMessageActivity;
import com.drarorix.lyb.callback.ImageSelectView;
import com.drarorix.lyb.widget.EditTStyleView;

/**
 * 留言板输入页
 */
public class MainTStyleActivity extends LeaveMessageActivity {

    @Override
    public ImageSelectView createInputView() {
        EditTStyleView view = new EditTStyleView(MainTStyleActivity.this);
        view.setActivity(MainTStyleActivity.this);
        return view;
    }

    @Override
    public boolean isReadOnly() {
        // The base class receives true here, the opposite of MainActivity.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lyb_activity_main_t_style;
    }

    @Override
    public View getStatusBarView() {
        return findViewById(R.id.title_layout);
    }

}
