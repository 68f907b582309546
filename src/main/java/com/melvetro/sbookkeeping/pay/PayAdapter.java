package com.melvetro.sbookkeeping.pay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity;

import java.util.List;

/**
 * The price tiers in a row; one is selected at a time, by a tap or by {@link #selectItem}.
 */
public class PayAdapter extends BaseQuickAdapter<PayRespEntity.PayItemEntity, BaseViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelect(PayRespEntity.PayItemEntity item);
    }

    private int selectedPosition = -1;
    private OnItemSelectListener itemSelectListener;

    public PayAdapter(List<PayRespEntity.PayItemEntity> data) {
        super(R.layout.item_pay_price, data);
        setOnItemClickListener((adapter, view, position) -> selectItem(position));
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void selectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(getItem(position));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, PayRespEntity.PayItemEntity item) {
        holder.setText(R.id.tv_unit, item.unit);
        holder.setText(R.id.tv_price, "¥" + item.price);
        holder.setText(R.id.tv_desc, item.description);
        holder.itemView.setSelected(getItemPosition(item) == selectedPosition);
    }
}
