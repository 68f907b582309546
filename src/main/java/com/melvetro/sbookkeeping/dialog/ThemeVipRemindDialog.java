/*
 * Shows a membership-expiry reminder whose headline, subtitle and button label depend on whether
 * remainDays is negative (expired), zero (expires today) or positive (days left). The headline
 * gets an enlarged span over a fixed character range and a horizontal gold gradient across the
 * text. Below it, PrivilegeTable.privileges fills a four-column grid through PrivilegeAdapter. The
 * button logs an analytics event for the same three cases, dismisses, and starts PayActivity from
 * the stored activity.
 */
package com.melvetro.sbookkeeping.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.entity.PrivilegeEntity;
import com.melvetro.sbookkeeping.pay.PayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.backup.AnalyticsTracker;
import app.backup.PrivilegeAdapter;
import app.backup.PrivilegeTable;

/**
 * 会员到期提醒dialog
 */

public class ThemeVipRemindDialog extends Dialog {


    /**
     * Kept as an Activity, not just a Context, because it starts PayActivity and is handed to the
     * adapter.
     */
    private Activity activity;
    /**
     * Read twice: once to build the text in onCreate and again when the button is tapped to pick
     * the analytics event.
     */
    private int remainDays;//剩余天数


    public ThemeVipRemindDialog(Activity context, int remainDays) {
        super(context, R.style.dialog_grey_back);
        this.activity = context;
        this.remainDays = remainDays;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_remind_theme);
        // A tap outside the dialog dismisses it, as the close icon does.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.iv_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tvTopTip = findViewById(R.id.tv_top_tip);

        String strTopTxt = "";
        int start = 0;
        int end = 0;

        TextView openVip = findViewById(R.id.tv_open_free);
        String strFormat = "续费会员，继续享受%d大专属权益";
        String strTxt;
        if (remainDays < 0) {
            //过期
            tvTopTip.setText(String.format("开通会员，继续享受%d大专属权益", PrivilegeTable.privileges.size()));
            openVip.setText("立即开通会员");

            strTxt = "您的VIP会员 已过期";
            // Indices 8..11 of "您的VIP会员 已过期" cover exactly "已过期", the part enlarged below.
            start = 8;
            end = 11;
        } else if (remainDays == 0) {
            //今天到期
            tvTopTip.setText(String.format(strFormat, PrivilegeTable.privileges.size()));
            openVip.setText("立即续费会员");

            strTxt = "您的VIP会员 今天 到期";
            start = 8;
            end = 10;
        } else {
            strTxt = "您的VIP会员还有 " + remainDays + "天 到期";
            // "您的VIP会员还有 " is ten characters, so the number starts at index 10. For 5 days, 10..12
            // covers "5天". For 15 days it covers only "15".
            start = 10;
            end = 12;
            tvTopTip.setText(String.format(strFormat, PrivilegeTable.privileges.size()));
            openVip.setText("立即续费会员");

        }
        strTopTxt = strTxt;
        TextView topTv = findViewById(R.id.tv_top);
        final SpannableString spannableString = new SpannableString(strTopTxt);
        // Size 30 is in dip because of the true flag; EXCLUSIVE_EXCLUSIVE keeps the span from
        // growing if text is inserted at its edges.
        spannableString.setSpan(new AbsoluteSizeSpan(30, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topTv.setText(spannableString);
        //设置渐变色
        LinearGradient linearGradient = new LinearGradient(0, 0,
                topTv.getPaint().measureText(strTopTxt), 0,
                Color.parseColor("#fdf8db"), Color.parseColor("#f1be65"),
                Shader.TileMode.CLAMP);
        // The shader is set on the TextView's paint, so it tints all of its text. Its width comes
        // from measureText on the paint, and CLAMP holds the end colour past that width.
        // invalidate forces a redraw with the new shader.
        topTv.getPaint().setShader(linearGradient);
        topTv.invalidate();

        RecyclerView privilegeRv = findViewById(R.id.rv_privilege);
        // A null animator makes setList swap items without change animations.
        privilegeRv.setItemAnimator(null);
        privilegeRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        BaseQuickAdapter<PrivilegeEntity, BaseViewHolder> adapter = new PrivilegeAdapter(activity, 3);
        privilegeRv.setAdapter(adapter);
        adapter.setList(PrivilegeTable.privileges);

        openVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remainDays < 0) {
                    AnalyticsTracker.onEvent("会员中心-已到期弹窗");
                } else if (remainDays == 0) {
                    AnalyticsTracker.onEvent("会员中心-今天到期弹窗");
                } else {
                    AnalyticsTracker.onEvent("会员中心-N天到期弹窗");
                }
                // Dismissing before starting PayActivity keeps the dialog from staying on screen
                // over the payment page.
                dismiss();
                activity.startActivity(new Intent(activity, PayActivity.class));
            }
        });
    }
}
