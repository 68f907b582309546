/*
 * ScrollView whose measured height can be capped by a maxHeight layout attribute.
 */
package com.drarorix.qpermissionui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.drarorix.qpermission.R;

public class QPermissionScrollView extends ScrollView {

    /**
     * The cap in pixels. Zero, which is the default and also the value when the view is built from
     * code only, means no cap.
     */
    private int maxHeight;

    public QPermissionScrollView(Context context) {
        super(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.QPermissionScrollView);
        // getLayoutDimension also accepts match_parent or wrap_content, which come back negative
        // and so leave the cap off. A missing attribute keeps the current value.
        maxHeight = attributes.getLayoutDimension(R.styleable.QPermissionScrollView_maxHeight, maxHeight);
        attributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST maxHeight, so the view may
        // be shorter but never taller. For example, with maxHeight 300 and content 500 tall, the
        // view measures to 300 and scrolls.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }

    public QPermissionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public QPermissionScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }
}
