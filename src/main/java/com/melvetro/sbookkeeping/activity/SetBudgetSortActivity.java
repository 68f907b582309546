/*
 * Loads the current book's classifies once on an IO thread and shows them in a four-column grid.
 * Tapping a classify opens a SetBudgetDialog for it. The query result is captured by the click
 * listener, so a grid position maps straight to a classify entry.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.dialog.SetBudgetDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.backup.ClassifyAdapter;
import app.backup.BookIdProvider;
import app.backup.DbManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SetBudgetSortActivity extends BaseActivity {

    private static final String subTypeKey = "subType";

    @Override
    public int provideContentView() {
        return R.layout.activity_set_budget_sort;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SetBudgetSortActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle extrasBundle) {
        super.onHandleArguments(extrasBundle);
    }

    @Override
    public void onViewInitialized() {
        final RecyclerView sortView = findViewById(R.id.rv_sort);
        // Vertical grid with 4 columns, not reversed.
        sortView.setLayoutManager(new GridLayoutManager(this, 4 , RecyclerView.VERTICAL, false));
        sortView.setItemAnimator(null);

        // Emits exactly one list and never completes. The lifecycle binding disposes the
        // subscription when the activity ends.
        Flowable.create(new FlowableOnSubscribe<List<ClassifyEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ClassifyEntity>> e) throws Exception {
                // Runs on an IO thread because of subscribeOn, so the database read stays off the
                // main thread. It is filtered by the current book id.
                e.onNext(DbManager.getInstance().listClassifies(BookIdProvider.getCurrentBookId(), 0));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<List<ClassifyEntity>>bindToLifecycle())
                .subscribe(new Consumer<List<ClassifyEntity>>() {
                    @Override
                    public void accept(final List<ClassifyEntity> list) throws Exception {
                        // The adapter is built only once the query returns, so until then the grid
                        // has no adapter and shows nothing.
                        final BaseQuickAdapter<ClassifyEntity, BaseViewHolder> adapter = new ClassifyAdapter(SetBudgetSortActivity.this);

                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                // Reads from the captured list, the same one passed to setNewData,
                                // so the position indexes it directly.
                                ClassifyEntity entity = list.get(position);
                                // Passes the tapped classify's subType and name to the dialog.
                                SetBudgetDialog setBudgetDialog = new SetBudgetDialog(SetBudgetSortActivity.this, 2, entity.subType, entity.subTypeName, false);
                                setBudgetDialog.show();
                            }
                        });

                        sortView.setAdapter(adapter);
                        adapter.setNewData(list);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed, and the grid then stays empty.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });


    }

    @Override
    public void performDataRequest() {

    }
}
