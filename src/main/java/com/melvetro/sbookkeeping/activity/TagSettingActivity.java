/*
 * Lists tags from the database and lets the user reorder them by long-press drag. Each move swaps
 * two entries in the adapter's data and sets orderChanged. When the finger lifts, the touch
 * listener writes the whole list back with fresh sort values, so there is one save per drag
 * gesture rather than one per swap. The list is filled from observeTags while the activity's
 * lifecycle binding allows.
 */
package com.melvetro.sbookkeeping.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.dialog.EditTagDialog;
import com.yanzhenjie.recyclerview.OnItemLongClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import app.backup.TagSettingAdapter;
import app.backup.ToastUtils;
import app.backup.FeedbackUtil;
import app.backup.TagEntity;
import app.backup.DbManager;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public class TagSettingActivity extends BaseActivity {
    /**
     * Set by each drag move and cleared when the new order is saved on finger lift.
     */
    private boolean orderChanged;
    private TagSettingAdapter tagAdapter;

    @Override
    public int provideContentView() {
        return R.layout.activity_tag_setting;
    }

    @Override
    public void onViewInitialized() {
        SwipeRecyclerView rvTag = findViewById(R.id.rv_tag);
        rvTag.setItemAnimator(null);
        rvTag.setLayoutManager(new LinearLayoutManager(this));
        rvTag.setLongPressDragEnabled(true);
        rvTag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift matters: vibration feedback is cancelled and a pending
                // reorder is saved.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    FeedbackUtil.cancel();
                    if (orderChanged) {
                        // Cleared before saving, so a later lift without a move does not save
                        // again.
                        orderChanged = false;
                        List<TagEntity> tagEntities = tagAdapter.getData();
                        int count = tagEntities.size();
                        for (int i = 0; i < count; i++) {
                            // Sort values run downward, with the first row getting the largest
                            // value; for 3 tags that gives 3, 2, 1. isBackup 0 marks each tag for
                            // cloud sync.
                            tagEntities.get(i).sort = count - i;
                            tagEntities.get(i).isBackup = 0;
                        }
                        DbManager.getInstance().saveTags(tagEntities);
                    }
                }
                // Returning false leaves the touch to the list itself, so scrolling and dragging
                // still work.
                return false;
            }
        });
        rvTag.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int adapterPosition) {
                FeedbackUtil.vibrate();
            }
        });
        rvTag.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                List<TagEntity> tagEntities = tagAdapter.getData();
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // The swap and notifyItemMoved keep the data and the shown rows in the same order;
                // returning true accepts the move.
                Collections.swap(tagEntities, fromPosition, toPosition);
                tagAdapter.notifyItemMoved(fromPosition, toPosition);
                TagSettingActivity.this.orderChanged = true;
                FeedbackUtil.vibrate();
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        findViewById(R.id.vg_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditTagDialog(TagSettingActivity.this, null).show();
            }
        });
        // The adapter is assigned here, after the listeners that use it; those only run on later
        // user input.
        rvTag.setAdapter(tagAdapter = new TagSettingAdapter(this));

        // Every emission replaces the whole list; an error shows a toast.
        DbManager.getInstance().observeTags().compose(bindToLifecycle())
                .subscribe(new Consumer<List<TagEntity>>() {
                    @Override
                    public void accept(List<TagEntity> tagEntities) throws Exception {
                        tagAdapter.setList(tagEntities);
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
