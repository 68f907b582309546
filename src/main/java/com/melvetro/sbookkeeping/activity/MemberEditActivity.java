package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.event.ChangeMemberEvent;
import com.melvetro.sbookkeeping.widget.theme.ThemeTranslateTitleLayout;

import app.backup.DbManager;
import app.backup.IdGenerator;
import app.backup.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a member (member null) or renames / deletes the given one. The self member cannot be
 * deleted.
 */
public class MemberEditActivity extends BaseActivity {
    private static final String PARAMS_DATA_KEY = "params_data";

    private MemberEntity member;
    private EditText nameInput;

    public static void start(Activity activity, MemberEntity member) {
        Intent intent = new Intent(activity, MemberEditActivity.class);
        intent.putExtra(PARAMS_DATA_KEY, member);
        activity.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_member_edit;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        member = (MemberEntity) arguments.getSerializable(PARAMS_DATA_KEY);
    }

    @Override
    public void onViewInitialized() {
        ThemeTranslateTitleLayout titleLayout = findViewById(R.id.title_layout);
        nameInput = findViewById(R.id.et_name);
        View deleteView = findViewById(R.id.tv_delete);
        if (member != null) {
            titleLayout.setTitle("编辑成员");
            nameInput.setText(member.memberName);
            deleteView.setVisibility(member.type == 0 ? View.GONE : View.VISIBLE);
        } else {
            titleLayout.setTitle("添加成员");
            deleteView.setVisibility(View.GONE);
        }
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DbManager.getInstance().deleteMember(member.memberName);
                ToastUtils.show("已删除");
                finish();
            }
        });
    }

    @Override
    public void rightClick() {
        super.rightClick();
        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入成员名称");
            return;
        }
        MemberEntity stored = DbManager.getInstance().getMemberById(name);
        if (stored != null && (member == null || !stored.memberId.equals(member.memberId))) {
            ToastUtils.show("已存在相同成员");
            return;
        }
        if (member == null) {
            MemberEntity newMember = new MemberEntity();
            newMember.memberId = IdGenerator.generateId();
            newMember.memberName = name;
            newMember.type = 1;
            newMember.sort = DbManager.getInstance().getMaxMemberSort() + 1;
            DbManager.getInstance().saveMember(newMember);
        } else {
            String oldName = member.memberName;
            member.memberName = name;
            member.isBackup = 0;
            DbManager.getInstance().saveMember(member);
            EventBus.getDefault().post(new ChangeMemberEvent(oldName, member));
        }
        finish();
    }

    @Override
    public void performDataRequest() {
    }
}
