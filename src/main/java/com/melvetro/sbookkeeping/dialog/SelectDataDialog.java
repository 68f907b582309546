/*
 * Bottom sheet that shows a title and the PeriodItem rows given to the constructor, and reports
 * which row was tapped by its position. onCreate hands the list straight to SelectDataAdapter. A
 * tap calls the listener if one is set and then dismisses.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.backup.PeriodItem;
import app.backup.SelectDataAdapter;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * 选择数据 弹窗
 *
 */
public class SelectDataDialog extends BaseDialog {

    /**
     * Kept as passed and given to the adapter in onCreate, so it must hold its rows before the
     * dialog is first shown.
     */
    private List<PeriodItem> data;
    private IOnItemClickListener listener;
    private String title;

    public SelectDataDialog(@NonNull Context context, String title, List<PeriodItem> data) {
        super(context);
        this.title = title;
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_data);

        applyBottomWindowLayout();
        
        // The title view is found by an id from the com.melvetro.wechat R class, not this module's
        // R.
        TextView tvTitle = findViewById(com.melvetro.wechat.R.id.tv_title);
        tvTitle.setText(title);

        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setItemAnimator(null);
        // The layout manager gets the application-wide context from BookKeepingApp rather than the
        // dialog's context.
        rvData.setLayoutManager(new LinearLayoutManager(BookKeepingApp.appContext));

        BaseQuickAdapter<PeriodItem, BaseViewHolder> adapter = new SelectDataAdapter(data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    // Only the position is reported, so the caller looks the item up in the list
                    // it passed in; this runs before dismiss.
                    listener.onItemClick(position);
                }
                dismiss();
            }
        });
        rvData.setAdapter(adapter);
    }

    public void setItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }

    public interface IOnItemClickListener {
        void onItemClick(int position);
    }
}
