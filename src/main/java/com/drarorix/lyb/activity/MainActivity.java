/*
 * Leave-message screen that gives LeaveMessageActivity an EditView bound to this activity as its
 * input, its own layout, and title_layout as the view used for status bar handling.
 */
package com.drarorix.lyb.activity;

import android.view.View;

import com.drarorix.feedback.R;
import com.drarorix.lyb.base.LeaveMessageActivity;
import com.drarorix.lyb.callback.ImageSelectView;
import com.drarorix.lyb.widget.EditView;

/**
 * 留言板输入页
 */
public class MainActivity extends LeaveMessageActivity {
    @Override
    public ImageSelectView createInputView() {
        EditView view = new EditView(MainActivity.this);
        view.setActivity(MainActivity.this);
        return view;
    }

    @Override
    public boolean isReadOnly() {
        // Returns false here, whereas MainTStyleActivity returns true.
        return false;
    }

    /**
     * 返回布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.lyb_activity_main;
    }

    @Override
    public View getStatusBarView() {
        return findViewById(R.id.title_layout);
    }

}
