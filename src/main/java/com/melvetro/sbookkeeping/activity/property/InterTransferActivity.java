/*
 * Records a transfer between two of the user's accounts. The user picks a source and a destination
 * account through list dialogs, can swap them, and enters the amount on the calculator view. On
 * done, the listener checks both choices and asks the cloud API for the share-log state. It then
 * builds an outgoing and an incoming record that point at each other through fresh record ids, and
 * uploads both. Only after a successful upload are the records written to the local database and
 * the screen closed.
 */
package com.melvetro.sbookkeeping.activity.property;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BaseThemeActivity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.dialog.PropertyListDialog;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;
import com.melvetro.sbookkeeping.view.PropertyCalculateView;

import app.backup.BillChartUtils;
import app.backup.ScreenUtils;
import app.backup.ThreadUtils;
import app.backup.ToastUtils;
import app.backup.IdGenerator;
import app.backup.AccountHelper;
import app.backup.DbManager;
import app.backup.DimenUtils;
import app.backup.CloudApi;
import app.backup.ThemeManager;
import app.backup.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class InterTransferActivity extends BaseThemeActivity {

    /**
     * Account the money leaves, null until picked in the outgoing dialog. On each confirmed
     * transfer its propertyRecordId is overwritten with a newly generated id.
     */
    private PropertyEntity fromProperty;
    private PropertyEntity toProperty;
    /**
     * Supplies the entered amount through getTotal() when the records are built.
     */
    private PropertyCalculateView calculateView;

    @Override
    public int provideContentView() {
        return R.layout.activity_inter_transfer;
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();

        int theme = ThemeManager.getCurrentTheme();

        View bgView = findViewById(R.id.top_bg);
        bgView.setBackgroundColor(ThemeColors.getThemeColor(theme));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgView.getLayoutParams();
        // The themed header extends under the status bar: its height is the status bar height plus
        // 91dp converted to pixels.
        layoutParams.height = ScreenUtils.getStatusBarHeight(this) + DimenUtils.dp2px(91);
        bgView.setLayoutParams(layoutParams);

        ViewGroup typeView = findViewById(R.id.vg_type);
        BillChartUtils.applyThemeTint(typeView);

        TextView tvMoney = findViewById(R.id.tv_money);
        TextView tvOut = findViewById(R.id.tv_out);
        TextView tvIn = findViewById(R.id.tv_in);
        calculateView = findViewById(R.id.calc_view);
        calculateView.setBaseActivity(this);
        calculateView.bindTotalView(tvMoney);
        calculateView.bindShakeView(findViewById(R.id.shake_view));
        // Queues requestLayout on the money view's message queue, so it runs after the current
        // pass rather than during setup.
        tvMoney.post(new Runnable() {
            @Override
            public void run() {
                tvMoney.requestLayout();
            }
        });
        calculateView.setOnDoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in this order: a source is chosen, then a destination, then the
                // two have different ids. Each failure shows a toast and returns before any
                // network call.
                if (fromProperty == null) {
                    ToastUtils.show("请选择转出账户");
                    return;
                }
                if (toProperty == null) {
                    ToastUtils.show("请选择转入账户");
                    return;
                }
                if (fromProperty.propertyId.equals(toProperty.propertyId)) {
                    ToastUtils.show("转出账户不能和转入账户一样");
                    return;
                }
                // onStartReq shows the loading dialog. The boolean delivered to onSuccess decides
                // the isBackup flag on both records and which local save method is used.
                CloudApi.Companion.getShareLog(new ISucFailCallback() {
                    @Override
                    public void onStartReq() {
                        showLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(boolean isBackup) {
                        List<PropertyEntity> list = new ArrayList<>();
                        // Both ids must exist before either record is built, because
                        // buildTransferEntity copies the other side's id into subTypeName.
                        // Generating the second id after building the first record would leave the
                        // outgoing record pointing at an old id.
                        fromProperty.propertyRecordId = IdGenerator.generateId();
                        toProperty.propertyRecordId = IdGenerator.generateId();
                        list.add(buildTransferEntity(fromProperty, true, isBackup ? 1 : 0));
                        list.add(buildTransferEntity(toProperty, false, isBackup ? 1 : 0));
                        // Both records go up in one list. The local database is untouched until
                        // this upload reports success.
                        CloudApi.Companion.uploadSingleProperty(UserHelper.getUserId(), list, new ISucFailCallback() {
                            @Override
                            public void onStartReq() {
                            }

                            @Override
                            public void onSuccess(boolean isBackup) {
                                // The database write, dialog dismissal, toast and finish are all
                                // posted to the main thread from the upload callback.
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isBackup) {
                                            DbManager.getInstance().savePropertiesNoFlow(list);
                                        } else {
                                            DbManager.getInstance().saveProperties(list);
                                        }
                                        dismissLoadingDialog();
                                        ToastUtils.show("转账成功");
                                        finish();
                                    }
                                });
                            }

                            // On failure nothing is saved locally and the screen stays open for
                            // another try. A retry generates fresh record ids again.
                            @Override
                            public void onFail() {
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        ToastUtils.show("发生错误，请重试!");
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ToastUtils.show("发生错误，请重试!");
                            }
                        });
                    }
                });
            }
        });

        findViewById(R.id.vg_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current choice's id, or an empty string when nothing is chosen yet.
                // The selection callback replaces both the field and the label.
                PropertyListDialog dialog = new PropertyListDialog(
                        InterTransferActivity.this,
                        fromProperty != null ? fromProperty.propertyId : "",
                        true);
                dialog.setCallback(new PropertyListDialog.ISelectCallback() {
                    @Override
                    public void onSelect(PropertyEntity property, String propertyText) {
                        fromProperty = property;
                        tvOut.setText(propertyText);
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.vg_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PropertyListDialog dialog = new PropertyListDialog(
                        InterTransferActivity.this,
                        toProperty != null ? toProperty.propertyId : "",
                        true);
                dialog.setCallback(new PropertyListDialog.ISelectCallback() {
                    @Override
                    public void onSelect(PropertyEntity property, String propertyText) {
                        toProperty = property;
                        tvIn.setText(propertyText);
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.iv_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the entities and the label texts together so each label keeps matching its
                // field. A side that was never chosen is swapped as it is.
                PropertyEntity temp = fromProperty;
                fromProperty = toProperty;
                toProperty = temp;

                String tempText = tvOut.getText().toString();
                tvOut.setText(tvIn.getText().toString());
                tvIn.setText(tempText);
            }
        });
    }

    /**
     * Builds one side of a transfer: operationType 2 marks a transfer, and type is 0 for out and 1
     * for in. Both sides get the same unsigned total in adjustMoney. Example: moving from A
     * (record ra) to B (record rb) gives an out record for A with subTypeName rb, and an in record
     * for B with subTypeName ra. Each call reads the clock separately, so the two recordDate
     * values can differ slightly.
     */
    private PropertyEntity buildTransferEntity(PropertyEntity property, boolean isOut, int isBackup) {
        String propertyGroupId = AccountHelper.getPropertyGroupId(property.propertyId, System.currentTimeMillis());
        PropertyEntity entity = new PropertyEntity();
        entity.propertyId = property.propertyId;
        entity.propertyRecordId = property.propertyRecordId;
        entity.propertyGroupId = propertyGroupId;
        // PropertyDetailActivity names the opposite account from these fields of its record.
        entity.propertyName = property.propertyName;
        entity.propertyType = property.propertyType;
        entity.propertySubType = property.propertySubType;
        entity.bankCard = property.bankCard;
        entity.operationType = 2;
        entity.type = isOut ? 0 : 1;
        // subTypeName carries the opposite record's id here, not a name. PropertyDetailActivity
        // resolves it through getPropertyByRecordId and replaces it with a display label.
        entity.subTypeName = isOut ? toProperty.propertyRecordId : fromProperty.propertyRecordId;
        entity.adjustMoney = calculateView.getTotal();
        entity.recordDate = System.currentTimeMillis();
        entity.isLastGroup = 1;
        entity.isBackup = isBackup;
        return entity;
    }
}
