/*
 * Binds each PropertyEntity to a row of a dialog list: an icon chosen by subtype, a name with a
 * card-type suffix for savings and credit cards, a divider on every row but the last, and a check
 * mark driven by isSelect. Tapping a row passes the entity and the composed display name to the
 * listener given to setClickListener.
 */
package com.melvetro.sbookkeeping.adapter.property;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.backup.AppConfig;
import app.backup.ChartColors;
import androidx.annotation.NonNull;

public class PropertyDialogListAdapter extends BaseQuickAdapter<PropertyEntity, BaseViewHolder> {

    private IClickListener clickListener;

    public PropertyDialogListAdapter() {
        super(R.layout.layout_property_dialog_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PropertyEntity entity) {
        ImageView imageView = holder.getView(R.id.iv_icon);
        ChartColors.setPropertyIcon(imageView, entity.propertySubType);

        String propertyName = entity.propertyName;
        // Only the two card types get a suffix: a fixed card-type label when bankCard is empty,
        // otherwise a short type mark followed by the bankCard text.
        if (entity.propertyType == AppConfig.PROPERTY.SAVINGS_CARD) {
            propertyName += TextUtils.isEmpty(entity.bankCard) ? "(储蓄卡)" : "(储 " + entity.bankCard + ")";
        } else if (entity.propertyType == AppConfig.PROPERTY.CREDIT_CARD) {
            propertyName += TextUtils.isEmpty(entity.bankCard) ? "(信用卡)" : "(信 " + entity.bankCard + ")";
        }

        holder.setText(com.melvetro.login.R.id.tv_name,propertyName);
        // Hides the divider on the last row: with three items, position 2 equals size minus 1, so
        // only that row shows no line.
        holder.setVisible(R.id.line,holder.getAdapterPosition() != getData().size() - 1);

        holder.setVisible(R.id.iv_select,entity.isSelect);

        // propertyName is reassigned above, so a final copy is needed for the anonymous listener
        // to capture it.
        final String displayName = propertyName;
        holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes setClickListener was called before any row is tapped.
                clickListener.onClick(entity,displayName);
            }
        });
    }

    public void setClickListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface IClickListener {
        void onClick(PropertyEntity entity, String name);
    }
}
