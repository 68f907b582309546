/*
 * Lets the user pick a bank code for a new debit or credit card, then opens
 * AddChildPropertyActivity with the account type and the picked code as sub type. The code list is
 * built in onViewInitialized from the account type read in onHandleArguments. Like
 * AddPropertyActivity, the screen finishes itself when an AddPropertySucEvent arrives over the
 * default EventBus.
 */
package com.melvetro.sbookkeeping.activity.property;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.activity.BaseThemeActivity;
import com.melvetro.sbookkeeping.event.AddPropertySucEvent;
import com.melvetro.sbookkeeping.widget.theme.ThemeTranslateTitleLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtaza.func.R;

import org.greenrobot.eventbus.EventBus;

import app.backup.AppConfig;
import app.backup.BankCardAdapter;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;

public class BankCardListActivity extends BaseThemeActivity {

    private static final String TYPE_KEY = "type";

    private int accountType;

    /**
     * Static accessor for the account type read from the launch extras.
     */
    public static int getAccountType(BankCardListActivity activity) {
        return activity.accountType;
    }

    @Override
    public int provideContentView() {
        return com.melvetro.sbookkeeping.R.layout.activity_backcard_list;
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BankCardListActivity.class);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddPropertySucEvent event) {
        finish();
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        // A missing extra defaults to debit card, so the list and title fall back to the debit
        // variant.
        accountType = bundle.getInt(TYPE_KEY, AppConfig.PROPERTY.DEBIT_CARD);
    }


    @Override
    public void onViewInitialized() {
        ThemeTranslateTitleLayout titleLayout = findViewById(R.id.title_layout);
        RecyclerView bankCardList = findViewById(com.melvetro.sbookkeeping.R.id.rv_bankcard);
        // Only debit and credit get a title; any other type keeps the layout's default.
        if (accountType == AppConfig.PROPERTY.DEBIT_CARD) {
            titleLayout.setTitle("添加储蓄卡");
        } else  if (accountType == AppConfig.PROPERTY.CREDIT_CARD) {
            titleLayout.setTitle("添加信用卡");
        }
        bankCardList.setLayoutManager(new LinearLayoutManager(this));
        List<Integer> bankCards = new ArrayList<>();
        // Codes 10000 through 10009 are common to both card kinds.
        for (int span = 10000; span <= 10009; span++) {
            bankCards.add(span);
        }
        // Debit appends 10010, giving 11 entries. Credit prepends 20002, then 20001, then 20000,
        // each at index 0, so they end up in ascending order ahead of the shared codes; it then
        // appends 10011, giving [20000, 20001, 20002, 10000 … 10009, 10011], 14 entries. Codes of
        // 20000 and up are the ones for which the form does not show the bank card field.
        if (accountType == AppConfig.PROPERTY.DEBIT_CARD) {
            bankCards.add(10010);
        } else if (accountType == AppConfig.PROPERTY.CREDIT_CARD) {
            bankCards.add(0, 20002);
            bankCards.add(0, 20001);
            bankCards.add(0, 20000);
            bankCards.add(10011);
        }

        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BankCardAdapter(bankCards);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes the same list the adapter was built from, so the clicked row's
                // code becomes the sub type.
                AddChildPropertyActivity.start(BankCardListActivity.this,
                        accountType, bankCards.get(position));
            }
        });
        bankCardList.setAdapter(adapter);
    }
}
