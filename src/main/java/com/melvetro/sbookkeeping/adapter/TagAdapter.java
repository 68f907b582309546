package com.melvetro.sbookkeeping.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.dialog.EditTagDialog;

import app.backup.DbManager;
import app.backup.TagEntity;

/**
 * The tags of TagSettingActivity: each row renames its tag (EditTagDialog) or deletes it.
 */
public class TagAdapter extends BaseQuickAdapter<TagEntity, BaseViewHolder> {
    private final Context context;

    public TagAdapter(Context context) {
        super(R.layout.item_tag_setting);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final TagEntity item) {
        helper.setText(R.id.tv_name, item.tagName);
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditTagDialog(context, item).show();
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbManager.getInstance().deleteTag(item.tagName);
            }
        });
    }
}
