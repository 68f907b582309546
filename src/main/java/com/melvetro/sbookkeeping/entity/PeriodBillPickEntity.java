package com.melvetro.sbookkeeping.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.melvetro.sbookkeeping.keep.INoProguard;

/**
 * One year, month or day in a date picker wheel: value is the number, label the text shown.
 */
public class PeriodBillPickEntity implements INoProguard, IPickerViewData {
    public int value;
    public String label;

    @Override
    public String getPickerViewText() {
        return label;
    }
}
