package app.backup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;

/**
 * Grid of a book's classifies (icon over name). The selected one sits on the theme colour; a
 * click moves the selection to the clicked classify before the page's listener runs.
 */
public class ClassifyAdapter extends BaseQuickAdapter<ClassifyEntity, BaseViewHolder> {

    public ClassifyAdapter(Context context) {
        super(R.layout.item_classify);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).isSelect = i == position;
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
            }
        });
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ClassifyEntity item) {
        holder.setText(R.id.tv_subtype, item.subTypeName);
        BillChartUtils.setClassifyIcon(holder.getView(R.id.iv_subtype), item.subType);
        ViewGroup typeView = holder.getView(R.id.vg_type);
        if (item.isSelect) {
            typeView.setBackgroundResource(R.drawable.shape_bill_edit_item_normal);
            BillChartUtils.applyThemeTint(typeView);
        } else {
            typeView.setBackgroundResource(R.drawable.home_bg_classify);
            typeView.setBackgroundTintList(null);
        }
    }
}
