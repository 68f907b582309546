/*
 * Shows the members of the current user's invite group in a vertical list, leaving out the user's
 * own entry. The list loads once when the view is initialized, through the login-service callback.
 * The header text is visible only when the fetched group is non-empty.
 */
package com.melvetro.sbookkeeping.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.adapter.ShareMemberAdapter;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.login.base.api.IInviteGroupCallback;
import com.login.base.repository.bean.UserInfo;

import app.backup.BaseFragment3;
import app.backup.ListUtils;

import java.util.Iterator;
import java.util.List;

public class ShareMemberFragment extends BaseFragment3 {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_member;
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onInitializeView(View view) {
        final TextView tvTop = view.findViewById(R.id.tv_top);
        RecyclerView rvSharer = view.findViewById(R.id.rv_sharer);
        rvSharer.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built before the fetch, so the callback only hands it the list.
        final ShareMemberAdapter adapter = new ShareMemberAdapter((BaseActivity) activity);
        rvSharer.setAdapter(adapter);
        BeeLoginAssistant.fetchInviteGroupInfo(UserHelper.getUserId(), new IInviteGroupCallback() {
            @Override
            public void onSuccess(List<UserInfo.Partner> partners) {
                if (ListUtils.isNotEmpty(partners)) {
                    Iterator<UserInfo.Partner> iterator = partners.iterator();
                    while (iterator.hasNext()) {
                        UserInfo.Partner partner = iterator.next();
                        // Removes the first partner whose uuid matches the current user and stops.
                        // The removal happens through the iterator, so the list handed to the
                        // adapter has already lost that entry.
                        if (UserHelper.getUserId().equals(partner.getUuid())) {
                            iterator.remove();
                            break;
                        }
                    }
                    // Visibility depends on the list before the user's own entry is removed.
                    tvTop.setVisibility(View.VISIBLE);
                    adapter.setList(partners);
                } else {
                    tvTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }
}
