/*
 * Shows a bottom-aligned grid of twelve years around the current year and reports the year the
 * user taps. The caller sets the listener and the preselected year before show(), because onCreate
 * reads selectedYear only once, while building the items. Each tap on a visible item parses its
 * label back to an int, hands that int to the listener and dismisses.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.MonthItem;
import app.backup.YearGridAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import androidx.annotation.NonNull;

public class SelectYearDialog extends BaseDialog {
    private ISelectListener listener;

    /**
     * Year to mark as selected; a value outside the generated range marks no item.
     */
    private int selectedYear;

    public SelectYearDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(ISelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_years);
        applyBottomWindowLayout();

        // A click that reaches the root view closes the dialog without calling the listener.
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        List<MonthItem> items = new ArrayList<>();
        // For current year Y this covers Y-7 through Y+4, which is twelve entries; the
        // three-column grid lays them out as four rows.
        for (int i = currentYear - 7; i < currentYear + 5; i++) {
            items.add(new MonthItem(String.valueOf(i), true, i == selectedYear));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(null);
        YearGridAdapter adapter = new YearGridAdapter(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                MonthItem monthItem = items.get(i);
                if (!monthItem.visible) {
                    return;
                }
                if (listener != null) {
                    // The label was built with String.valueOf, so parsing it back gives the exact
                    // year.
                    listener.select(Integer.parseInt(monthItem.name));
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

    }

    public interface ISelectListener {
        void select(int year);
    }
}
