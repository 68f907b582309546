package shared.support.base.common.util.core;

import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.module.calorie.main.CalorieMainAdapter;
import com.evtaza.func.module.calorie.main.CalorieMainAdapterBean;
import com.evtaza.func.module.calorie.main.CalorieMainItemTitleBean;

import app.backup.BaseItemViewHolder;
import app.backup.ViewUtils;

/**
 * A meal's heading: its name, its kilocalories and a button to add a food to it.
 */
public class CalorieMainTitleViewHolder extends BaseItemViewHolder<CalorieMainAdapterBean> {

    private final CalorieMainAdapter adapter;
    private TextView nameView;
    private TextView valueView;
    private View addView;

    public CalorieMainTitleViewHolder(CalorieMainAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    public void initViews() {
        nameView = getView(R.id.tv_name);
        valueView = getView(R.id.tv_cur_value);
        addView = getView(R.id.tv_add);
    }

    @Override
    public void bindData(CalorieMainAdapterBean bean) {
        final CalorieMainItemTitleBean title = bean.getInternal();
        ViewUtils.setText(nameView, title.getName());
        ViewUtils.setFormattedText(valueView, "%s千卡", title.getCurValue());
        addView.setOnClickListener(v -> CalorieMealAdder.addFood(getContext(), getItemView(), adapter, title.getCalorieMenu(), getParam("dateId")));
    }
}
