/*
 * Shows a list of nutrient rows, each with a name, a value and a note taken from a
 * CalorieNutrientDetailBean. The bean builds the value text from the adapter's current scale. So
 * setScale must run before rows are bound if their values are to use it, and rows bound earlier
 * keep their old text until they are bound again.
 */
package com.evtaza.func.module.calorie.detail.nutrients;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;
import com.evtaza.func.module.calorie.detail.CalorieNutrientDetailBean;

import app.backup.ActivityUtils;
import app.backup.BaseItemViewHolder;
import app.backup.ViewUtils;
import androidx.annotation.NonNull;

public class CalorieNutrientsAdapter extends FuncKitBaseRecyclerAdapter<BaseItemViewHolder<CalorieNutrientDetailBean>, CalorieNutrientDetailBean> {

    /**
     * Factor passed to getRealValueStr on every bind. It is 0 until setScale is called.
     */
    private float scale;

    public CalorieNutrientsAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.func_kit_item_calorie_detail_nutirents;
    }

    @Override
    public BaseItemViewHolder<CalorieNutrientDetailBean> createViewHolder(View view, int viewType) {
        return new BaseItemViewHolder<CalorieNutrientDetailBean>(view) {
            private TextView nameView;
            private TextView valueView;
            private TextView noteView;
            private View dividerView;

            @Override
            public void initViews() {
                nameView = (TextView) getView(R.id.tv_fiber_name);
                valueView = (TextView) getView(R.id.tv_fiber_value);
                noteView = (TextView) getView(R.id.tv_fiber_note);
                dividerView = getView(R.id.divider_view);
            }

            @Override
            public void bindData(CalorieNutrientDetailBean data) {
                // Rows whose bean fails ActivityUtils.isAvailable are left as they are, so a
                // recycled view keeps the text of the row it showed before.
                if (!ActivityUtils.isAvailable(data)) {
                    return;
                }

                ViewUtils.setText(nameView, data.getName());
                ViewUtils.setText(valueView, data.getRealValueStr(scale));
                ViewUtils.setText(noteView, data.getNote());
            }

            @Override
            public void onItemClick(View view, CalorieNutrientDetailBean data) {
            }
        };
    }

    /**
     * Only stores the factor. It does not refresh rows already on screen.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}
