/*
 * Promotes one VIP feature chosen by functionType, where 1 and 2 select the title, icon and action
 * label. The title gets the same gold horizontal gradient as the other VIP dialogs. Tapping the
 * action logs an event for that feature, opens VipPrivilegeActivity at that feature's index, then
 * dismisses. Any other functionType leaves the title empty and the icon and label as the layout
 * sets them, and the action then only dismisses.
 */
package com.melvetro.sbookkeeping.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.VipPrivilegeActivity;

import app.backup.AnalyticsTracker;
import androidx.annotation.NonNull;

public class VipFunctionDialog extends BaseDialog {
    private Activity activity;
    private int functionType;//1:密码保护 2:周期记账

    public VipFunctionDialog(@NonNull Activity context,int functionType) {
        super(context);
        this.activity = context;
        this.functionType = functionType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_function);
        TextView tv_title=findViewById(com.melvetro.wechat.R.id.tv_title);
        // Stays "" for any type other than 1 or 2, so the gradient below is measured over empty
        // text.
        String title="";
        if (functionType==1){
            title="开通VIP，设置密码，保护资金隐私";
        }else if (functionType==2){
            title="开通VIP，房贷、车贷自动记！";
        }

        tv_title.setText(title);
        //设置渐变色
        LinearGradient linearGradient = new LinearGradient(0, 0,
                tv_title.getPaint().measureText(title), 0,
                Color.parseColor("#fdf8db"), Color.parseColor("#f1be65"),
                Shader.TileMode.CLAMP);
        // The gradient runs from x=0 to the measured title width, and CLAMP holds the end colour
        // past it.
        tv_title.getPaint().setShader(linearGradient);
        tv_title.invalidate();

        ImageView iv_icon=findViewById(R.id.iv_func);

        TextView tv_action=findViewById(R.id.tv_action);
        if (functionType==1){
            tv_action.setText("使用密码保护");
            iv_icon.setImageResource(R.drawable.icon_vip_privilege_protecrt);
        }else if (functionType==2){
            tv_action.setText("使用周期记账");
            iv_icon.setImageResource(R.drawable.icon_vip_privilege_period);
        }
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionType==1){
                    AnalyticsTracker.onEvent("权益中心-功能弹窗-密码保护");
                    // launchAtIndex gets 5 here and 8 for type 2, opening VipPrivilegeActivity at
                    // that feature's index.
                    VipPrivilegeActivity.launchAtIndex(activity, 5);
                }else if (functionType==2){
                    AnalyticsTracker.onEvent("权益中心-功能弹窗-周期记账");
                    VipPrivilegeActivity.launchAtIndex(activity, 8);
                }
                // Runs for every functionType, so the dialog closes even when nothing was
                // launched.
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
