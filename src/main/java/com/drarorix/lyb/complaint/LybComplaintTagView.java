/*
 * Lays out a list of tag strings as rows of centered TextViews. Each tag gets one of three widths
 * based on its length, and a new row starts whenever the next tag would reach the full row width.
 * The widths are computed once from the screen width in the constructor. setTags rebuilds all
 * children and creates a new TagSelector, which reports clicks through OnItemClickListener2 with
 * the currently selected tag.
 */
package com.drarorix.lyb.complaint;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarorix.feedback.R;
import com.drarorix.lyb.callback.ViewClickCallback;

import app.backup.ResourceUtils;
import app.backup.ScreenUtils;
import lib.base.extra.extra.data.common.TagSelector;

import java.util.List;
import androidx.annotation.Nullable;

/**
 * 标签的View
 */
public class LybComplaintTagView extends LinearLayout {

    /**
     * A third of the screen width minus 48dp, so three small tags plus two 12dp gaps exactly equal
     * fullWidth.
     */
    private int smallWidth;
    /**
     * fullWidth minus a 12dp gap minus smallWidth, so one medium tag and one small tag fill a row
     * together.
     */
    private int mediumWidth;
    private int fullWidth;
    private OnItemClickListener2 itemClickListener;
    private TagSelector tagHolder;

    public LybComplaintTagView(Context context) {
        this(context, null);
    }

    public LybComplaintTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LybComplaintTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidths(context);
    }

    /**
     * Chooses the width by length: more than 12 characters gets the full width, 7 to 12 gets the
     * medium width, and up to 6 gets the small width; for example "abcdefgh" (8) is medium.
     * Returns null for an empty tag or a null context.
     */
    private LinearLayout.LayoutParams createItemParams(Context context, String tag) {
        if (TextUtils.isEmpty(tag) || context == null) {
            return null;
        }
        if (tag.length() > 12) {
            return new LinearLayout.LayoutParams(fullWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (tag.length() > 6) {
            return new LinearLayout.LayoutParams(mediumWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            return new LinearLayout.LayoutParams(smallWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initWidths(Context context) {
        setOrientation(VERTICAL);
        final int width = ScreenUtils.getScreenWidth(context);
        // Worked example: a 1080 px screen where 24dp is 72 px gives small (1080-144)/3=312,
        // medium 1080-72-36-312=660, and full 1008; 3×312+2×36=1008.
        smallWidth = (width - ScreenUtils.dpToPx(context, 24) - ScreenUtils.dpToPx(context, 24)) / 3;
        mediumWidth = width - ScreenUtils.dpToPx(context, 24) - ScreenUtils.dpToPx(context, 12) - smallWidth;
        fullWidth = width - ScreenUtils.dpToPx(context, 24);
    }

    public void setTags(Context context, List<String> tagList) {
        // Only hides the view; the children from an earlier call are left in place.
        if (context == null || tagList == null || tagList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        removeAllViews();
        int width = fullWidth;
        int currentWidth = 0;
        LinearLayout ll = null;
        // A fresh selector is created on every call; the listener reads the selected tag when the
        // click happens, not when it is bound.
        tagHolder = new TagSelector();
        tagHolder.setListener(new ViewClickCallback() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, tagHolder.getSelectedTag());
                }
            }
        });
        for (int i = 0, size = tagList.size(); i < size; i++) {
            final String tag = tagList.get(i);
            if (TextUtils.isEmpty(tag)) {
                continue;
            }

            LinearLayout.LayoutParams params = createItemParams(context, tag);
            if (params == null) {
                continue;
            }
            // currentWidth adds up tag widths but not margins. With the widths above, three small
            // tags (936) fit and a fourth (1248 ≥ 1008) starts a new row, and medium+small (972)
            // fits. A full-width tag always starts a row because the sum is at least 1008.
            if (currentWidth == 0 || (currentWidth + params.width >= width)) {
                currentWidth = params.width;
                ll = new LinearLayout(context);
                ll.setOrientation(HORIZONTAL);
                LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only rows after the first get the 12dp top spacing.
                if (getChildCount() > 0) {
                    horizontalParams.topMargin = ScreenUtils.dpToPx(context, 12);
                }
                addView(ll, horizontalParams);
                // The first tag in a row has no start margin; each later tag in the row gets 12dp.
                params.setMarginStart(0);
            } else {
                currentWidth += params.width;
                params.setMarginStart(ScreenUtils.dpToPx(context, 12));
            }
            if (ll != null) {
                TextView tv = new TextView(context);
                tv.setText(tag);
                tv.setPadding(0, ScreenUtils.dpToPx(context, 7), 0, ScreenUtils.dpToPx(context, 7.5f));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tv.setTextColor(ResourceUtils.getColor(context, R.color.lyb_color_black));
                tv.setGravity(Gravity.CENTER);
                // Stores the index in the original list, so skipped empty entries leave gaps in
                // these numbers.
                tv.setTag(i);
                tv.setBackgroundResource(R.drawable.lyb_selector_complaint_bg);
                tagHolder.bind(tv, tag);
                ll.addView(tv, params);
            }
        }
        setVisibility(VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener2 {

        /**
         * Receives the clicked view and the text the TagSelector reports as selected.
         */
        void onItemClick(View v, String eventName);
    }
}
