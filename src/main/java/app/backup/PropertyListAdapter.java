package app.backup;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;

/**
 * Account list: a header row per account type with the type's sum (itemType 0), then one row per
 * account with its balance (itemType 1). The sums are masked while the eye toggle is closed.
 */
public class PropertyListAdapter extends BaseMultiItemQuickAdapter<PropertyGroupItem, BaseViewHolder> {

    private boolean amountVisible = PrefHelper.getBoolean(AppConfig.Cache.PROPERTY_EYE_OPEN, true);

    public PropertyListAdapter() {
        addItemType(0, R.layout.layout_property_list_title);
        addItemType(1, R.layout.layout_property_list_item);
    }

    public void setAmountVisible(boolean amountVisible) {
        this.amountVisible = amountVisible;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyGroupItem item) {
        String amount = amountVisible ? FormatUtils.formatMoney(item.amount) : "*****";
        if (item.getItemType() == 0) {
            holder.setText(R.id.tv_type_name, AccountHelper.getAccountTypeName(item.propertyType));
            holder.setText(R.id.tv_money, amount);
        } else {
            ChartColors.setPropertyIcon(holder.getView(R.id.iv_icon), item.entity.propertySubType);
            String name = item.entity.propertyName;
            if (AccountHelper.isCardType(item.entity.propertyType) && !TextUtils.isEmpty(item.entity.bankCard)) {
                name += "(" + item.entity.bankCard + ")";
            }
            holder.setText(R.id.tv_name, name);
            holder.setText(R.id.tv_money, amount);
            holder.setGone(R.id.line, item.lastInGroup);
        }
    }
}
