package app.backup;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One day (1 to 28) in the "month starts on" picker.
 */
public class MonthStartItem implements IPickerViewData {
    public int day;

    public MonthStartItem(int day) {
        this.day = day;
    }

    @Override
    public String getPickerViewText() {
        return day + "日";
    }
}
