/*
 * Lists the recycle-bin entries of one kind, chosen by the type extra, and lets the user select
 * some or all of them, then remove them for good after a confirmation or restore them. Selection
 * lives in each entry's selected flag inside the adapter's data. The item-click and select-all
 * handlers keep the delete button, the restore button and the select-all icon in step with it, and
 * collectSelectedItems gathers the flagged entries for both actions. The kind picks the title, the
 * adapter, the BillRestoreUtil call and the recycle type queried from the repository.
 */
package com.melvetro.sbookkeeping.activity.recycle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.VipPrivilegeActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.widget.theme.BlackWhiteBgTextView;
import com.melvetro.sbookkeeping.widget.theme.ThemeTranslateTitleLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.AnalyticsTracker;
import app.backup.BillRestoreUtil;
import app.backup.BookKeepingRepository;
import app.backup.ListUtils;
import app.backup.RecycleBinAdapter;
import app.backup.RecycleBinEntity;
import app.backup.ThemeColors;
import app.backup.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class RecoveryDetailActivity extends BaseActivity {
    private RecycleBinAdapter recoveryAdapter;

    /**
     * Screen type taken from the launch extra: 0 for books, 1 for bills, 2 for categories; it
     * stays 0 when the extra is absent.
     */
    private int detailType = 0;

    public static RecycleBinAdapter getAdapter(RecoveryDetailActivity activity) {
        return activity.recoveryAdapter;
    }


    public static List getSelectedItems(RecoveryDetailActivity activity) {
        return activity.collectSelectedItems();
    }

    public static int getDetailType(RecoveryDetailActivity activity) {
        return activity.detailType;
    }

    /**
     * Returns null rather than an empty list when nothing is selected, after showing a toast;
     * callers must check the result with ListUtils.isNotEmpty before using it.
     */
    private List<RecycleBinEntity> collectSelectedItems() {
        List<RecycleBinEntity> items = new ArrayList<>();
        for (RecycleBinEntity ins : recoveryAdapter.getData()) {
            if (ins.selected) {
                items.add(ins);
            }
        }
        if (!ListUtils.isNotEmpty(items)) {
            ToastUtils.showToast("请选择数据");
            items = null;
        }
        return items;
    }

    /**
     * Sets the type extra that onHandleArguments reads back into detailType.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, RecoveryDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onHandleArguments(@NotNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // onViewInitialized relies on detailType already holding this value, since the title, the
        // adapter and the recycle type are all chosen from it.
        detailType = arguments.getInt("type", 0);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_recovery_detail;
    }

    @Override
    public void onViewInitialized() {
        ThemeTranslateTitleLayout titleLayout = findViewById(com.evtaza.func.R.id.title_layout);
        final TextView tvDelete = findViewById(R.id.tv_delete);
        final BlackWhiteBgTextView tvRecovery = findViewById(R.id.tv_recovery);
        // Both action buttons start disabled and the delete label starts grey, because nothing is
        // selected yet.
        tvDelete.setEnabled(false);
        tvDelete.setTextColor(ThemeColors.getColor(R.color.color_aaaaaa));
        tvRecovery.setEnabled(false);
        final ImageView selectAllIcon = findViewById(R.id.iv_all);
        // A type outside 0 to 2 leaves the title as the layout defines it.
        if (detailType == 0) {
            titleLayout.setTitle("已删除账本");
        } else if (detailType == 1) {
            titleLayout.setTitle("已删除明细");
        } else if (detailType == 2) {
            titleLayout.setTitle("已删除类别");
        }

        final RecyclerView rvDetail = findViewById(R.id.rv_detail);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetail.setItemAnimator(null);
        recoveryAdapter = new RecycleBinAdapter(detailType);
        recoveryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                RecycleBinEntity item = getAdapter(RecoveryDetailActivity.this).getItem(position);
                // Toggles the tapped entry, then recounts the selection over all entries to set
                // the buttons and icon. None selected disables both buttons, all selected shows
                // the full icon, and anything in between shows the half icon; with 5 entries and 2
                // selected, both buttons are enabled and the half icon shows.
                item.selected = !item.selected;
                getAdapter(RecoveryDetailActivity.this).notifyItemChanged(position);
                int cnt = 0;
                for (RecycleBinEntity ins : getAdapter(RecoveryDetailActivity.this).getData()) {
                    if (ins.selected) {
                        cnt++;
                    }
                }
                if (cnt == 0) {
                    tvDelete.setEnabled(false);
                    tvDelete.setTextColor(ThemeColors.getColor(R.color.color_aaaaaa));
                    tvRecovery.setEnabled(false);
                    selectAllIcon.setImageResource(R.drawable.icon_book_unselect);
                } else {
                    tvDelete.setEnabled(true);
                    tvDelete.setTextColor(Color.BLACK);
                    tvRecovery.setEnabled(true);
                    if (cnt == getAdapter(RecoveryDetailActivity.this).getData().size()) {
                        selectAllIcon.setImageResource(R.drawable.icon_book_select);
                    } else {
                        selectAllIcon.setImageResource(R.drawable.icon_book_half_select);
                    }
                }
            }
        });
        rvDetail.setAdapter(recoveryAdapter);

        findViewById(R.id.vg_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only selects; tapping it again never clears the selection, and it enables the
                // delete and restore buttons.
                selectAllIcon.setImageResource(R.drawable.icon_book_select);
                tvDelete.setEnabled(true);
                tvDelete.setTextColor(Color.BLACK);
                tvRecovery.setEnabled(true);
                for (RecycleBinEntity ins : getAdapter(RecoveryDetailActivity.this).getData()) {
                    ins.selected = true;
                }
                getAdapter(RecoveryDetailActivity.this).notifyDataSetChanged();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Stops without further action when nothing is selected; the toast has already
                // come from collectSelectedItems.
                final List list = RecoveryDetailActivity.getSelectedItems(RecoveryDetailActivity.this);
                if (!ListUtils.isNotEmpty(list)) {
                    return;
                }
                // The removal runs only from the dialog's confirm button; cancel does nothing.
                TwoButtonDialog.create(RecoveryDetailActivity.this)
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setContent("彻底删除后将无法恢复数据。确定删除？")
                        .setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onConfirm(TwoButtonDialog dialog) {
                                // Dispatches to the BillRestoreUtil removal for the screen's kind,
                                // passing the raw list of selected RecycleBinEntity items.
                                if (RecoveryDetailActivity.getDetailType(RecoveryDetailActivity.this) == 0) {
                                    BillRestoreUtil.removeBooks(RecoveryDetailActivity.this, list);
                                } else if (RecoveryDetailActivity.getDetailType(RecoveryDetailActivity.this) == 1) {
                                    BillRestoreUtil.removeBillsCloud(RecoveryDetailActivity.this, list);
                                } else if (RecoveryDetailActivity.getDetailType(RecoveryDetailActivity.this) == 2) {
                                    BillRestoreUtil.removeClassifyItems(RecoveryDetailActivity.this, list);
                                }
                            }

                            @Override
                            public void onCancel(TwoButtonDialog dialog) {

                            }
                        }).show();
            }
        });

        findViewById(R.id.tv_recovery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring is gated by UserHelper.alwaysAllowed. When it returns false, an
                // analytics event is logged and the privilege screen opens at index 18 instead,
                // before any selection is checked.
                if (!UserHelper.alwaysAllowed()) {
                    AnalyticsTracker.onEvent("权益中心-数据恢复");
                    VipPrivilegeActivity.launchAtIndex(RecoveryDetailActivity.this, 18);
                    return;
                }
                final List list = RecoveryDetailActivity.getSelectedItems(RecoveryDetailActivity.this);
                if (!ListUtils.isNotEmpty(list)) {
                    return;
                }
                // Categories go through prepareRestore rather than a direct restore call.
                if (RecoveryDetailActivity.getDetailType(RecoveryDetailActivity.this) == 0) {
                    BillRestoreUtil.restoreBook(RecoveryDetailActivity.this, list);
                } else if (RecoveryDetailActivity.getDetailType(RecoveryDetailActivity.this) == 1) {
                    BillRestoreUtil.restoreBills(RecoveryDetailActivity.this, list);
                } else if (RecoveryDetailActivity.getDetailType(RecoveryDetailActivity.this) == 2) {
                    BillRestoreUtil.prepareRestore(RecoveryDetailActivity.this, list);
                }
            }
        });

        // Screen type 2 (categories) is stored as recycle type 3
        int type = 0;
        if (detailType == 1) {
            type = 1;
        } else if (detailType == 2) {
            type = 3;
        }
        // Queries by the mapped recycle type, not by detailType itself.
        BookKeepingRepository.getInstance()
                .observeRecycleItems(type)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<RecycleBinEntity>>() {
                    @Override
                    public void accept(List<RecycleBinEntity> recycleBinEntities) throws Exception {
                        // When ListUtils reports the list empty, the screen finishes instead of
                        // showing nothing; otherwise the list replaces the adapter's data, so the
                        // rows take the selected flags the new entries carry.
                        if (!ListUtils.isNotEmpty(recycleBinEntities)) {
                            finish();
                        } else {
                            getAdapter(RecoveryDetailActivity.this).setNewData(recycleBinEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void performDataRequest() {

    }
}
