/*
 * Serves as the form screen for creating or editing one property (account) record. It runs in add
 * mode when launched through start with an account type and sub type, and in edit mode when
 * launched through startEditing with an existing PropertyEntity and its current balance.
 * onHandleArguments reads these extras, onViewInitialized fills the fields and title from them,
 * and rightClick gathers the input and hands it to a SaveCallback. The save chain (SaveCallback,
 * SaveResultCallback and the runnables) reads this activity's private state back through the
 * static getters.
 */
package com.melvetro.sbookkeeping.activity.property;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.widget.theme.ThemeTranslateTitleLayout;

import app.backup.AppConfig;
import app.backup.CloudApi;
import app.backup.FormatUtils;
import app.backup.DecimalInputHelper;
import app.backup.AccountHelper;
import app.backup.ToastUtils;

public class AddChildPropertyActivity extends BaseActivity {
    /**
     * Extra keys shared by start and onHandleArguments; if one changes without the other, the
     * missing value reads back as 0.
     */
    private static final String TYPE_KEY = "type";
    private static final String SUB_TYPE_KEY = "sub_type";
    private int accountType;
    private int subType;
    /**
     * Non-null only in edit mode; rightClick derives isEdit from this field.
     */
    private PropertyEntity propertyEntity;
    /**
     * Balance passed by startEditing, and 0 in add mode; rightClick compares the entered amount
     * against it to decide whether a new balance record is needed.
     */
    private double money;

    private EditText nameEdit;
    private EditText remarksEdit;
    private EditText bankCardEdit;
    private ViewGroup bankCardLayout;
    private EditText moneyEdit;
    private TextView tipView;

    /**
     * These static accessors let SaveCallback and SaveSuccessRunnable read the private fields of
     * the activity they were created with.
     */
    public static EditText getMoneyEdit(AddChildPropertyActivity activity) {
        return activity.moneyEdit;
    }

    public static PropertyEntity getPropertyEntity(AddChildPropertyActivity activity) {
        return activity.propertyEntity;
    }

    public static int getAccountType(AddChildPropertyActivity activity) {
        return activity.accountType;
    }

    public static int getSubType(AddChildPropertyActivity activity) {
        return activity.subType;
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_add_child_property;
    }

    /**
     * Liability types get one label on the amount field and every other type gets the other, so
     * the user can tell whether the number is a debt.
     */
    private void updateTipText(int type) {
        if (AccountHelper.isLiabilityType(type)) {
            tipView.setText("欠款");
        } else {
            tipView.setText("金额");
        }
    }

    /**
     * Add mode: there is no entity extra, so propertyEntity stays null. AddPropertyActivity passes
     * the same constant as type and sub type for simple accounts, while BankCardListActivity
     * passes the chosen bank code as the sub type.
     */
    public static void start(Context context, int type, int sub) {
        Intent intent = new Intent(context, AddChildPropertyActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(SUB_TYPE_KEY, sub);
        context.startActivity(intent);
    }

    /**
     * Edit mode: the entity travels as a Serializable extra and money goes under the "money" key.
     * Type and sub type extras are absent and default to 0, so later code reads them from the
     * entity instead.
     */
    public static void startEditing(Context context, PropertyEntity propertyEntity, double money) {
        Intent intent = new Intent(context, AddChildPropertyActivity.class);
        intent.putExtra(AppConfig.IntentParams.DATA, propertyEntity);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        accountType = bundle.getInt(TYPE_KEY, 0);
        subType = bundle.getInt(SUB_TYPE_KEY, 0);
        // Null when started via start; that null is what selects add mode in onViewInitialized and
        // rightClick.
        propertyEntity = (PropertyEntity) bundle.getSerializable(AppConfig.IntentParams.DATA);
        money = bundle.getDouble("money", 0d);
    }

    @Override
    public void performDataRequest() {
    }

    @Override
    public void onViewInitialized() {
        nameEdit = findViewById(R.id.et_name);
        remarksEdit = findViewById(R.id.et_remarks);
        bankCardEdit = findViewById(R.id.et_bank_card);
        moneyEdit = findViewById(R.id.et_money);
        // Each text change is passed to DecimalInputHelper together with the field itself, so the
        // amount is reformatted as it is typed.
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DecimalInputHelper.formatDecimalInput(s, moneyEdit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tipView = findViewById(R.id.tv_monty_tip);
        bankCardLayout = findViewById(R.id.vg_bank_card);
        ThemeTranslateTitleLayout titleLayout = findViewById(com.evtaza.func.R.id.title_layout);
        // Edit mode prefills from the entity and the passed balance; no focus is requested in this
        // branch.
        if (propertyEntity != null) {
            updateTipText(propertyEntity.propertyType);
            nameEdit.setText(propertyEntity.propertyName);
            moneyEdit.setText(FormatUtils.formatMoney(money));
            titleLayout.setTitle("编辑账户");
            // The bank card field is shown only for debit or credit cards whose sub type is below
            // 20000. For example, a credit card with sub type 20001 keeps the field as the layout
            // sets it.
            if ((propertyEntity.propertyType == AppConfig.PROPERTY.DEBIT_CARD
                    || propertyEntity.propertyType == AppConfig.PROPERTY.CREDIT_CARD)
                    && propertyEntity.propertySubType < 20000) {
                bankCardLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(propertyEntity.bankCard)) {
                bankCardEdit.setText(propertyEntity.bankCard);
            }
            if (!TextUtils.isEmpty(propertyEntity.propertyRemarks)) {
                remarksEdit.setText(propertyEntity.propertyRemarks);
            }
        } else {
            // Add mode: the title and default name come from accountType. Investment, payable,
            // receivable and custom accounts leave the name empty.
            updateTipText(accountType);
            if (accountType == AppConfig.PROPERTY.CASH) {
                nameEdit.setText("现金");
                titleLayout.setTitle("添加现金");
            } else if (accountType == AppConfig.PROPERTY.ALI_PAY) {
                nameEdit.setText("支付宝");
                titleLayout.setTitle("添加支付宝");
            } else if (accountType == AppConfig.PROPERTY.WEI_XIN) {
                nameEdit.setText("微信");
                titleLayout.setTitle("添加微信");
            } else if (accountType == AppConfig.PROPERTY.DEBIT_CARD) {
                // Debit cards always show the bank card field, while credit cards show it only
                // when the sub type is below 20000, matching the edit branch.
                bankCardLayout.setVisibility(View.VISIBLE);
                // The default name is the bank name for the sub type, with an empty fallback.
                nameEdit.setText(AccountHelper.getBankName(subType, ""));
                titleLayout.setTitle("添加储蓄卡");
            } else if (accountType == AppConfig.PROPERTY.CREDIT_CARD) {
                if (subType < 20000) {
                    bankCardLayout.setVisibility(View.VISIBLE);
                }
                nameEdit.setText(AccountHelper.getBankName(subType, ""));
                titleLayout.setTitle("添加信用卡");
            } else if (accountType == AppConfig.PROPERTY.INVESTMENT) {
                titleLayout.setTitle("添加投资账户");
            } else if (accountType == AppConfig.PROPERTY.YING_FU) {
                titleLayout.setTitle("添加应付");
            } else if (accountType == AppConfig.PROPERTY.YING_SHOU) {
                titleLayout.setTitle("添加应收");
            } else if (accountType == AppConfig.PROPERTY.CUSTOM) {
                titleLayout.setTitle("添加自定义账户");
            }
            // Focus goes to the name if it is still empty, otherwise straight to the amount.
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                nameEdit.requestFocus();
            } else {
                moneyEdit.requestFocus();
            }
        }
    }

    /**
     * Save handler. An empty name stops here with a toast. Remarks and bank card are taken as
     * typed, even when the bank card field is hidden.
     */
    @Override
    public void rightClick() {
        super.rightClick();
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入名称");
            return;
        }
        String remarks = remarksEdit.getText().toString();
        String bankCard = bankCardEdit.getText().toString();
        String moneyStr = moneyEdit.getText().toString();
        // An empty or unparsable amount becomes 0; for example "abc" saves a balance of 0 rather
        // than failing.
        double money = 0;
        if (!TextUtils.isEmpty(moneyStr)) {
            try {
                money = Double.parseDouble(moneyStr);
            } catch (Exception ignored) {
            }
        }
        boolean isEdit = propertyEntity != null;
        // Exact double comparison against the balance passed in. In add mode this.money is 0, so
        // any nonzero amount counts as changed.
        boolean moneyChanged = this.money != money;
        // The form values are frozen into a SaveCallback, whose onStartReq, onSuccess and onFail
        // then drive the loading dialog, record building and upload; the activity itself does no
        // saving.
        CloudApi.Companion.getShareLog(new SaveCallback(this, isEdit,
                name, remarks,
                bankCard, moneyChanged, money));
    }
}
