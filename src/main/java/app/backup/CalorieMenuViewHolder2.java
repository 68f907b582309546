/*
 * Row holder whose click opens a list dialog of the row's menu names and records the chosen menu
 * against the row's date and date id.
 */
package app.backup;

import android.view.View;

import com.evtaza.func.base.widget.dialog.FuncKitListDialog;
import com.evtaza.func.module.calorie.add.menu.CalorieMenu;
import com.evtaza.func.module.calorie.main.CalorieMainAdapterBean;
import com.evtaza.func.module.calorie.main.CalorieMainItemAddBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热量菜单ViewHolder
 */
public class CalorieMenuViewHolder2 extends BaseItemViewHolder<CalorieMainAdapterBean> {
    public CalorieMenuViewHolder2(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(CalorieMainAdapterBean item) {
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void onItemClick(View v, CalorieMainAdapterBean item) {
        // An invalid item, a null inner bean or an empty menu list all return without showing a
        // dialog.
        if (!ActivityUtils.isValid(item)) {
            return;
        }

        // Assumes the inner bean is a CalorieMainItemAddBean; any other type throws
        // ClassCastException here.
        CalorieMainItemAddBean internal = (CalorieMainItemAddBean) item.getInternal();
        if (internal == null) {
            return;
        }

        List<CalorieMenu> items = internal.getList();
        if (items == null || items.isEmpty()) {
            return;
        }

        // Names are added in list order, so a dialog position indexes straight back into items.
        List<String> count = new ArrayList<>();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            CalorieMenu pack = items.get(i);
            count.add(pack.getName());
        }

        FuncKitListDialog.create(getContext())
                .setItems(count)
                .setOnItemClickListener((dialog, text, position) -> {
                    // Records the menu at the tapped position with this row's date and date id,
                    // then closes the dialog.
                    CalorieMenuRecorder.record(items.get(position), internal.getDate(), internal.getDateId());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
