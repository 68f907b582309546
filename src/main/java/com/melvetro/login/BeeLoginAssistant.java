/*
 * Static entry point for a login SDK. `init` pushes configuration into shared `Constant` fields,
 * `UiModel` and a "loginSdk" `HttpManager` profile, and the other methods then open pages, start
 * chain objects or call that profile's `ILoginService`. The chain-based calls (background login,
 * invite, free membership) each build a fresh chain with an `ILoginChainCallback` adapter. The
 * adapter maps the chain's success and failure onto the caller's narrower callback and often
 * replaces unrecognised failure codes with -1. The profile edits (nickname, birthday, sex) check
 * their input and connectivity first, then run the request on the IO scheduler and report on the
 * Android main thread. The statistics setters add header or body parameters to the same "loginSdk"
 * profile that every request here goes through.
 */
package com.melvetro.login;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.melvetro.login.api.IAvatarChangeCallback;
import com.melvetro.login.api.IBindPhoneCallback;
import com.melvetro.login.api.IBindThirdCallback;
import com.melvetro.login.api.IBirthUploadCallback;
import com.melvetro.login.api.INicknameChangeCallback;
import com.melvetro.login.api.IParamCallback;
import com.melvetro.login.api.IRouteCallback;
import com.melvetro.login.api.ISexUploadCallback;
import com.melvetro.login.api.IVerifyCallback;
import com.melvetro.login.main.LoginChainMainFragment;
import com.melvetro.login.main.bind.phone.BindPhoneFragment;
import com.melvetro.login.main.bind.third.BindThirdExecutor;
import com.melvetro.login.main.cancellation.CancellationFragment;
import com.melvetro.login.main.cancellation.CancellationPageFragment;
import com.melvetro.login.main.event.free.FreeVipEventChain;
import com.melvetro.login.main.intercepter.invite.bean.InviteInfo;
import com.melvetro.login.main.invite.InviteChain;
import com.melvetro.login.main.privacy.IPrivacyClickListener;
import com.melvetro.login.main.silent.ISilentLoginCallback;
import com.melvetro.login.main.silent.SilentLoginChain;
import com.melvetro.login.main.verify.phone.LoginPhoneVerifyFragment;
import com.melvetro.sbookkeeping.imagepicker.ImagePickerConfig;
import com.melvetro.login.main.widget.imagepicker.MimeType;
import com.melvetro.login.main.widget.imagepicker.ui.LoginPickerFragment;
import com.melvetro.login.net.BeeNetParamHelper;
import com.melvetro.login.net.ILoginService;
import com.melvetro.login.route.BeeLoginRoute;
import com.melvetro.login.utils.CodeUtils;
import com.melvetro.login.utils.LoginNetUtils;
import com.melvetro.login.utils.LoginPackageUtils;
import com.melvetro.login.utils.PrivacyUtil;
import com.melvetro.login.utils.ViewUtils;
import com.lanlelin.net.CysResponse;
import com.lanlelin.net.NetParamBean;
import com.lanlelin.net.interfaces.ICustomParamCallback;
import com.login.base.api.IInviteCallback;
import com.login.base.api.IInviteGroupCallback;
import com.login.base.api.ILoginCallback;
import com.login.base.api.ILoginChainCallback;
import com.login.base.api.ILoginPageCallback;
import com.login.base.api.IObtainResultCallback;
import com.login.base.repository.BeeLoginConfigure;
import com.login.base.repository.Constant;
import com.login.base.repository.LoginType;
import com.login.base.repository.UiModel;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.UserInfo;

import app.backup.LogUtils;
import app.backup.NetworkUtils;
import app.backup.PackageUtils;
import app.backup.ResourceUtils;
import app.backup.ItemValidator;
import app.backup.ToastUtils;
import app.backup.AppContext;
import app.backup.CollectionUtils;
import app.backup.HttpManager;

import io.reactivex.FlowableSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * All state is static, so the values set here are process-wide, and a later call to any setter
 * overwrites the earlier value.
 */
public class BeeLoginAssistant {

	// 屏幕dpi
	public static int sHdpi = 720;
	// 是否支持一键登录
	private static boolean sSupportQuickLogin;
	// 用户是否经过授权的
	private static boolean sUserAuthorized;
	// 是否是弹框授权得
	private static boolean sDialogAuthorized;
	//app name
	private static String sAppName;

	/**
	 * 初始化
	 */
	public static void init(BeeLoginConfigure builder) {
		// A null configure object skips all of this configuration, but `calculateDpi` below still
		// runs.
		if (null != builder) {
			Constant.WX_APP_ID = builder.getWxAppId();
			Constant.QQ_APP_ID = builder.getQqAppId();
			Constant.HTTP_KEY = builder.getHttpKey();
			LoginNetUtils.setBackHost(builder.getHost());
			UiModel.getInstance().setUiBuilder(builder.getUiBuilder());

			BeeLoginConfigure.FuncBuilder funcBuilder = builder.getFuncBuilder();
			if (null != funcBuilder) {
				// Without a `FuncBuilder`, the three `Constant` flags keep whatever values they
				// already had.
				Constant.sPhoneBindCheckExist = funcBuilder.isPhoneBindCHeckExist();
				Constant.sWxBindCheckExist = funcBuilder.isWxBindCheckExist();
				Constant.sManualClosePage = funcBuilder.isManualClosePage();
			}

			// The key is registered under the same "loginSdk" profile name that `createService`
			// uses for every request built in this class.
			HttpManager.getInstance().setKey("loginSdk", builder.getHttpKey());

			// A null or empty package name from the configure object falls back to the app's own
			// package name.
			HttpManager.getInstance().addBodyParam("loginSdk", "package", TextUtils.isEmpty(builder.getPackageName()) ? PackageUtils.getPackageName() : builder.getPackageName());
			HttpManager.getInstance().addBodyParam("loginSdk", "brand", Build.BRAND);
			HttpManager.getInstance().addBodyParam("loginSdk", "installTime", LoginPackageUtils.getAppInstallTime(AppContext.get()));
			// `BeeNetParamHelper.getUMID` is called inside `createParam` rather than once here, so
			// the umid is read each time the callback runs, not fixed at init.
			HttpManager.getInstance().addCustomParamCallback("loginSdk", new ICustomParamCallback() {
				@Override
				public List<NetParamBean> createParam() {
					List<NetParamBean> list = new ArrayList<>();
					list.add(new NetParamBean("umid", BeeNetParamHelper.getUMID()));
					return list;
				}
			});
			// The same umid parameter is registered a second time through the extra-param hook, so
			// both callback lists supply it.
			HttpManager.getInstance().addExtraParamCallback("loginSdk", new ICustomParamCallback() {
				@Override
				public List<NetParamBean> createParam() {
					List<NetParamBean> list = new ArrayList<>();
					list.add(new NetParamBean("umid", BeeNetParamHelper.getUMID()));
					return list;
				}
			});

		}

		// Runs even when the builder is null, so each `init` call refreshes `sHdpi`.
		calculateDpi();
	}

	/**
	 * 是否支持一键登录
	 */
	public static void setSupportQuickLogin(boolean isSupport) {
		// Only stored; within this class the flag is read solely by its getter.
		sSupportQuickLogin = isSupport;
	}

	public static boolean isSupportQuickLogin() {
		return sSupportQuickLogin;
	}

	/**
	 * 设置用户是否经过授权
	 */
	public static void setUserAuthorized(boolean auth) {
		sUserAuthorized = auth;
	}

	public static boolean isUserAuthorized() {
		return sUserAuthorized;
	}

	/**
	 * 是否是弹框授权进入的
	 */
	public static void setDialogAuthorized(boolean dialog) {
		sDialogAuthorized = dialog;
	}

	public static boolean isDialogAuthorized() {
		return sDialogAuthorized;
	}

	/**
	 * 后台登录，失败时回调onLoginFailed
	 */
	public static void loginInBackground(String uuid, ISilentLoginCallback callback) {
		// A new chain is built on each call, so calls do not share chain state; `onLoginStart` is
		// ignored, and a null callback simply drops the results.
		SilentLoginChain chain = new SilentLoginChain(new ILoginChainCallback() {

			@Override
			public void onLoginStart(LoginType type) {

			}

			@Override
			public void onLoginSuccess(LoginType type, UserInfo userInfo) {
				if (null != callback) {
					callback.onLoginSuccess(type, userInfo);
				}
			}

			@Override
			public void onLoginFailed(int code, String msg) {
				if (null != callback) {
					callback.onLoginFailed(code, msg);
				}
			}
		});

		// The uuid is passed on as given; the check for a null or empty uuid happens only in the
		// overload that reads the stored user.
		chain.start(uuid);
	}

	public static void toOnceLoginPage(ILoginPageCallback callback) {
		toOnceLoginPage(LoginType.PHOHE, callback);
	}

	public static void toOnceLoginPage(LoginType type, ILoginPageCallback callback) {
		toOnceLoginPage(type, null, callback);
	}

	public static void toOnceLoginPage(BeeLoginParam param, ILoginPageCallback callback) {
		toOnceLoginPage(LoginType.PHOHE, param, callback);
	}

	public static void toOnceLoginPage(LoginType type, BeeLoginParam param, ILoginPageCallback callback) {

		// The object returned by `BeeLoginParam.cloneParam`, given login target 1, is what reaches
		// `toLoginPage`; the caller's param is never passed on directly.
		BeeLoginParam newParam = BeeLoginParam.cloneParam(param).setLoginTarget(1).buildParam();
		toLoginPage(type, newParam, callback);
	}

	/**
	 * 登录页面入口，默认进入手机登录页
	 */
	public static void toLoginPage(ILoginPageCallback callback) {
		toLoginPage(LoginType.PHOHE, callback);
	}

	public static void toLoginPage(LoginType type, ILoginPageCallback callback) {
		toLoginPage(type, null, callback);
	}

	public static void toLoginPage(BeeLoginParam param, ILoginPageCallback callback) {
		toLoginPage(LoginType.PHOHE, param, callback);
	}


	public static void toLoginPage(LoginType type, BeeLoginParam param, ILoginPageCallback callback) {

		// Every `toLoginPage` and `toOnceLoginPage` overload ends here. A missing type defaults to
		// `LoginType.PHOHE` and a missing param to null before `LoginChainMainFragment.start`
		// opens the page.
		LoginChainMainFragment.start(type, param, callback);
	}


	/**
	 * 后台登录，使用当前用户的uuid，失败时回调onLoginFailed
	 */
	public static void loginInBackground(ISilentLoginCallback callback) {
		// A null user and an empty uuid both take the failure path below, which reports code -1
		// instead of starting a chain.
		UserInfo userInfo = UserAccountModel.getUserInfo();
		if (null != userInfo) {
			String uuid = userInfo.getUuid();
			if (!TextUtils.isEmpty(uuid)) {
				loginInBackground(uuid, callback);
				return;
			}
		}

		// The failure is logged under the "loginSdk" tag, then reported with code -1 only if a
		// callback exists.
		LogUtils.error("loginSdk", "UUID\u83b7\u53d6\u5931\u8d25");
		if (null != callback) {
			callback.onLoginFailed(-1, "\u767b\u5f55\u5931\u8d25");
		}
	}

	/**
	 * 后台登录，只回调onLoginSuccess，失败时不回调
	 */
	public static void loginInBackground(String uoid, ILoginCallback callback) {
		// Differs from the `ISilentLoginCallback` overload only in the adapter, whose failure
		// method has an empty body.
		SilentLoginChain chain = new SilentLoginChain(new ILoginChainCallback() {

			@Override
			public void onLoginStart(LoginType type) {

			}

			@Override
			public void onLoginSuccess(LoginType type, UserInfo userInfo) {
				if (null != callback) {
					callback.onLoginSuccess(type, userInfo);
				}
			}

			@Override
			public void onLoginFailed(int code, String msg) {
			}
		});

		chain.start(uoid);
	}

	/**
	 * 后台登录，使用当前用户的uuid，只回调onLoginSuccess，失败时不回调
	 */
	public static void loginInBackground(ILoginCallback callback) {
		UserInfo userInfo = UserAccountModel.getUserInfo();
		if (null != userInfo) {
			String uuid = userInfo.getUuid();
			if (!TextUtils.isEmpty(uuid)) {
				loginInBackground(uuid, callback);
				return;
			}
		}

		// With no uuid the error is only logged; this path never invokes the caller's callback.
		LogUtils.error("loginSdk", "UUID\u83b7\u53d6\u5931\u8d25");
	}

	/**
	 * 将手机认证的结果回调出去
	 */
	public static void verifyPhone(String phone, IVerifyCallback callback) {
		// Each guard reports through `onBindFailed` when a callback exists, otherwise falls back
		// to a toast, and then returns without opening the page.
		if (!UserAccountModel.isLogin()) {
			if (null != callback) {
				callback.onBindFailed("\u8bf7\u5148\u767b\u5f55");
			} else {
				ToastUtils.show("\u8bf7\u5148\u767b\u5f55");
			}
			return;
		}

		// A null or empty phone takes this path, for example a logged-in user with no bound number
		// reached through the one-argument overload below.
		if (TextUtils.isEmpty(phone)) {
			if (null != callback) {
				callback.onBindFailed("\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7");
			} else {
				ToastUtils.show("\u8bf7\u5148\u7ed1\u5b9a\u624b\u673a\u53f7");
			}
			return;
		}

		// Only reached for a logged-in user with a non-empty phone.
		LoginPhoneVerifyFragment.start(phone, callback);
	}

	/**
	 * 将手机认证的结果回调出去
	 */
	public static void verifyPhone(IVerifyCallback callback) {
		if (!UserAccountModel.isLogin()) {
			if (null != callback) {
				callback.onBindFailed("\u8bf7\u5148\u767b\u5f55");
			} else {
				ToastUtils.show("\u8bf7\u5148\u767b\u5f55");
			}
			return;
		}

		// The stored user's phone goes to the two-argument overload, which repeats the login check
		// and validates the phone itself.
		verifyPhone(UserAccountModel.getUserInfo().getPhone(), callback);
	}

	/**
	 * 绑定手机号
	 */
	public static void bindPhone(IBindPhoneCallback callback) {
		// Unlike `verifyPhone`, a logged-out caller gets only a toast, and the callback is never
		// told.
		if (!UserAccountModel.isLogin()) {
			ToastUtils.show("\u8bf7\u5148\u767b\u5f55");
			return;
		}

		BindPhoneFragment.start(callback);
	}

	/**
	 * 绑定微信
	 */
	public static void bindWx(Activity activity, IBindThirdCallback callback) {
		// Both binding calls delegate straight to `BindThirdExecutor`, with no login check in this
		// class.
		BindThirdExecutor.bindWx(activity, callback);
	}

	/**
	 * 绑定QQ
	 */
	public static void bindQQ(IBindThirdCallback callback) {
		BindThirdExecutor.bindQQ(callback);
	}

	/**
	 * 更换头像
	 */
	public static void changeAvatar(String uuid, IAvatarChangeCallback callback) {
		// The picker is limited to images, in single-selection mode with a camera entry and a
		// total of one item.
		ImagePickerConfig config = new ImagePickerConfig.Builder()
				.setMimeTypes(MimeType.ofImage())
				.setSingleMode(true)
				.showCamera(true)
				.setTotalCnt(1).build();
		// The caller's callback is wrapped so that the stored pick callback is reset to null after
		// either `onComplete` or `onError`.
		LoginPickerFragment.start(config, uuid, new IAvatarChangeCallback() {
			@Override
			public void onComplete(String avatar) {
				if (null != callback) {
					callback.onComplete(avatar);
				}
				LoginPickerFragment.setPickCallback(null);
			}

			@Override
			public void onError(int code,String msg) {
				if (null != callback) {
					callback.onError(code,msg);
				}
				LoginPickerFragment.setPickCallback(null);
			}
		});
	}

	/**
	 * 更换昵称
	 */
	public static void uploadNickName(String uuid, String name, INicknameChangeCallback callback) {
		// Code 4006 marks a null or empty uuid or name, and 4005 below marks no network; both
		// return before any request is built.
		if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(name)) {
			if (null != callback) {
				callback.onError(4006, ResourceUtils.getString(R.string.login_change_nickname_failed));
			}
			return;
		}
		if (!NetworkUtils.isConnected(AppContext.get())) {
			if (null != callback) {
				callback.onError(4005, ResourceUtils.getString(R.string.login_no_network));
			}
			return;
		}

		// `subscribeOn(Schedulers.io())` runs the request off the main thread, and
		// `observeOn(AndroidSchedulers.mainThread())` delivers `onNext` and `onError` on the main
		// thread.
		HttpManager.getInstance().createService("loginSdk", ILoginService.class).uploadName(LoginNetUtils.convertHost(LoginNetUtils.MODIFY_INFO), name, uuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<CysResponse<UserInfo>>() {
			@Override
			public void onSubscribe(Subscription s) {
				if (null != s) {
					// Reactive Streams emits nothing until demand is requested, so without this
					// call `onNext` would never run; `Long.MAX_VALUE` asks for unbounded demand.
					s.request(Long.MAX_VALUE);
				}
			}

			@Override
			public void onNext(CysResponse<UserInfo> response) {
				// Success needs a non-null response, code 1 and non-null data; the name reported
				// comes from the server's data, not from the argument.
				if (null != response && response.code == 1 && null != response.data && null != callback) {
					callback.onComplete(response.data.getName());
				} else if (null != callback) {
					// Any other response code is reported as is, so a code of 0 becomes
					// `onError(0, ...)`; a null response reports -1.
					callback.onError(null != response ? response.code : -1, ResourceUtils.getString(R.string.login_change_nickname_failed));
				}
			}

			@Override
			public void onError(Throwable t) {
				// Stream failures land here and always map to -1; the throwable's message is
				// logged only when a callback exists.
				if (null != callback) {
					LogUtils.error("changeNickName", "onError s:" + (null != t ? t.getMessage() : "onError"));
					callback.onError(-1, ResourceUtils.getString(R.string.login_change_nickname_failed));
				}
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * 更新生日
	 */
	public static void uploadBrithDay(long brithDayInMills, String uuid, IBirthUploadCallback callback) {
		// Only the uuid is checked; any birthday value, including 0 or a negative number, is sent.
		if (TextUtils.isEmpty(uuid)) {
			if (null != callback) {
				callback.onError(4006, ResourceUtils.getString(R.string.login_change_birth_failed));
			}
			return;
		}
		if (!NetworkUtils.isConnected(AppContext.get())) {
			if (null != callback) {
				callback.onError(4005, ResourceUtils.getString(R.string.login_no_network));
			}
			return;
		}

		// The millisecond value is truncated to whole seconds before sending, so 1500 becomes "1".
		HttpManager.getInstance().createService("loginSdk", ILoginService.class).uploadBirthday(LoginNetUtils.convertHost(LoginNetUtils.MODIFY_INFO), String.valueOf(TimeUnit.MILLISECONDS.toSeconds(brithDayInMills)), uuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<CysResponse<UserInfo>>() {
			@Override
			public void onSubscribe(Subscription s) {
				if (null != s) {
					s.request(Long.MAX_VALUE);
				}
			}

			@Override
			public void onNext(CysResponse<UserInfo> response) {
				if (null != response && response.code == 1 && null != response.data && null != callback) {
					long birth = response.data.getBrithDayInMills();
					// If the returned data holds 0, the value the caller passed in is reported
					// instead.
					if (birth == 0) {
						birth = brithDayInMills;
					}
					callback.onComplete(birth);
				} else if (null != callback) {
					callback.onError(null != response ? response.code : -1, ResourceUtils.getString(R.string.login_change_birth_failed));
				}
			}

			@Override
			public void onError(Throwable t) {
				if (null != callback) {
					LogUtils.error("uploadBrithDay", "onError s:" + (null != t ? t.getMessage() : "onError"));
					callback.onError(-1, ResourceUtils.getString(R.string.login_change_birth_failed));
				}
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * 更换性别
	 */
	public static void uploadSex(int sex, String uuid, ISexUploadCallback callback) {
		// The sex value is not range-checked here and is sent as its decimal string, so 2 becomes
		// "2".
		if (TextUtils.isEmpty(uuid)) {
			if (null != callback) {
				callback.onError(4006, ResourceUtils.getString(R.string.login_change_sex_failed));
			}
			return;
		}
		if (!NetworkUtils.isConnected(AppContext.get())) {
			if (null != callback) {
				callback.onError(4005, ResourceUtils.getString(R.string.login_no_network));
			}
			return;
		}

		HttpManager.getInstance().createService("loginSdk", ILoginService.class).uploadSex(LoginNetUtils.convertHost(LoginNetUtils.MODIFY_INFO), String.valueOf(sex), uuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<CysResponse<UserInfo>>() {
			@Override
			public void onSubscribe(Subscription s) {
				if (null != s) {
					s.request(Long.MAX_VALUE);
				}
			}

			@Override
			public void onNext(CysResponse<UserInfo> response) {
				if (null != response && response.code == 1 && null != response.data && null != callback) {
					// On success, the value reported is the one in the server's data, not the
					// argument.
					callback.onComplete(response.data.getSex());
				} else if (null != callback) {
					callback.onError(null != response ? response.code : -1, ResourceUtils.getString(R.string.login_change_sex_failed));
				}
			}

			@Override
			public void onError(Throwable t) {
				if (null != callback) {
					LogUtils.error("uploadSex", "onError s:" + (null != t ? t.getMessage() : "onError"));
					callback.onError(-1, ResourceUtils.getString(R.string.login_change_sex_failed));
				}
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * 注销账号入口，需要传入 FragmentManager
	 */
	public static void cancellationAccount(FragmentManager fragmentManager, CancellationFragment.OnCancellationCallback callback) {
		// Shows the fragment through the caller's `FragmentManager`, whereas the overload below
		// starts `CancellationPageFragment` without one.
		CancellationFragment.show(fragmentManager, callback);
	}

	/**
	 * 新注销页
	 */
	public static void cancellationAccount(CancellationPageFragment.OnCancellationCallback callback) {
		CancellationPageFragment.start(callback);
	}

	/**
	 * 获取邀请成员信息
	 */
	public static void fetchInviteGroupInfo(String uuid, IInviteGroupCallback callback) {
		// The chain is constructed with 2, and its `InviteInfo` carries only the uuid, with empty
		// strings in the other two slots.
		InviteChain chain = new InviteChain(2, new ILoginChainCallback() {
			
			@Override
			public void onLoginSuccess(LoginType type, UserInfo userInfo) {
				if (null != callback) {
					// A success without a non-empty member list is still reported as a failure
					// with code -1.
					if (null != userInfo && CollectionUtils.isNotEmpty(userInfo.getMembers())) {
						callback.onSuccess(userInfo.getMembers());
					} else {
						callback.onFailed(-1, "\u6ca1\u6709\u6210\u5458\u4fe1\u606f");
					}
				}
			}

			@Override
			public void onLoginStart(LoginType type) {

			}

			@Override
			public void onLoginFailed(int code, String msg) {

				if (null != callback) {
					// Codes accepted by `CodeUtils.hasInviteBlank` pass through with the chain's
					// message; any other code is replaced by -1 and a fixed message.
					if (CodeUtils.hasInviteBlank(code)) {
						callback.onFailed(code,msg);
					} else {
						callback.onFailed(-1, "\u6ca1\u6709\u6210\u5458\u4fe1\u606f");
					}
				}

			}
		});

		InviteInfo inviteInfo = new InviteInfo(uuid, "", "");
		chain.start(inviteInfo);
	}


	/**
	 * 获取当前用户的邀请成员信息
	 */
	public static void fetchInviteGroupInfo(IInviteGroupCallback callback) {
		// A missing user or empty uuid reports `onFailed(-1, ...)` without starting a chain.
		UserInfo userInfo = UserAccountModel.getUserInfo();
		if (null != userInfo) {
			String uuid = userInfo.getUuid();
			if (!TextUtils.isEmpty(uuid)) {
				fetchInviteGroupInfo(uuid, callback);
				return;
			}
		}

		LogUtils.error("loginSdk", "UUID\u83b7\u53d6\u5931\u8d25");
		if (null != callback) {
			callback.onFailed(-1, "\u6ca1\u6709\u6210\u5458\u4fe1\u606f");
		}
	}

	/**
	 * 添加邀请关系
	 */
	public static void addInvite(String uuid,String inviteCode, IInviteCallback callback) {
		// Built with 0, and the invite code goes in the second `InviteInfo` slot; `cancelInvite`
		// uses 1 and the third slot.
		InviteChain chain = new InviteChain(0, new ILoginChainCallback() {
			@Override
			public void onLoginStart(LoginType type) {

			}

			@Override
			public void onLoginSuccess(LoginType type, UserInfo userInfo) {
				if (null != callback) {
					// The user info from the chain is forwarded unchanged.
					callback.onSuccess(userInfo);
				}
			}

			@Override
			public void onLoginFailed(int code, String msg) {
				if (null != callback) {
					if (CodeUtils.hasInviteBlank(code)) {
						callback.onFailed(code,msg);
					} else {
						callback.onFailed(-1, "\u7ed1\u5b9a\u5931\u8d25");
					}

				}
			}
		});

		InviteInfo inviteInfo = new InviteInfo(uuid, inviteCode, "");
		chain.start(inviteInfo);
	}

	/**
	 * 解绑邀请关系
	 */
	public static void cancelInvite(String uuid,String inviteCode, IInviteCallback callback) {
		InviteChain chain = new InviteChain(1, new ILoginChainCallback() {

			@Override
			public void onLoginStart(LoginType type) {

			}

			@Override
			public void onLoginSuccess(LoginType type, UserInfo userInfo) {
				if (null != callback) {
					// Success always reports null rather than the chain's user info.
					callback.onSuccess(null);
				}
			}

			@Override
			public void onLoginFailed(int code, String msg) {
				if (null != callback) {
					// Every failure becomes -1 with a fixed message; unlike `addInvite`, the
					// chain's code is not checked.
					callback.onFailed(-1, "\u89e3\u7ed1\u5931\u8d25");
				}

			}
		});

		// The code goes in the third `InviteInfo` slot and the second stays empty, the reverse of
		// `addInvite`.
		InviteInfo inviteInfo = new InviteInfo(uuid, "", inviteCode);
		chain.start(inviteInfo);
	}

	/**
	 * 领取免费会员，使用当前用户的uuid
	 */
	public static void obtainFreeVip(IObtainResultCallback callback) {
		// With no stored user, an empty id is passed on, so the chain still starts and its own
		// outcome reaches the callback.
		if (null != UserAccountModel.getUserInfo()) {
			obtainFreeVip(UserAccountModel.getUserInfo().getUuid(), callback);
		} else {
			obtainFreeVip("", callback);
		}
	}

	/**
	 * 领取免费会员
	 */
	public static void obtainFreeVip(String uoid, IObtainResultCallback callback) {
		// `onLoginSuccess` maps to a no-argument `onSuccess`, which discards the user info.
		FreeVipEventChain chain = new FreeVipEventChain(new ILoginChainCallback() {
			@Override
			public void onLoginStart(LoginType type) {

			}

			@Override
			public void onLoginSuccess(LoginType type, UserInfo userInfo) {
				if (null != callback) {
					callback.onSuccess();
				}
			}

			@Override
			public void onLoginFailed(int code, String msg) {
				if (null != callback) {
					// Codes accepted by `CodeUtils.hasFreeVipBlank` keep their code and message;
					// all others become -1 with a fixed message.
					if (CodeUtils.hasFreeVipBlank(code)) {
						callback.onFailed(code,msg);
					} else {
						callback.onFailed(-1, "\u9886\u53d6\u5931\u8d25");
					}
				}
			}
		});
		chain.start(uoid);
	}

	/**
	 * 设置统计信息，UID
	 */
	public static void setUid(String uid) {
		// A value that `ItemValidator` rejects leaves the previous `Constant` value and HTTP
		// parameters in place; an accepted uid is added both as a header and as a body parameter.
		if (ItemValidator.isValid(uid)) {
			Constant.UID_VALUE = uid;
			HttpManager.getInstance().addHeaderParam("loginSdk", "uid", uid);
			HttpManager.getInstance().addBodyParam("loginSdk", "uid", uid);
		}

	}

	/**
	 * 设置统计信息，OAID
	 */
	public static void setOaid(String oaid) {
		// Unlike `setUid` and `setUMid`, the oaid is added only as a body parameter, not as a
		// header.
		if (ItemValidator.isValid(oaid)) {
			Constant.OAID_VALUE = oaid;
			HttpManager.getInstance().addBodyParam("loginSdk", "oaid", oaid);
		}

	}

	/**
	 * 设置统计信息，UMID
	 */
	public static void setUMid(String umid) {
		// Stored in `Constant.UMID_VALUE`, which is separate from the umid that the init callbacks
		// fetch through `BeeNetParamHelper`.
		if (ItemValidator.isValid(umid)) {
			Constant.UMID_VALUE = umid;
			HttpManager.getInstance().addHeaderParam("loginSdk", "umid", umid);
			HttpManager.getInstance().addBodyParam("loginSdk", "umid", umid);
		}
	}

	/**
	 * 设置统计信息，第一次启动的时间
	 */
	public static void setFirstLaunchTime(long second) {
		// Zero and negative values are ignored; a positive value is sent as its decimal string, so
		// 1700 becomes "1700".
		if (second > 0) {
			Constant.FIRST_LAUNCH_TIME_VALUE = second;
			HttpManager.getInstance().addBodyParam("loginSdk", "firstLaunchTime", String.valueOf(second));
		}
	}

	/**
	 * 设置统计信息：渠道号
	 */
	public static void setInstallChannel(String installChannel) {
		// Added to the body only; the value is not kept in `Constant`.
		if (ItemValidator.isValid(installChannel)) {
			HttpManager.getInstance().addBodyParam("loginSdk", "installChannel", installChannel);
		}
	}

	/**
	 * 设置统计信息：app版本号
	 */
	public static void setAppVersion(String appVersion, String appVersionCode) {
		// Only `appVersion` goes through `ItemValidator`; `appVersionCode` is added whenever
		// `appVersion` passes.
		if (ItemValidator.isValid(appVersion)) {
			HttpManager.getInstance().addBodyParam("loginSdk", "appVersion", appVersion);
			HttpManager.getInstance().addBodyParam("loginSdk", "appVersionCode", appVersionCode);
		}
	}

	/**
	 * 设置统计信息：app安装时的版本号
	 */
	public static void setAppInstallVersion(String version) {
		if (ItemValidator.isValid(version)) {
			HttpManager.getInstance().addBodyParam("loginSdk", "install_app_version", version);
		}
	}

	/**
	 * 设置参数
	 */
	public static void setParamCallback(IParamCallback callback) {
		// Pure delegation; `BeeNetParamHelper` holds the callback.
		BeeNetParamHelper.setCallback(callback);
	}

	/**
	 * 设置路由回调
	 */
	public static void setRouteCallback(IRouteCallback callback) {
		BeeLoginRoute.setRouteCallback(callback);
	}

	/**
	 * 点击协议
	 */
	public static void setPrivacyClickListener(IPrivacyClickListener listener) {
		PrivacyUtil.setPrivacyClickListener(listener);
	}

	/**
	 * 获取app名称
	 */
	public static String getAppName() {
		return sAppName;
	}

	/**
	 * 设置app名称
	 */
	public static void setAppName(String appName) {
		sAppName = appName;
	}

	/**
	 * 添加http头
	 */
	public static void addHttpHeader(String key, String value) {
		// A null or empty key or value is dropped silently, with no error or log.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			HttpManager.getInstance().addHeaderParam("loginSdk", key, value);
		}
	}

	/**
	 * 添加http body
	 */
	public static void addHttpBody(String key, String value) {
		// Same rule as headers: both key and value must be non-empty, or nothing is added.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			HttpManager.getInstance().addBodyParam("loginSdk", key, value);
		}
	}

	/**
	 * 退出登录，清除用户信息
	 */
	public static void logout() {
		// This method touches none of the static flags, app name or HTTP parameters set elsewhere
		// in this class.
		UserAccountModel.clearUserInfo();
	}

	/**
	 * 计算dpi
	 */
	private static void calculateDpi() {
		// `ViewUtils.getDpi` returns a float that is truncated toward zero below, so 440.7 becomes
		// 440.
		float less = ViewUtils.getDpi(AppContext.get());
		LogUtils.d("loginSdk", "calculateDpi:" + less);

		// A result of 0 keeps the previous `sHdpi`, which starts at 720 until a calculation
		// succeeds.
		if (less == 0) {
			return;
		}
		sHdpi = (int) less;
	}
}
