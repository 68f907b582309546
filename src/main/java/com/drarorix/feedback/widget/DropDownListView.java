package com.drarorix.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarorix.feedback.R;

/**
 * A list with a footer at its bottom ("on bottom" style): tapping the footer asks for more;
 * while loading it shows the default text, afterwards the "no more" text.
 */
public class DropDownListView extends ListView {
    private boolean dropDownStyle;
    private boolean onBottomStyle;
    private boolean autoLoadOnBottom;
    private TextView footerView;
    private String footerDefaultText = "";
    private String footerNoMoreText = "";
    private View.OnClickListener onBottomListener;

    public DropDownListView(Context context) {
        super(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDropDownStyle(boolean dropDownStyle) {
        this.dropDownStyle = dropDownStyle;
    }

    /** Adds the footer; call before setAdapter. */
    public void setOnBottomStyle(boolean onBottomStyle) {
        this.onBottomStyle = onBottomStyle;
        if (onBottomStyle && footerView == null) {
            footerView = new TextView(getContext());
            footerView.setId(R.id.feedback_list_footer);
            footerView.setGravity(Gravity.CENTER);
            int padding = getResources().getDimensionPixelOffset(R.dimen.feedback_10dp);
            footerView.setPadding(padding, padding, padding, padding);
            footerView.setText(footerDefaultText);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBottomListener != null) {
                        onBottomListener.onClick(v);
                    }
                }
            });
            addFooterView(footerView);
        }
    }

    public void setAutoLoadOnBottom(boolean autoLoadOnBottom) {
        this.autoLoadOnBottom = autoLoadOnBottom;
    }

    public void setOnBottomListener(View.OnClickListener onBottomListener) {
        this.onBottomListener = onBottomListener;
    }

    public void setFooterDefaultText(String text) {
        footerDefaultText = text;
        if (footerView != null) {
            footerView.setText(text);
        }
    }

    public void setFooterNoMoreText(String text) {
        footerNoMoreText = text;
    }

    /** The footer shows the default (loading) text while the next page is fetched. */
    public void loadMore() {
        if (footerView != null) {
            footerView.setText(footerDefaultText);
        }
    }

    /** A fetch ended: the footer shows the "no more" text until asked again. */
    public void finishLoading() {
        if (footerView != null) {
            footerView.setText(footerNoMoreText);
        }
    }
}
