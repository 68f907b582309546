/*
 * Provides the menu screen for choosing what kind of account to add. The CASH, ALI_PAY, WEI_XIN,
 * INVESTMENT, YING_FU, YING_SHOU and CUSTOM tiles open AddChildPropertyActivity directly, passing
 * the same type constant as both type and sub type. The debit and credit tiles first go through
 * BankCardListActivity, so a bank code can be picked as the sub type. The activity listens on the
 * default EventBus and finishes itself when an AddPropertySucEvent arrives, so a completed add
 * closes this menu as well as the form.
 */
package com.melvetro.sbookkeeping.activity.property;

import android.os.Bundle;
import android.view.View;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.event.AddPropertySucEvent;

import org.greenrobot.eventbus.EventBus;

import app.backup.AppConfig;
import org.greenrobot.eventbus.Subscribe;

public class AddPropertyActivity extends BaseActivity {

    @Override
    public int provideContentView() {
        return R.layout.activity_add_property;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so a destroyed activity is neither
        // held by the bus nor sent events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishing on a successful add removes this menu from the back stack, so after saving the
     * user returns past it.
     */
    @Subscribe
    public void onEvent(AddPropertySucEvent event) {
        finish();
    }

    @Override
    public void performDataRequest() {
    }

    @Override
    public void onViewInitialized() {
        findViewById(R.id.vg_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same constant is used for type and sub type because these accounts have no
                // further sub choice.
                AddChildPropertyActivity.start(AddPropertyActivity.this,
                        AppConfig.PROPERTY.CASH, AppConfig.PROPERTY.CASH);
            }
        });
        findViewById(R.id.vg_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildPropertyActivity.start(AddPropertyActivity.this,
                        AppConfig.PROPERTY.ALI_PAY, AppConfig.PROPERTY.ALI_PAY);
            }
        });
        findViewById(R.id.vg_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildPropertyActivity.start(AddPropertyActivity.this,
                        AppConfig.PROPERTY.WEI_XIN, AppConfig.PROPERTY.WEI_XIN);
            }
        });
        findViewById(R.id.vg_invest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildPropertyActivity.start(AddPropertyActivity.this,
                        AppConfig.PROPERTY.INVESTMENT, AppConfig.PROPERTY.INVESTMENT);
            }
        });
        findViewById(R.id.vg_expend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildPropertyActivity.start(AddPropertyActivity.this,
                        AppConfig.PROPERTY.YING_FU, AppConfig.PROPERTY.YING_FU);
            }
        });
        findViewById(R.id.vg_income).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildPropertyActivity.start(AddPropertyActivity.this,
                        AppConfig.PROPERTY.YING_SHOU, AppConfig.PROPERTY.YING_SHOU);
            }
        });
        findViewById(R.id.vg_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildPropertyActivity.start(AddPropertyActivity.this,
                        AppConfig.PROPERTY.CUSTOM, AppConfig.PROPERTY.CUSTOM);
            }
        });
        // Card types need a bank choice, so the list screen supplies the sub type and then opens
        // the form itself.
        findViewById(R.id.vg_debit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardListActivity.start(AddPropertyActivity.this, AppConfig.PROPERTY.DEBIT_CARD);
            }
        });
        findViewById(R.id.vg_credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardListActivity.start(AddPropertyActivity.this, AppConfig.PROPERTY.CREDIT_CARD);
            }
        });
    }
}
