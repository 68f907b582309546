/*
 * Shows a bottom sheet of members for the caller to pick from, with the member whose name equals
 * the passed name flagged as selected. onCreate wires the list, the add and manage buttons, and a
 * subscription to DbManager's member stream. Each emitted list is scanned for the selected name
 * and handed to the adapter. While shown, the dialog is also registered on the default EventBus,
 * so a ChangeMemberEvent that renames the selected member updates the stored name and reports the
 * member to the callback again. Dismissing disposes the subscription and unregisters from the bus.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.MemberEditActivity;
import com.melvetro.sbookkeeping.activity.MemberSettingActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.event.ChangeMemberEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.DbManager;
import app.backup.MemberPickAdapter;
import app.backup.RxDisposeUtils;
import app.backup.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择成员 弹窗
 *
 */
public class MemberListDialog extends BaseDialog {
    
    private MemberPickAdapter adapter;
    private BaseActivity activity;
    /**
     * Name of the chosen member; compared with memberName on each emitted list and rewritten by
     * onEvent when that member is renamed.
     */
    private String selectedName;
    /**
     * Public and also settable through setCallback; every use checks it for null, so without one a
     * pick just closes the dialog.
     */
    public IMemberCallback callback;
    private Disposable subscription;
    
    public void setCallback(IMemberCallback callback) {
        this.callback = callback;
    }

    public MemberListDialog(@NonNull BaseActivity activity, String selectedName) {
        super(activity);
        this.activity = activity;
        this.selectedName = selectedName;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_member_list);

        applyBottomWindowLayout();

        // Registration happens here and is undone only in the dismiss listener below, so events
        // arrive only between onCreate and dismissal.
        EventBus.getDefault().register(this);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops the database stream so later member lists are no longer pushed into the
                // adapter of a closed dialog.
                RxDisposeUtils.dispose(subscription);
                EventBus.getDefault().unregister(MemberListDialog.this);
            }
        });

        RecyclerView rvMember = findViewById(R.id.rv_member);
        // Item animations are off, so each new list from the stream replaces the rows without
        // animating them.
        rvMember.setItemAnimator(null);
        rvMember.setLayoutManager(new LinearLayoutManager(activity));
        
        adapter = new MemberPickAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (callback != null) {
                    // The listener's own parameter named adapter shadows the field, hence
                    // MemberListDialog.this.adapter; the callback runs before dismiss.
                    callback.onSelect(MemberListDialog.this.adapter.getItem(position));
                }
                dismiss();
            }
        });
        rvMember.setAdapter(adapter);

        // 添加
        findViewById(R.id.vg_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberEditActivity.start(activity, null);
            }
        });
        findViewById(R.id.iv_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, MemberSettingActivity.class));
            }
        });
        
        // 查询数据源
        subscription = DbManager.getInstance().observeMembers().subscribe(new Consumer<List<MemberEntity>>() {
            @Override
            public void accept(List<MemberEntity> entities) throws Exception {
                // Only the first entity whose memberName equals selectedName is flagged; with no
                // match nothing is flagged, and a null selectedName matches nothing.
                for (MemberEntity entity : entities) {
                    if (entity.memberName.equals(selectedName)) {
                        entity.isSelect = true;
                        break;
                    }
                }
                adapter.setList(entities);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any stream error only shows a generic toast; RxJava ends the stream after an
                // error, so the list keeps what it last showed.
                ToastUtils.show("发生错误");
            }
        });
    }
    
    public interface IMemberCallback {
        void onSelect(MemberEntity memberEntity);
    }

    @Subscribe
    public void onEvent(ChangeMemberEvent event) {
        // Only a rename of the selected member matters: with selectedName "Dad" and an event
        // changing "Dad" to "Father", selectedName becomes "Father" and the callback receives the
        // updated member although the user picked nothing.
        if (event.oldName.equals(selectedName)) {
            selectedName = event.member.memberName;
            if (callback != null) {
                callback.onSelect(event.member);
            }
        }
    }
}
