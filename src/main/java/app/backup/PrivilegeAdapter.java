package app.backup;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.entity.PrivilegeEntity;

import java.util.List;

/**
 * Rows of VIP privileges (icon and name). Style 3 is the grid cell of the VIP dialogs; the list
 * constructor gives one privilege a row.
 */
public class PrivilegeAdapter extends BaseQuickAdapter<PrivilegeEntity, BaseViewHolder> {

    public PrivilegeAdapter(Activity activity, int style) {
        super(style == 3 ? R.layout.item_privilege_grid : R.layout.item_privilege);
    }

    public PrivilegeAdapter(List<PrivilegeEntity> data) {
        super(R.layout.item_privilege, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PrivilegeEntity item) {
        holder.setImageResource(R.id.iv_icon, item.resId);
        holder.setText(R.id.tv_name, item.name);
    }
}
