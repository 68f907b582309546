package shared.support.base.common.util.core;

import android.view.View;

import com.evtaza.func.R;
import com.evtaza.func.module.calorie.add.menu.CalorieMenu;
import com.evtaza.func.module.calorie.main.CalorieMainAdapter;
import com.evtaza.func.module.calorie.main.CalorieMainAdapterBean;
import com.evtaza.func.module.calorie.main.CalorieMainItemAddBean;

import app.backup.BaseItemViewHolder;

/**
 * The row that adds an extra meal: a food goes to the first extra meal still empty (or the first).
 */
public class CalorieMainAddViewHolder extends BaseItemViewHolder<CalorieMainAdapterBean> {

    public CalorieMainAddViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(CalorieMainAdapterBean bean) {
    }

    @Override
    public void onItemClick(View view, CalorieMainAdapterBean bean) {
        CalorieMainItemAddBean addBean = bean == null ? null : bean.getInternal();
        if (addBean == null || addBean.getList() == null || addBean.getList().isEmpty()) {
            return;
        }
        CalorieMenu target = addBean.getList().get(0);
        for (CalorieMenu menu : addBean.getList()) {
            if (menu.getItems() == null || menu.getItems().isEmpty()) {
                target = menu;
                break;
            }
        }
        if (getBindingAdapter() instanceof CalorieMainAdapter) {
            CalorieMealAdder.addFood(getContext(), getItemView(), (CalorieMainAdapter) getBindingAdapter(), target, addBean.getDateId());
        }
    }
}
