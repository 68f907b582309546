package app.backup;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.entity.PeriodBillListItemEntity;

/**
 * Rows of the recurring bill list: category, amount, repeat rule, end, remark, how many bills it
 * has made and when it runs next.
 */
public class PeriodBillAdapter extends BaseQuickAdapter<PeriodBillListItemEntity, BaseViewHolder> {

    public PeriodBillAdapter() {
        super(R.layout.item_period_bill);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PeriodBillListItemEntity item) {
        ViewGroup typeView = holder.getView(R.id.vg_type);
        typeView.setBackgroundResource(R.drawable.shape_bill_edit_item_normal);
        BillChartUtils.applyThemeTint(typeView);
        BillChartUtils.setClassifyIconWithTint(holder.getView(R.id.iv_subtype), item.subType, false);
        holder.setText(R.id.tv_subtype, item.subTypeName);
        // Type 0 is expense.
        holder.setText(R.id.tv_money, (item.type == 0 ? "-" : "+") + FormatUtils.formatMoney(item.money));
        String repeat;
        if (item.repeatRule == AppConfig.PeriodBill.REPEAT_DAY) {
            repeat = "每天";
        } else if (item.repeatRule == AppConfig.PeriodBill.REPEAT_WEEK) {
            repeat = "每周";
        } else if (item.repeatRule == AppConfig.PeriodBill.REPEAT_MONTH) {
            repeat = "每月";
        } else {
            repeat = "工作日";
        }
        String end = item.repeatEndDate == AppConfig.PeriodBill.REPEAT_NEVER_END
                ? "永不结束" : CalendarHelper.formatDate(item.repeatEndDate) + "结束";
        holder.setText(R.id.tv_repeat, repeat + " · " + end);
        holder.setText(R.id.tv_remark, CycleTextUtils.safeString(item.remark));
        holder.setText(R.id.tv_record_cnt, "已记" + item.recordCnt + "笔");
        holder.setText(R.id.tv_next_execute, CycleTextUtils.safeString(item.nextExecuteStr));
    }
}
