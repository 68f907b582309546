package app.backup;

import android.content.Context;

import com.evtaza.func.module.calorie.add.listener.OnSelectListener;
import com.evtaza.func.module.calorie.detail.CalorieQuantityHeatDetail;

import java.util.List;

/**
 * Builds the amount picker (ActionSheetDialog) for a food already in a meal.
 */
public class ActionSheetDialogBuilder {

    private final ActionSheetDialog dialog;

    public ActionSheetDialogBuilder(Context context, OnSelectListener listener) {
        dialog = new ActionSheetDialog(context, listener);
    }

    public ActionSheetDialogBuilder setConfirmColor(int color) {
        dialog.setButtonColor(color);
        return this;
    }

    public ActionSheetDialogBuilder setHighlightColor(int color) {
        dialog.setTitleColor(color);
        return this;
    }

    public ActionSheetDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public ActionSheetDialogBuilder setFoodName(String name) {
        dialog.setName(name);
        return this;
    }

    public ActionSheetDialogBuilder setImageUrl(String imageUrl) {
        dialog.setImageUrl(imageUrl);
        return this;
    }

    public ActionSheetDialogBuilder setQuantity(String quantity) {
        dialog.setScale(CalorieFormatter.parseNumber(quantity, "1"));
        return this;
    }

    public ActionSheetDialogBuilder setSelectedIndex(int index) {
        dialog.setSelectedIndex(index);
        return this;
    }

    public ActionSheetDialogBuilder setCalorieText(CharSequence text) {
        dialog.setDescription(text);
        return this;
    }

    public ActionSheetDialogBuilder setHeatDetailList(List<CalorieQuantityHeatDetail> list) {
        dialog.setDetailList(list);
        return this;
    }

    public ActionSheetDialog build() {
        return dialog.prepare();
    }
}
