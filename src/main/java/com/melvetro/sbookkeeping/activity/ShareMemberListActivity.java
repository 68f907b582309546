/*
 * Lists the partners in the current user's shared group, fetched through BeeLoginAssistant. A
 * loading dialog stays up until the fetch reports back. Only admins see the add button. For VIP
 * users it copies the invite code; for others it logs an event and opens the privilege page.
 */
package com.melvetro.sbookkeeping.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.adapter.ShareMemberListAdapter;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.login.base.api.IInviteGroupCallback;
import com.login.base.repository.bean.UserInfo;

import app.backup.AnalyticsTracker;
import app.backup.InviteCodeHelper;
import app.backup.ToastUtils;

import io.reactivex.functions.Function;

import java.util.List;

public class ShareMemberListActivity extends BaseActivity {
    @Override
    public int provideContentView() {
        return R.layout.activity_share_member_list;
    }

    @Override
    public void onViewInitialized() {
        ViewGroup vgAdd = findViewById(R.id.vg_add);
        // The add row is shown only to admins and takes no space for other users.
        vgAdd.setVisibility(UserHelper.isAdmin() ? View.VISIBLE : View.GONE);
        vgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHelper.requireVip(ShareMemberListActivity.this, new Function<Boolean, Integer>() {
                    @Override
                    public Integer apply(Boolean ret) throws Exception {
                        // ret is the VIP check result: true copies the current user's invite code,
                        // false logs the event and opens the privilege page at index 0.
                        if (ret) {
                            InviteCodeHelper.copy(UserHelper.getInviteCode());
                        } else {
                            AnalyticsTracker.onEvent("权益中心-共享成员列表-添加");
                            VipPrivilegeActivity.launchAtIndex(ShareMemberListActivity.this, 0);
                        }

                        return 1;
                    }
                });
            }
        });

        RecyclerView rv = findViewById(R.id.rv_sharer);
        rv.setLayoutManager(new LinearLayoutManager(this));

        final ShareMemberListAdapter adapter = new ShareMemberListAdapter(this);

        rv.setAdapter(adapter);

        // Both fetch callbacks dismiss this dialog, so it closes whether the request succeeds or
        // fails.
        showLoadingDialog("");

        BeeLoginAssistant.fetchInviteGroupInfo(UserHelper.getCurrentUserId(), new IInviteGroupCallback() {
            @Override
            public void onFailed(int code, String message) {
                dismissLoadingDialog();

                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(List<UserInfo.Partner> partners) {
                dismissLoadingDialog();

                // Replaces the adapter contents with the fetched partner list.
                adapter.setNewData(partners);
            }
        });
    }

    @Override
    public void performDataRequest() {

    }
}
