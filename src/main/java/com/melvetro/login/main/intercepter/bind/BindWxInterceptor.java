/*
 * Binds a WeChat account to the signed-in user. If intercept already receives a UserInfo, it
 * passes it on with no request. Otherwise it needs a valid WXAuthInfo and a network connection,
 * then sends the auth code, the current user's uuid and the checkExist flag to the bindWx
 * endpoint. The reply is observed on the Android main thread. A reply with code 1 and data
 * proceeds with the returned UserInfo. A failed reply goes to handleCode first: code 1018, with
 * Constant.sWxBindCheckExist set, proceeds with a BindRegisterAccountBean. Otherwise codes 1010
 * and 1009 get fixed messages and the rest are forwarded through assertTerminate.
 */
package com.melvetro.login.main.intercepter.bind;

import android.content.Context;

import com.melvetro.login.R;
import com.melvetro.login.main.account.BindRegisterAccountBean;
import com.melvetro.login.main.intercepter.auth.bean.WXAuthInfo;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.utils.LoginNetUtils;
import com.lanlelin.net.CysResponse;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.Constant;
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

public class BindWxInterceptor extends BaseLoginInterceptor<BaseLoginBean> {
    private static final String TAG="BindWxInterceptor";
    public BindWxInterceptor(Context context, ProceedListener proceedListener) {
        super(context, proceedListener);
    }


    @Override
    public void intercept(BaseLoginBean loginBean) {
        // A UserInfo input is treated as a finished bind result and is forwarded unchanged to
        // assertProceed, skipping every check below.
        if(loginBean instanceof UserInfo){
            LogUtils.info("loginSdk",TAG+" 绑定成功："+loginBean);
            assertProceed(loginBean);
            return;
        }
        // Anything that is neither UserInfo nor WXAuthInfo, null included, ends with 4004.
        if(!(loginBean instanceof WXAuthInfo)){
            LogUtils.info("loginSdk",TAG+" loginBean无效："+loginBean);
            assertTerminate(new LoginError(4004));
            return;
        }
        final WXAuthInfo authInfo=(WXAuthInfo) loginBean;
        if(!ParamValidator.isValid(authInfo)){
            LogUtils.info("loginSdk",TAG+" authInfo无效："+authInfo);
            assertTerminate(new LoginError(4004));
            return;
        }
        // The network is checked only after validation, so a malformed bean reports 4004 even when
        // offline.
        if(!NetworkUtils.isConnected(AppContext.get())){
            assertTerminate(new LoginError(4005,ResourceUtils.getString(R.string.login_no_network)));
            return;
        }
        if(LogUtils.isDebugEnabled()){
            LogUtils.debug("loginSdk",TAG+"\n"
                    +"code:"+authInfo.getCode()
                    +"\n"+"uuid:"+UserAccountModel.getUserInfo().getUuid()
                    +"\n"+"isCheckExist:"+authInfo.isCheckExist()
            );
        }
        // The flag is sent as 1 or 0, and the uuid is read from UserAccountModel at call time.
        HttpManager.getInstance().create("loginSdk",ILoginService.class).bindWx(
                LoginNetUtils.convertHost(LoginNetUtils.MODIFY_INFO),
                authInfo.getCode(),
                UserAccountModel.getUserInfo().getUuid(),authInfo.isCheckExist() ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CysResponse<UserInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Unbounded demand, so the reply is delivered without waiting for a
                        // further request.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(CysResponse<UserInfo> s) {
                        // Code 1 with null data does not count as success. It reaches handleCode
                        // and then ends as LoginError(1, s.msg).
                        if(s!=null&&s.code==1&&s.data!=null){
                            LogUtils.debug("loginSdk",TAG+" onNext s:"+s.data);
                            assertProceed(s.data);//绑定微信成功
                        }else if(s!=null){
                            LogUtils.info("loginSdk",TAG+" code:"+s.code+" msg:"+s.msg);
                            // handleCode gets the reply, the auth code sent, and the returned
                            // user's name, or "" when data is null. The fixed mappings below run
                            // only when it returns false. For example, code 1018 with
                            // Constant.sWxBindCheckExist false is not handled and ends as
                            // LoginError(1018, s.msg).
                            if(!handleCode(s,authInfo.getCode(),s.data!=null?s.data.getName():"")){
                                //绑定其他微信号
                                if(s.code==1010){
                                    // Code 1010 always maps to this fixed message.
                                    assertTerminate(new LoginError(1010, "绑定失败，请绑定其他微信号"));
                                }
                                else if(s.code==1009){//绑定失败，已绑定微信
                                    // Code 1009 keeps its code, but the server's message is
                                    // replaced.
                                    assertTerminate(new LoginError(1009, "绑定失败，您已绑定微信，不能再绑定"));
                                }else{
                                    assertTerminate(new LoginError(s.code, s.msg));
                                }
                            }
                        }else{
                            LogUtils.info("loginSdk",TAG+" 绑定微信号返回结果有问题");

                            // A null reply never reaches handleCode and becomes 4004.
                            assertTerminate(new LoginError(4004));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.debug("loginSdk",TAG+" onError t:"+t.getMessage());
                        // Every stream error maps to 4004, and the throwable's text is only
                        // debug-logged.
                        assertTerminate(new LoginError(4004));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     *
     * @param s {@code CysResponse<UserInfo>}
     * @param authCode 微信授权code {@link String}
     * @param bindUserNmae 微信绑定的昵称 {@link String}
     * @return 是否已处理该返回码 {@code boolean}
     */
    private boolean handleCode(CysResponse<UserInfo> s,String authCode,String bindUserNmae){
        // Returns false for null, so the caller falls back to its own mapping. onNext only calls
        // this with a non-null reply.
        if(s==null){
            return false;
        }
        boolean isCode=false;

        // Only code 1018 is handled, and only while the static Constant.sWxBindCheckExist flag is
        // true. Every other code returns false.
        if(s.code==1018&& Constant.sWxBindCheckExist){
            isCode=true;
            // The bean carries the current user's display name, the WeChat name returned with the
            // reply, and the auth code, so the next step can either link an existing account or
            // register a new one.
            BindRegisterAccountBean bindRegisterAccountBean=new BindRegisterAccountBean();
            bindRegisterAccountBean.setBindWxAccount(true);
            bindRegisterAccountBean.setCurUserName(UserAccountModel.getUserInfo().getShowUserName());
            bindRegisterAccountBean.setBindUserName(bindUserNmae);
            bindRegisterAccountBean.setBindCode(authCode);
            // This proceeds instead of terminating, so the failed bind continues down the chain
            // with this bean in place of a UserInfo.
            assertProceed(bindRegisterAccountBean);//绑定其他微信号，需要绑定已有账号或者注册新账号
        }
        return isCode;
    }
}
