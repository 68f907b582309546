package com.melvetro.login.net;

import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.lanlelin.net.CysResponse;
import com.login.base.repository.bean.UserInfo;

import app.backup.Field;
import app.backup.FormEncoded;
import app.backup.Flowable;
import app.backup.Header;
import app.backup.MultipartBody;
import app.backup.Multipart;
import app.backup.Part;
import app.backup.Post;

public interface ILoginService {

    /**
     * phoneCheck is sent as a plain int, so its value is chosen by the caller.
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<LoginInfo>> verifyPhone(@Header String token, @Field("phone") String phone,
                                                 @Field("code") String code, @Field("phoneCheck") int phoneCheck);

    /**
     * Sends only the phone and the checkExist flag, with no code.
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<LoginInfo>> checkCode(@Header String token, @Field("phone") String phone,
                                               @Field("checkExist") int checkExist);

    @FormEncoded
    @Post
    Flowable<CysResponse<LoginInfo>> phoneLogin(@Header String token, @Field("phone") String phone,
                                                @Field("code") String code);

    @FormEncoded
    @Post
    Flowable<CysResponse<LoginInfo>> weXinLogin(@Header String token, @Field("code") String code);

    /**
     * Same three QQ fields as bindQQ, which adds uuid to tie them to an existing account.
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<LoginInfo>> qqLogin(@Header String token, @Field("access_token") String accessToken,
                                             @Field("oauth_consumer_key") String oauthConsumerKey, @Field("openid") String openid);

    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> bindQQ(@Header String token, @Field("access_token") String accessToken,
                                           @Field("oauth_consumer_key") String oauthConsumerKey, @Field("openid") String openid,
                                           @Field("uuid") String uuid);

    /**
     * The WeChat code goes out as "wechatCode" here but as "code" in weXinLogin. confirmD is
     * shared with bindPhone.
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> bindWx(@Header String token, @Field("wechatCode") String code,
                                           @Field("uuid") String uuid, @Field("confirmD") int confirmD);

    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> userInfo(@Header String token, @Field("uuid") String uuid);

    /**
     * cancelLogout is an int flag set by the caller.
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> abandonAccountCancellation(@Header String token,
                                                               @Field("cancelLogout") int cancelLogout,
                                                               @Field("uuid") String uuid);

    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> addInvite(@Header String token,
                                              @Field("uuid") String uuid,
                                              @Field("inviteCode") String inviteCode);

    /**
     * 绑定手机号
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> bindPhone(@Header String token,
                                              @Field("phone") String phone,
                                              @Field("code") String code,
                                              @Field("uuid") String uuid,
                                              @Field("confirmD") int confirmD);

    /**
     * 注销账号
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> cancellationAccount(@Header String token, @Field("uuid") String uuid);

    /**
     * 更新用户名字
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> uploadName(@Header String token,
                                               @Field("name") String name,
                                               @Field("uuid") String uuid);

    /**
     * 更新用户性别
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> uploadSex(@Header String token,
                                              @Field("sex") String sex,
                                              @Field("uuid") String uuid);

    /**
     * 更新用户生日
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> uploadBirthday(@Header String token,
                                                   @Field("birthday") String birthday,
                                                   @Field("uuid") String uuid);

    /**
     * 更新用户头像
     */
    @Multipart
    @Post
    Flowable<CysResponse<UserInfo>> uploadAvatar(@Header String token,
                                                 @Part MultipartBody.Part file,
                                                 @Part("data") String data);

    /**
     * Sends only the uuid. The result comes back as UserInfo.
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> obtainFreeVip(@Header String token,
                                                 @Field("uuid") String uuid);


    /**
     * Takes two accounts: uuid and loveUuid.
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>> cancelInvite(@Header String token,
                                                 @Field("uuid") String uuid,
                                                 @Field("loveUuid") String loveUuid);


    /**
     * Returns a single UserInfo in the same wrapper as the other account calls.
     */
    @FormEncoded
    @Post
    Flowable<CysResponse<UserInfo>>groupMembers(@Header String token,
                                                @Field("uuid") String uuid);
}
