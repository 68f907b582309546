/*
 * Bottom sheet for choosing tags. The lower list shows all stored tags, kept current by a database
 * observer, and tapping one appends it to the selected strip unless a same-named tag is already
 * there. The selected strip starts from the caller's list, loses an entry on tap and hides when
 * empty; new tags can also be typed in a nested EditTagDialog. Save hands the selected names to
 * the callback. EventBus registration and the tag subscription are set up in onCreate and both
 * released in the dismiss listener, and ChangeNameEvent renames selected entries while the dialog
 * is open.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.TagSettingActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.event.ChangeNameEvent;
import com.melvetro.sbookkeeping.manager.FixFlexboxLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;

import app.backup.CycleTextUtils;
import app.backup.DbManager;
import app.backup.ListUtils;
import app.backup.RxDisposeUtils;
import app.backup.SelectedTagAdapter;
import app.backup.TagAdapter;
import app.backup.TagEntity;
import app.backup.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class TagListDialog extends BaseDialog {
    private BaseActivity activity;

    private TagAdapter tagAdapter;
    private SelectedTagAdapter selectedAdapter;
    private ViewGroup selectLayout;

    /**
     * Initial selection from the caller, given to the selected adapter when onCreate runs; an
     * empty list leaves the strip hidden.
     */
    private List<String> selectedTags;

    private ISelectCallback callback;

    private Disposable disposable;

    public TagListDialog(@NonNull BaseActivity context, List<String> selectedTags) {
        super(context);
        this.selectedTags = selectedTags;
        this.activity = context;
    }

    private void showAddTagDialog() {
        // hide() rather than dismiss() keeps this dialog alive, so the dismiss listener does not
        // fire and the subscription and EventBus registration stay in place while the nested
        // dialog is up.
        hide();
        EditTagDialog dialog = new EditTagDialog(getContext(), null);
        dialog.setAddCallback(new EditTagDialog.IAddCallback() {
            @Override
            public void onAdd(String name) {
                // Names from the nested dialog go straight into the selected strip, which is made
                // visible in case it was hidden.
                selectedAdapter.addTag(name);
                selectLayout.setVisibility(View.VISIBLE);
            }
        });
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Showing a hidden dialog again does not run onCreate again, so nothing here is
                // registered twice.
                show();
            }
        });
        dialog.show();
    }

    public void setCallback(ISelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tag_list);
        applyBottomWindowLayout();

        // Registered in onCreate, which runs once per instance, and unregistered in the dismiss
        // listener below.
        EventBus.getDefault().register(this);

        RecyclerView listview = findViewById(R.id.rv_tag);
        listview.setItemAnimator(null);
        FixFlexboxLayoutManager mgr = new FixFlexboxLayoutManager(getContext(), FlexDirection.ROW);
        mgr.setJustifyContent(JustifyContent.FLEX_START);
        mgr.setAlignItems(AlignItems.CENTER);
        listview.setLayoutManager(mgr);

        RecyclerView listviewSelect = findViewById(R.id.rv_tag_select);
        listviewSelect.setItemAnimator(null);
        FixFlexboxLayoutManager mgrSelect = new FixFlexboxLayoutManager(getContext(), FlexDirection.ROW);
        mgrSelect.setJustifyContent(JustifyContent.FLEX_START);
        mgrSelect.setAlignItems(AlignItems.CENTER);
        listviewSelect.setLayoutManager(mgrSelect);

        selectedAdapter = new SelectedTagAdapter();
        // This listener reads selectLayout, which is assigned a few lines later; that works
        // because clicks only arrive after onCreate finishes.
        selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                selectedAdapter.removeAt(i);
                if (selectedAdapter.getItemCount() == 0) {
                    selectLayout.setVisibility(View.GONE);
                }
            }
        });
        listviewSelect.setAdapter(selectedAdapter);

        selectLayout = findViewById(R.id.vg_select);
        if (ListUtils.isNotEmpty(selectedTags)) {
            selectLayout.setVisibility(View.VISIBLE);
            selectedAdapter.setData(selectedTags);
        }

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RxDisposeUtils.dispose(disposable);
                EventBus.getDefault().unregister(TagListDialog.this);
            }
        });

        tagAdapter = new TagAdapter();
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                TagEntity tagEntity = tagAdapter.getItem(i);
                for (String selectedTag : selectedAdapter.getData()) {
                    // Each selected string goes through CycleTextUtils.format before it is
                    // compared with the stored tag name; on a match a toast is shown and nothing
                    // is added.
                    if (tagEntity.tagName.equals(CycleTextUtils.format(selectedTag))) {
                        ToastUtils.show("已存在同名标签");
                        return;
                    }
                }
                selectLayout.setVisibility(View.VISIBLE);
                selectedAdapter.addTag(tagEntity.tagName);
            }
        });
        // Shown by the adapter when the tag list is empty, including after an error clears it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag_empty, null);
        tagAdapter.setEmptyView(view);
        listview.setAdapter(tagAdapter);

        findViewById(R.id.vg_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddTagDialog();
            }
        });
        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, TagSettingActivity.class));
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // An empty strip is reported as a fresh empty list; otherwise the callback
                    // receives the adapter's own data list.
                    if (selectedAdapter.getItemCount() == 0) {
                        callback.onSelect(new ArrayList<>());
                    } else {
                        callback.onSelect(selectedAdapter.getData());
                    }
                }
                dismiss();
            }
        });

        // Each emission replaces the whole tag list; an error shows a toast and clears the list,
        // and the subscription is disposed on dismiss.
        disposable = DbManager.getInstance().observeTags()
                .subscribe(new Consumer<List<TagEntity>>() {
                    @Override
                    public void accept(List<TagEntity> tagEntities) throws Exception {
                        tagAdapter.setData(tagEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show("发生错误");
                        tagAdapter.setData(null);
                    }
                });
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. Only the first
     * selected entry equal to oldName is replaced, in place in the adapter's list, and only that
     * row is redrawn. For example, with [a, b, a] and oldName a, only position 0 becomes newName.
     */
    @Subscribe
    public void onEvent(ChangeNameEvent event) {
        List<String> strings = selectedAdapter.getData();
        int length = strings.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (event.oldName.equals(strings.get(i))) {
                    strings.set(i, event.newName);
                    selectedAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public interface ISelectCallback {

        void onSelect(List<String> tags);
    }
}
