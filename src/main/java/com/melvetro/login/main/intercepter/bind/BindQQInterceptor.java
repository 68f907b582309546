/*
 * Binds a QQ account to the signed-in user. intercept accepts only a QQAuthInfo that passes
 * validation, checks the network, then sends the access token, app id, open id and the current
 * user's uuid to the bindQQ endpoint. No checkExist flag is sent. The call runs on the io
 * scheduler and is observed on the Android main thread. A reply with code 1 and data goes to
 * assertProceed. Replies 1010 and 1009 get fixed messages, and any other failure is forwarded
 * through assertTerminate as a LoginError.
 */
package com.melvetro.login.main.intercepter.bind;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.auth.bean.QQAuthInfo;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.BaseLoginBean;
import com.login.base.repository.bean.LoginError;
import com.login.base.repository.bean.UserInfo;

import app.backup.LogUtils;
import app.backup.NetworkUtils;
import app.backup.ResourceUtils;
import app.backup.AppContext;
import app.backup.ParamValidator;
import app.backup.HttpManager;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BindQQInterceptor extends BaseLoginInterceptor<BaseLoginBean> {
    private static final String TAG = "BindQQInterceptor";
    public BindQQInterceptor(Context context, ProceedListener proceedListener) {
        super(context,proceedListener);
    }

    @Override
    public void intercept(BaseLoginBean loginBean) {
        // instanceof is false for null, so a null bean is also rejected here with 4004.
        if(!(loginBean instanceof QQAuthInfo)){
            LogUtils.info("loginSdk",TAG+" loginBean无效："+loginBean);
            assertTerminate(new LoginError(4004));
            return;
        }
        // The cast cannot fail because of the type check above.
        final QQAuthInfo authInfo=(QQAuthInfo) loginBean;
        // Validation runs only after the type check, so ParamValidator always receives a
        // QQAuthInfo.
        if(!ParamValidator.isValid(authInfo)){
            LogUtils.info("loginSdk",TAG+" authInfo无效："+authInfo);
            assertTerminate(new LoginError(4004));
            return;
        }
        // A missing network ends with 4005 and the localized text, before any request is built.
        if(!NetworkUtils.isConnected(AppContext.get())){
            assertTerminate(new LoginError(4005,ResourceUtils.getString(R.string.login_no_network)));
            return;
        }

        // The uuid is read from UserAccountModel when the call is made.
        HttpManager.getInstance().create("loginSdk",ILoginService.class).bindQQ(LoginNetUtils.convertHost(LoginNetUtils.MODIFY_INFO),
                authInfo.getAccessToken(),
                authInfo.getAppId(),
                authInfo.getOpenId(),
                UserAccountModel.getUserInfo().getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CysResponse<UserInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for every item at once so the reply is pushed as soon as it
                        // arrives.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(CysResponse<UserInfo> s) {
                        // Both code 1 and non-null data are required. Code 1 with null data ends
                        // as LoginError(1, s.msg) through the last inner branch.
                        if(s!=null&&s.code==1&&s.data!=null){
                            LogUtils.debug("loginSdk",TAG+" onNext s:"+s.data);
                            assertProceed(s.data);
                        }else if(s!=null){
                            // Each non-success reply is logged at info level before it is mapped.
                            LogUtils.info("loginSdk",TAG+" code:"+s.code+" msg:"+s.msg);
                            //绑定其他QQ号
                            if(s.code==1010){
                                // Code 1010 always maps to this fixed message, whatever was sent.
                                assertTerminate(new LoginError(1010, "绑定失败，请绑定其他QQ号"));
                            }else if(s.code==1009){//绑定QQ失败，已绑定QQ
                                // Code 1009 keeps its code, but the server's message is replaced.
                                assertTerminate(new LoginError(s.code, "绑定失败，您已绑定QQ，不能再绑定"));
                            }else{
                                // Any other code passes through with the server's own code and
                                // message.
                                assertTerminate(new LoginError(s.code, s.msg));
                            }
                        }else{
                            LogUtils.info("loginSdk",TAG+" 绑定QQ号返回结果有问题");
                            // A null reply becomes 4004, because there is no code to forward.
                            assertTerminate(new LoginError(4004));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.debug("loginSdk",TAG+" onError t:"+t.getMessage());
                        // Stream errors all become 4004, and the detail goes only to the debug
                        // log.
                        assertTerminate(new LoginError(4004));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
