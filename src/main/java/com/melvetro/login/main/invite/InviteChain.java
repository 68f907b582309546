/*
 * Builds a chain whose steps depend on the inviet value, and start then feeds an InviteInfo into
 * it. ADD_INVITE runs AddInviteInterceptor followed by UserInfoInterceptor. INVITE_INFO runs
 * FetchInviteGroupInfoInterceptor alone. Any other value, including CANCEL_INVITE, runs
 * CancelInviteInterceptor. The chain itself is each interceptor's ProceedListener.
 */
package com.melvetro.login.main.invite;

import com.melvetro.login.main.intercepter.invite.AddInviteInterceptor;
import com.melvetro.login.main.intercepter.invite.CancelInviteInterceptor;
import com.melvetro.login.main.intercepter.invite.FetchInviteGroupInfoInterceptor;
import com.melvetro.login.main.intercepter.invite.bean.InviteInfo;
import com.melvetro.login.main.intercepter.user.UserInfoInterceptor;
import com.login.base.api.ILoginChainCallback;
import com.login.base.intercepter.BaseLoginChain;
import com.login.base.repository.LoginType;
import com.login.base.repository.UserAccountModel;

import app.backup.AppContext;

public class InviteChain extends BaseLoginChain {
    public static final int ADD_INVITE = 0;
    public static final int CANCEL_INVITE = 1;
    public static final int INVITE_INFO = 2;

    public InviteChain(int inviet, ILoginChainCallback callback) {
        super(callback);

        if (inviet == ADD_INVITE) {

            addInterceptor(new AddInviteInterceptor(AppContext.getContext(), this));
            // The login type is read when the chain is constructed, not at start. It uses the
            // cached user's name, or WX's name when no user is cached.
            addInterceptor(new UserInfoInterceptor(
                    LoginType.of(UserAccountModel.getUserInfo() != null ? UserAccountModel.getUserInfo().getLoginTypeName() : LoginType.WX.loginTypeName()),
                    AppContext.getContext(), this));
        } else if (inviet == INVITE_INFO) {

            addInterceptor(new FetchInviteGroupInfoInterceptor(AppContext.getContext(), this));
        }else {

            addInterceptor(new CancelInviteInterceptor(AppContext.getContext(), this));
        }

    }

    public void start(InviteInfo inviteInfo) {
        proceed(inviteInfo);
    }
}
