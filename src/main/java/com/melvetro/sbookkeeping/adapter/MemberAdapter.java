package com.melvetro.sbookkeeping.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.MemberEditActivity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;

/**
 * The members of MemberSettingActivity: each row opens MemberEditActivity for its member.
 */
public class MemberAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {
    private final Activity activity;

    public MemberAdapter(Activity activity) {
        super(R.layout.item_member_setting);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final MemberEntity item) {
        helper.setText(R.id.tv_name, item.memberName);
        helper.setGone(R.id.tv_delete, true);
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberEditActivity.start(activity, item);
            }
        });
    }
}
