/*
 * Bottom sheet listing accounts for the caller to pick one, with the entry whose propertyId equals
 * the passed id flagged as selected. The constructor's boolean picks the DbManager stream that
 * feeds the list: observePropertyList when true, observeProperties otherwise. Each emitted list is
 * marked and handed to the adapter, which shows an empty-state layout when there are no rows.
 * Clicking a row dismisses the sheet and forwards the entity and the adapter's mark string to the
 * callback, and any dismissal disposes the subscription.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.property.AddPropertyActivity;
import com.melvetro.sbookkeeping.adapter.property.PropertyDialogListAdapter;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;

import app.backup.DbManager;
import app.backup.ListUtils;
import app.backup.RxDisposeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * 选择账户 弹窗
 *
 */
public class PropertyListDialog extends BaseDialog {
    private Disposable subscription;
    private ISelectCallback callback;
    private BaseActivity activity;
    /**
     * May be null or empty, in which case no entity is flagged.
     */
    private String selectedId;
    private boolean useAlternateList;
    
    public void setCallback(ISelectCallback callback) {
        this.callback = callback;
    }

    public PropertyListDialog(@NonNull BaseActivity activity, String selectedId, boolean useAlternateList) {
        super(activity);
        this.activity = activity;
        this.selectedId = selectedId;
        this.useAlternateList = useAlternateList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_property_list);

        applyBottomWindowLayout();
        
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Ends the database subscription whenever the sheet closes, by a pick or any other
                // dismissal.
                RxDisposeUtils.dispose(subscription);
            }
        });

        RecyclerView rvProperty = findViewById(R.id.rv_property);
        rvProperty.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProperty.setItemAnimator(null);

        // Declared final so the anonymous stream consumer below can refer to it.
        final PropertyDialogListAdapter adapter = new PropertyDialogListAdapter();
        // Inflated with a null parent, so layout attributes on the empty view's root are not
        // applied from a parent; the adapter shows this view when its list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_property_empty,null);
        adapter.setEmptyView(emptyView);
        adapter.setClickListener(new PropertyDialogListAdapter.IClickListener() {
            @Override
            public void onClick(PropertyEntity propertyEntity, String mark) {
                // The sheet is dismissed before the callback runs, and with no callback a click
                // just closes it; mark is whatever string the adapter supplies with the click.
                dismiss();
                if (callback != null) {
                    callback.onSelect(propertyEntity, mark);
                }
            }
        });
        rvProperty.setAdapter(adapter);

        // 添加
        findViewById(R.id.vg_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-account screen while leaving this sheet open.
                activity.startActivity(new Intent(activity, AddPropertyActivity.class));
            }
        });
        
        // 查询数据源
        subscription = (useAlternateList ? DbManager.getInstance().observePropertyList()
                : DbManager.getInstance().observeProperties()).subscribe(new Consumer<List<PropertyEntity>>() {
            @Override
            public void accept(List<PropertyEntity> entities) throws Exception {
                // The loop runs only when an id was given and the list has items; selectedId is
                // the receiver of equals, so an entity with a null propertyId simply fails to
                // match, and only the first match is flagged.
                if (!TextUtils.isEmpty(selectedId) && ListUtils.isNotEmpty(entities)) {
                    for (PropertyEntity entity : entities) {
                        if (selectedId.equals(entity.propertyId)) {
                            entity.isSelect = true;
                            break;
                        }
                    }
                }
                // The adapter receives the list whether or not any entry was flagged.
                adapter.setList(entities);
            }
        }, new Consumer<Throwable>() {
            // Stream errors are dropped without feedback; RxJava ends the stream after an error,
            // so the list stays as last shown.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }
    
    public interface ISelectCallback {
        /**
         * mark comes from PropertyDialogListAdapter's click and is passed through unchanged.
         */
        void onSelect(PropertyEntity propertyEntity, String mark);
    }
}
