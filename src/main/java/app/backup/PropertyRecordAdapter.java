package app.backup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;

import java.util.List;

/**
 * Records of one account grouped by day: a date row (type 0), then its records (type 1). A balance
 * setting (operationType 0: the opening one or an adjustment) shows the balance it set, a debt
 * account's as a positive debt; a transfer or a bill shows its amount as "-" for out (type 0) and
 * "+" for in.
 */
public class PropertyRecordAdapter extends BaseMultiItemQuickAdapter<PropertyRecordItem, BaseViewHolder> {

    private final boolean isDebt;

    public PropertyRecordAdapter(boolean isDebt) {
        this.isDebt = isDebt;
        addItemType(0, R.layout.layout_property_record_title);
        addItemType(1, R.layout.layout_property_record_item);
    }

    public void setItems(List<PropertyRecordItem> items) {
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyRecordItem item) {
        if (item.getItemType() == 0) {
            holder.setText(R.id.tv_date, CalendarHelper.formatDate(item.time));
            return;
        }
        PropertyEntity entity = item.entity;
        if (entity.operationType == 0) {
            // The row written when the account was made is the only one with a createDate.
            if (entity.createDate > 0) {
                holder.setText(R.id.tv_name, isDebt ? "初始欠款" : "初始余额");
            } else {
                holder.setText(R.id.tv_name, isDebt ? "调整欠款" : "调整余额");
            }
            holder.setText(R.id.tv_money, FormatUtils.formatMoney(isDebt ? -entity.adjustMoney : entity.adjustMoney));
        } else {
            holder.setText(R.id.tv_name, entity.subTypeName);
            holder.setText(R.id.tv_money, (entity.type == 0 ? "-" : "+") + FormatUtils.formatMoney(entity.adjustMoney));
        }
        holder.setText(R.id.tv_time, CalendarHelper.formatTime(entity.recordDate));
        holder.setGone(R.id.line, item.lastInGroup);
    }
}
