package shared.support.base.common.util.core;

import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.module.calorie.main.CalorieMainAdapterBean;
import com.evtaza.func.module.calorie.main.CalorieMainDetailBean;

import app.backup.BaseItemViewHolder;
import app.backup.ViewUtils;

/**
 * The day's summary: total kilocalories, and grams of carbohydrate, protein and fat with their
 * shares.
 */
public class CalorieMainDetailViewHolder extends BaseItemViewHolder<CalorieMainAdapterBean> {

    private TextView valueView;
    private TextView carbohydrateView;
    private TextView proteinView;
    private TextView fatView;

    public CalorieMainDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        valueView = getView(R.id.tv_value);
        carbohydrateView = getView(R.id.tv_carbohydrate_value);
        proteinView = getView(R.id.tv_protein_value);
        fatView = getView(R.id.tv_fat_value);
    }

    @Override
    public void bindData(CalorieMainAdapterBean bean) {
        CalorieMainDetailBean detail = bean.getInternal();
        ViewUtils.setText(valueView, detail.getValue());
        ViewUtils.setFormattedText(carbohydrateView, "%s克 (%d%%)", detail.getItemValue(detail.getCarbohydrate()), detail.getItemProgress(detail.getCarbohydrate()));
        ViewUtils.setFormattedText(proteinView, "%s克 (%d%%)", detail.getItemValue(detail.getProtein()), detail.getItemProgress(detail.getProtein()));
        ViewUtils.setFormattedText(fatView, "%s克 (%d%%)", detail.getItemValue(detail.getFat()), detail.getItemProgress(detail.getFat()));
    }
}
