package app.backup;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;

/**
 * Members to pick for a bill (MemberListDialog); the selected one is shown in the accent colour.
 */
public class MemberPickAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

    public MemberPickAdapter() {
        super(R.layout.item_member_pick);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MemberEntity item) {
        holder.setText(R.id.tv_name, item.getFormatMemberName());
        holder.setTextColor(R.id.tv_name, item.isSelect ? Color.parseColor("#3F5FF2") : Color.parseColor("#333333"));
    }
}
