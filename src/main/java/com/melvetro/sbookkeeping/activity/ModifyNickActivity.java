package com.melvetro.sbookkeeping.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.api.INicknameChangeCallback;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.event.ModifyPersonInfoEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;

import org.greenrobot.eventbus.EventBus;

import app.backup.ToastUtils;

/**
 * Edits the nickname: the new name is uploaded, then kept and posted to the screens showing it.
 */
public class ModifyNickActivity extends BaseThemeActivity {

    @Override
    public int provideContentView() {
        return R.layout.activity_modify_nick;
    }

    @Override
    public void onViewInitialized() {
        EditText nickEdit = findViewById(R.id.et_nick);
        nickEdit.setText(UserHelper.getShowUserName());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String name = nickEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入昵称");
                return;
            }
            showLoadingDialog("");
            BeeLoginAssistant.uploadNickName(UserHelper.getUserIdString(), name, new INicknameChangeCallback() {
                @Override
                public void onComplete(String result) {
                    dismissLoadingDialog();
                    UserHelper.setShowUserName(name);
                    EventBus.getDefault().post(new ModifyPersonInfoEvent(name, ""));
                    ToastUtils.show("修改成功");
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    dismissLoadingDialog();
                    if (msg != null) {
                        ToastUtils.show(msg);
                    }
                }
            });
        });
    }
}
