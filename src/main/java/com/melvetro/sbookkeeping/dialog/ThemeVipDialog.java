/*
 * Congratulation popup shown after VIP activation, built directly on Dialog with a grey-backed
 * style rather than on BaseDialog. It fills in the privilege count and paints the title with a
 * horizontal gradient. The close icon and outside taps close it without the callback; the confirm
 * text dismisses first and then calls the callback.
 */
package com.melvetro.sbookkeeping.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;

import app.backup.PrivilegeTable;

public class ThemeVipDialog extends Dialog {

    private Activity activity;

    private IClickCallback callback;

    public ThemeVipDialog(Activity context, IClickCallback callback) {
        super(context, R.style.dialog_grey_back);
        this.activity = context;
        this.callback = callback;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_theme);

        setCanceledOnTouchOutside(true);

        findViewById(R.id.iv_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView qyTip = findViewById(R.id.tv_qy_tip);
        qyTip.setText(
                "欢迎加入VIP会员\n快去享受" + PrivilegeTable.privileges.size() + "大会员专属权益吧～");

        //设置文字渐变
        TextView tvTop = findViewById(R.id.tv_top);
        // The gradient spans the measured width of this fixed sentence as drawn with the title's
        // paint; with CLAMP, any text beyond that width keeps the end colour.
        float viewWidth = tvTop.getPaint().measureText("恭喜您！成功开通VIP会员");
        LinearGradient mLinearGradient2 = new LinearGradient(0, 0,
                viewWidth,
                0,
                Color.parseColor("#fdf8db"),
                Color.parseColor("#f1be65"),
                Shader.TileMode.CLAMP);
        tvTop.getPaint().setShader(mLinearGradient2);
        // Changing the shader does not itself redraw the view, hence the invalidate.
        tvTop.invalidate();

        TextView tvOpenFree = findViewById(R.id.tv_open_free);
        tvOpenFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callback!=null){
                    callback.onConfirm();
                }
            }
        });
    }

    public interface IClickCallback{
        void onConfirm();
    }
}
