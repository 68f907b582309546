// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind, not served on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/** Builds a TimePickerView (year, month and day wheels). */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean outSideCancelable = true;
    public boolean cyclic;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    /** Which of year, month, day, hour, minute, second get a wheel; the stand-in shows year, month and day. */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /** The stand-in always shows the picker as a bottom dialog. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        timeSelectChangeListener = listener;
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setSubmitTextColor(int color) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setGravity(int gravity) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setDividerType(WheelView.DividerType type) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setTouchable(boolean touchable) {
        return this;
    }

    /** Look only: the stand-in's wheels keep their own look. */
    public TimePickerBuilder setAlphaGradient(boolean alphaGradient) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
