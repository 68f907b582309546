// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind, not served on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Builds an OptionsPickerView. */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean outSideCancelable = true;
    public int option1;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        this.option1 = option1;
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public OptionsPickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public OptionsPickerBuilder setGravity(int gravity) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public OptionsPickerBuilder setDividerCount(int count) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public OptionsPickerBuilder setOffset(int x1, int x2, int x3) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
