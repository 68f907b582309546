/*
 * Fragment that shows the test data repository's items in a vertical list. onInitializeView wires
 * up the title bar and builds the adapter, and performDataRequest fills it later.
 * performDataRequest therefore relies on the adapter having been created, which needs a context.
 */
package com.evtaza.func.module.door.test;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.R;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;

import app.backup.TestDataRepository;

import java.util.List;

/**
 * @desc: 测试数据列表
 *
 */
public class FuncKitTestFragment extends BaseFuncKitFragment {
    private RecyclerView mRcvTest;
    private FuncKitTestAdapterFuncKit mAdapter;

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_test;
    }

    @Override
    public void onInitializeView(View view) {
        if (view == null) {
            return;
        }

        FuncKitTitleBar titleBar = view.findViewById(R.id.func_kit_title_bar);
        if (titleBar != null){
            // 默认无右侧按钮，设置隐藏
            titleBar.setViewVisibility(titleBar.getRightBtn(), View.INVISIBLE);

            // The title bar reports which button was pressed as an int, and handleBackClick closes
            // the screen only for type 0.
            titleBar.setOnClickListener(this::handleBackClick);
        }

        mRcvTest = view.findViewById(R.id.func_kit_rcv_test);
        // Without a context, neither the layout manager nor the adapter is created, and mAdapter
        // stays null.
        if (getContext() != null) {

            mRcvTest.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mAdapter = new FuncKitTestAdapterFuncKit(getContext());
            mRcvTest.setAdapter(mAdapter);
        }
    }

    // type 0 is the left (back) button
    private void handleBackClick(int type) {
        if (type == 0) {
            finish();
        }
    }

    @Override
    public void performDataRequest() {
        List<FuncKitTestItem> items = TestDataRepository.getInstance().getItems();
        // A null or empty result leaves the list as it is instead of clearing it.
        if (items != null && items.size() > 0) {
            mAdapter.setItems(items);
            mAdapter.notifyDataSetChanged();
        }
    }

}
