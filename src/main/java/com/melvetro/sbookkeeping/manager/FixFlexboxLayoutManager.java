package com.melvetro.sbookkeeping.manager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * FlexboxLayoutManager that also takes rows whose layout params are not flexbox ones (rows
 * inflated without a parent), instead of failing on the cast.
 */
public class FixFlexboxLayoutManager extends FlexboxLayoutManager {

    public FixFlexboxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof RecyclerView.LayoutParams) {
            return new LayoutParams((RecyclerView.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }
}
