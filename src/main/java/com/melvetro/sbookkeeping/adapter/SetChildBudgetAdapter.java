/*
 * Binds editable child-budget rows, each with a money field and a name and icon chosen by the
 * row's kind (classification, member or tag). Typing writes the parsed amount straight into the
 * bound entity, so the adapter's data list holds the entered values. Focus on a money field
 * reports the row position through an optional callback.
 */
package com.melvetro.sbookkeeping.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.entity.SetChildBudgetEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.backup.AppConfig;
import app.backup.BillChartUtils;
import app.backup.ChartColors;
import app.backup.FormatUtils;
import app.backup.ThemeColors;
import app.backup.ThemeManager;
import androidx.annotation.NonNull;

public class SetChildBudgetAdapter extends BaseQuickAdapter<SetChildBudgetEntity, BaseViewHolder> {

    private int themeColor;

    private IFocusChangeCallback focusCallback;

    public SetChildBudgetAdapter() {
        super(R.layout.layout_set_child_budget_item);
        themeColor = ThemeManager.getThemeColor();
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final SetChildBudgetEntity item) {
        View itemView = helper.getView(R.id.item_view);
        // The last data row gets a bottom-rounded background and every other row plain white.
        // Because positions shift, both cases must be set on each bind.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            itemView.setBackgroundResource(R.drawable.shape_white_12_bottom);
        } else {
            itemView.setBackgroundColor(Color.WHITE);
        }

        EditText etMoney = helper.getView(R.id.et_money);
        etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusCallback != null) {
                    // getAdapterPosition returns a negative value while the row is detached or
                    // pending an update, and such positions are not reported.
                    int pos = helper.getAdapterPosition();
                    if (pos >= 0) {
                        focusCallback.onFocus(pos);
                    }
                }
            }
        });

        // A recycled EditText still carries the previous row's watcher. Removing it through the
        // view tag stops edits here from writing into the wrong entity.
        if (etMoney.getTag(R.id.budget_text_watcher) != null) {
            etMoney.removeTextChangedListener((TextWatcher) etMoney.getTag(R.id.budget_text_watcher));
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, or text that Double.parseDouble rejects such as "." or "1..2",
                // leaves money null.
                try {
                    String money = s.toString();
                    if (TextUtils.isEmpty(money)) {
                        item.money = null;
                    } else {
                        item.money = Double.parseDouble(money);
                    }
                } catch (Exception e) {
                    item.money = null;
                }
            }
        };

        // The watcher is attached before setText, so filling the field below also runs
        // afterTextChanged and re-parses the formatted amount into item.money.
        etMoney.setTag(R.id.budget_text_watcher, watcher);
        etMoney.addTextChangedListener(watcher);

        // A null amount clears the field, so a recycled view does not show another row's number.
        if (item.money != null) {
            etMoney.setText(FormatUtils.formatEditableAmount(item.money));
        } else {
            etMoney.setText("");
        }

        ViewGroup viewGroup = (ViewGroup) helper.getView(R.id.vg_type);
        BillChartUtils.applyThemeTint(viewGroup);

        // name is filled only in the tag branch. There a null tagName becomes "", so charAt(0) is
        // reached only for non-empty names.
        String name = "";
        if (item.type == AppConfig.Budget.SUB_ITEM_CLASSIFY) {
            ImageView icon = (ImageView) helper.getView(R.id.iv_subtype);
            BillChartUtils.setClassifyIcon(icon, item.subType);
            helper.setText(com.melvetro.login.R.id.tv_name, item.subTypeName);
        } else if (item.type == AppConfig.Budget.SUB_ITEM_MEMBER) {
            ImageView memberHeader = (ImageView) helper.getView(R.id.iv_member);
            ChartColors.loadMemberAvatar(memberHeader, item.memberType, item.memberUrl);
            helper.setText(com.melvetro.login.R.id.tv_name, item.memberName);
        } else if (item.type == AppConfig.Budget.SUB_ITEM_TAG) {
            name = item.tagName != null ? item.tagName : "";
            TextView tvFirst = helper.getView(R.id.tv_first);
            tvFirst.setTextColor(ThemeColors.getTextColor(themeColor));
            tvFirst.setText(name.isEmpty() ? "" : String.valueOf(name.charAt(0)));
            helper.setText(com.melvetro.login.R.id.tv_name, name);
        }
    }

    public void setFocusCallback(IFocusChangeCallback callback) {
        this.focusCallback = callback;
    }

    public interface IFocusChangeCallback {
        void onFocus(int position);
    }
}
