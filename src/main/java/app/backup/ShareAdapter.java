package app.backup;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;

/**
 * The Found tab's grid of shared-book partners: avatar and name, or the trailing invite entry.
 */
public class ShareAdapter extends BaseQuickAdapter<ShareMemberItem, BaseViewHolder> {

    public ShareAdapter() {
        super(R.layout.layout_found_share_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShareMemberItem item) {
        ImageView headerView = holder.getView(R.id.iv_header);
        if (item.addButton) {
            headerView.setImageResource(R.drawable.icon_found_share_add);
            holder.setText(R.id.tv_name, "邀请");
        } else {
            Glide.with(headerView)
                    .load(item.avatarUrl)
                    .placeholder(R.drawable.icon_theme_user_default)
                    .error(R.drawable.icon_theme_user_default)
                    .into(headerView);
            holder.setText(R.id.tv_name, item.name);
        }
    }
}
