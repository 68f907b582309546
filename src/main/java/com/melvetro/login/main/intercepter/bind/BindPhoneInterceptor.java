/*
 * Binds a phone number to the signed-in account. intercept checks the PhoneAuthInfo and the
 * network, then sends the phone number, the verify code, the current user's uuid and the
 * checkExist flag to the bindPhone endpoint. The request runs on the io scheduler and its reply
 * arrives on the Android main thread. A reply with code 1 and non-null data passes the returned
 * UserInfo to assertProceed. Every other reply, null reply or stream error is reported as a
 * LoginError through assertTerminate.
 */
package com.melvetro.login.main.intercepter.bind;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.intercepter.auth.bean.PhoneAuthInfo;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.UserAccountModel;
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

public class BindPhoneInterceptor extends BaseLoginInterceptor<PhoneAuthInfo> {
    private static final String TAG="BindPhoneInterceptor";
    public BindPhoneInterceptor(Context context, ProceedListener proceedListener) {
        super(context, proceedListener);
    }

    @Override
    public void intercept(final PhoneAuthInfo authInfo) {
        // Input that fails validation ends with code 4004. The return stops the method here, so no
        // request is sent.
        if (!ParamValidator.isValid(authInfo)) {
            LogUtils.info(TAG, "authInfo无效：" + authInfo);
            assertTerminate(new LoginError(4004));
            return;
        }
        // Connectivity is checked before building the request, and a failure ends with 4005 and
        // the localized no-network text.
        if(!NetworkUtils.isConnected(AppContext.get())){
            assertTerminate(new LoginError(4005,ResourceUtils.getString(R.string.login_no_network)));
            return;
        }
        // The multi-line string is only concatenated when debug logging is on.
        if(LogUtils.isDebugEnabled()){
            LogUtils.debug("loginSdk",
                    "BindPhoneInterceptor\n"
                            +" phone:"+authInfo.getPhoneNumber()
                            +"\n verifyCode:"+authInfo.getVerifyCode()
                            +"\n uuid:"+ UserAccountModel.getUserInfo().getUuid()
                            +"\n mConfirmD:"+authInfo.isCheckExist()
                   );
        }

         // The uuid is read from UserAccountModel at call time, and the boolean flag goes to the
         // server as an int: checkExist true sends 1, false sends 0.
         HttpManager.getInstance().create("loginSdk",ILoginService.class).bindPhone(LoginNetUtils.convertHost(LoginNetUtils.MODIFY_INFO),
                authInfo.getPhoneNumber(),
                authInfo.getVerifyCode(),
                UserAccountModel.getUserInfo().getUuid(),authInfo.isCheckExist() ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CysResponse<UserInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests an unbounded amount so the single reply is delivered without
                        // backpressure holding it back.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(CysResponse<UserInfo> s) {
                        // Success needs both code 1 and data. A reply with code 1 but null data
                        // falls to the next branch and ends as LoginError(1, s.msg).
                        if(s!=null&&s.code==1&&s.data!=null){
                            LogUtils.debug(TAG,"onNext s:"+s.data);
                            assertProceed(s.data);
                        }else if(s!=null){
                            // Server code 1010 is turned into 1016 with a fixed message only when
                            // checkExist was sent as 1. With checkExist false, the same reply ends
                            // as LoginError(1010, s.msg).
                            if(s.code==1010&&authInfo.isCheckExist()){
                                assertTerminate(new LoginError(1016, "绑定失败，请绑定其他手机号"));
                            }else {
                                assertTerminate(new LoginError(s.code, s.msg));
                            }
                        }else{
                            // A null reply has no code or message to forward, so it becomes the
                            // generic 4004.
                            LogUtils.info(TAG,"手机号获取UUID返回结果有问题");
                            assertTerminate(new LoginError(4004));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.debug(TAG,"onError t:"+t.getMessage());
                        // Any transport or parsing failure collapses to 4004. The throwable's
                        // message is only written to the debug log.
                        assertTerminate(new LoginError(4004));
                    }

                    // Left empty because the outcome is already settled in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }


}
