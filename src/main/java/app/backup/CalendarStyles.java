/*
 * Reads the theme's MaterialCalendar style once and turns each of its day and year cell style
 * references into a CalendarCellStyle, plus a Paint for the selected-range fill. Every value is
 * final and fixed at construction, so a theme change needs a new instance.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;
import androidx.annotation.NonNull;

/**
 * A set of styles that configure all the various parts of {@link MaterialCalendar}.
 */
public final class CalendarStyles {

    @NonNull
    public final CalendarCellStyle dayStyle;
    @NonNull
    public final CalendarCellStyle dayInvalidStyle;
    @NonNull
    public final CalendarCellStyle daySelectedStyle;
    @NonNull
    public final CalendarCellStyle dayTodayStyle;
    @NonNull
    public final CalendarCellStyle yearStyle;
    @NonNull
    public final CalendarCellStyle yearSelectedStyle;
    @NonNull
    public final CalendarCellStyle yearTodayStyle;

    @NonNull
    public final Paint rangePaint;

    public CalendarStyles(@NonNull Context context) {
        // The style applied comes from the materialCalendarStyle theme attribute, resolved through
        // AttributeResolver.resolveOrThrow with the MaterialCalendar class name passed along. The
        // MaterialCalendar styleable array selects which attributes are read.
        TypedArray a =
                context.obtainStyledAttributes(
                        AttributeResolver.resolveOrThrow(
                                context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()),
                        com.google.android.material.R.styleable.MaterialCalendar);

        // Each getResourceId call falls back to 0 when the style leaves that attribute unset, and
        // that 0 is passed straight to CalendarCellStyle.create.
        int labelStyleRes =
                a.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayStyle, 0);
        dayStyle = CalendarCellStyle.create(context, labelStyleRes);
        dayInvalidStyle = CalendarCellStyle
                .create(context, a.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle = CalendarCellStyle
                .create(context, a.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle = CalendarCellStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList rangeFillColorList =
                AttrUtils.resolveColorStateList(
                        context, a, com.google.android.material.R.styleable.MaterialCalendar_rangeFillColor);
        yearStyle = CalendarCellStyle.create(context, a.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle = CalendarCellStyle
                .create(context, a.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle = CalendarCellStyle.create(context, a.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearTodayStyle, 0));

        rangePaint = new Paint();
        // Only the default color of the state list is used, so this paint ignores any
        // state-specific colors in the range fill.
        rangePaint.setColor(rangeFillColorList.getDefaultColor());

        // Recycling comes after every read, because a TypedArray must not be used once it has been
        // recycled.
        a.recycle();
    }
}
