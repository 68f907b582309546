/*
 * Recycler adapter that lists test items as title and value rows. Each holder looks up both text
 * views once. bindData then fills them through ViewUtils, but only after ActivityUtils.isValid
 * accepts the item. Taps on rows do nothing.
 */
package com.evtaza.func.module.door.test;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.recyclerview.FuncKitBaseRecyclerAdapter;

import app.backup.ActivityUtils;
import app.backup.BaseItemViewHolder;
import app.backup.ViewUtils;
import androidx.annotation.NonNull;

public class FuncKitTestAdapterFuncKit extends FuncKitBaseRecyclerAdapter<BaseItemViewHolder<FuncKitTestItem>, FuncKitTestItem> {

    public FuncKitTestAdapterFuncKit(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.func_kit_item_test;
    }

    @Override
    public BaseItemViewHolder<FuncKitTestItem> createViewHolder(View view, int type) {
        return new BaseItemViewHolder<FuncKitTestItem>(view) {
            private TextView titleView;
            private TextView valueView;

            @Override
            public void initViews() {
                titleView = (TextView) getView(R.id.func_kit_tv_title);
                valueView = (TextView) getView(R.id.func_kit_tv_value);
            }

            @Override
            public void bindData(FuncKitTestItem item) {
                // Nothing is cleared for a rejected item, so a recycled row keeps showing whatever
                // it held before.
                if (!ActivityUtils.isValid(item)) {
                    return;
                }

                ViewUtils.setText(titleView, item.getTitle());
                ViewUtils.setText(valueView, item.getValue());
            }

            @Override
            public void onItemClick(View view, FuncKitTestItem item) {
            }
        };
    }
}
