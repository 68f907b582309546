/*
 * Shows the members in a list that can be reordered by dragging, saves the new order when the
 * finger lifts, and lets only VIP users add more than one member. A live members stream from
 * DbManager fills the adapter. Each drag swap updates the adapter's list in place and raises
 * orderChanged. The touch listener then uses that flag to write the sort values back to the
 * database once per gesture.
 */
package com.melvetro.sbookkeeping.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import com.melvetro.sbookkeeping.adapter.MemberAdapter;
import app.backup.DbManager;
import app.backup.AnalyticsTracker;
import app.backup.ToastUtils;
import app.backup.FeedbackUtil;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public class MemberSettingActivity extends BaseActivity {
    private MemberAdapter memberAdapter;
    /**
     * Set by onItemMove and cleared on ACTION_UP, so a drag with many swaps causes one save, not
     * one per swap.
     */
    private boolean orderChanged;

    @Override
    public int provideContentView() {
        return R.layout.activity_member_setting;
    }

    @Override
    public void onViewInitialized() {
        SwipeRecyclerView rv = findViewById(R.id.rv_member);

        rv.setItemAnimator(null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setLongPressDragEnabled(true);
        // Returns false so the touch event still reaches the list's own long-press drag handling;
        // this listener only watches for the finger lifting.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    FeedbackUtil.cancel();

                    if (orderChanged) {
                        orderChanged = false;

                        // The adapter's list was already reordered in place by the swaps, so its
                        // order is the order the user sees.
                        List<MemberEntity> data = memberAdapter.getData();
                        int size = data.size();

                        // Sort values run from high to low down the list: with 3 members the top
                        // gets 3, then 2, then 1. Each member's isBackup is also reset to 0.
                        for (int i = 0; i < size; ++i) {
                            data.get(i).sort = size - i;
                            data.get(i).isBackup = 0;
                        }

                        // The whole list is saved, not only the rows that moved.
                        DbManager.getInstance().saveMembers(data);
                    }
                }
                return false;
            }
        });
        rv.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int adapterPosition) {
                FeedbackUtil.vibrate();
            }
        });
        rv.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

                List<MemberEntity> data = memberAdapter.getData();
                // Both positions are read before the swap so that Collections.swap and
                // notifyItemMoved act on the same pair of indices and the data stays aligned with
                // the views.
                int src = srcHolder.getAdapterPosition();
                int target = targetHolder.getAdapterPosition();

                Collections.swap(data, src, target);
                memberAdapter.notifyItemMoved(src, target);

                orderChanged = true;

                FeedbackUtil.vibrate();

                return true;// 返回true，表示被拖动的ViewHolder已经移动到了目标位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });

        findViewById(R.id.vg_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 0 or 1 members anyone may add one more. From 2 members on, only VIP users
                // reach the edit screen. Others log an analytics event and open the privilege page
                // at index 6.
                if (memberAdapter.getItemCount() <= 1) {
                    MemberEditActivity.start(MemberSettingActivity.this, null);
                } else {
                    if (UserHelper.isVip()) {
                        MemberEditActivity.start(MemberSettingActivity.this, null);
                    } else {
                        AnalyticsTracker.onEvent("权益中心-成员管理页-添加1个以上成员");
                        VipPrivilegeActivity.launchAtIndex(MemberSettingActivity.this, 6);
                    }
                }
            }
        });

        // The adapter is created here, before the listeners above can run, because they all call
        // memberAdapter.
        rv.setAdapter(memberAdapter = new MemberAdapter(this));

        // bindToLifecycle ends the subscription with the activity. Each emission replaces the
        // adapter data, and an error shows a toast.
        DbManager.getInstance().observeMembers()
                .compose(this.<List<MemberEntity>>bindToLifecycle())
                .subscribe(new Consumer<List<MemberEntity>>() {
                    @Override
                    public void accept(List<MemberEntity> entities) throws Exception {
                        memberAdapter.setNewData(entities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show("发生错误");
                    }
                });
    }

    @Override
    public void performDataRequest() {

    }
}
