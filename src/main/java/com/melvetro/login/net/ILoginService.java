/*
 * Declares Retrofit endpoints for sign-in, account binding, profile updates and invite handling.
 * Every method is an HTTP POST whose full address comes from its first argument through @Url, so
 * the caller picks the endpoint on each call even though that parameter is named token. All but
 * uploadAvatar send form-encoded fields, while uploadAvatar sends a multipart file part plus a
 * data part. Each reply arrives as a Flowable wrapping a CysResponse of LoginInfo or UserInfo, and
 * the request is only sent once that Flowable is subscribed.
 */
package com.melvetro.login.net;

import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.lanlelin.net.CysResponse;
import com.login.base.repository.bean.UserInfo;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Url;
import retrofit2.http.Part;
import retrofit2.http.Multipart;
import retrofit2.http.Field;
import io.reactivex.Flowable;
import okhttp3.MultipartBody;

public interface ILoginService {

    /**
     * Sends phone, code and phoneCheck as form fields. The int is written as its decimal text, and
     * the body is parsed into LoginInfo.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<LoginInfo>> verifyPhone(@Url String token, @Field("phone") String phone,
                                                 @Field("code") String code, @Field("phoneCheck") int phoneCheck);

    /**
     * Same shape as verifyPhone but without a code. checkExist is an int flag posted as a form
     * field.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<LoginInfo>> checkCode(@Url String token, @Field("phone") String phone,
                                               @Field("checkExist") int checkExist);

    @FormUrlEncoded
    @POST
    Flowable<CysResponse<LoginInfo>> phoneLogin(@Url String token, @Field("phone") String phone,
                                                @Field("code") String code);

    /**
     * Posts only the single code field.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<LoginInfo>> weXinLogin(@Url String token, @Field("code") String code);

    /**
     * The server sees the exact keys access_token, oauth_consumer_key and openid, not the Java
     * parameter names.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<LoginInfo>> qqLogin(@Url String token, @Field("access_token") String accessToken,
                                             @Field("oauth_consumer_key") String oauthConsumerKey, @Field("openid") String openid);

    /**
     * Posts the same three fields as qqLogin plus uuid, but parses the reply as UserInfo rather
     * than LoginInfo.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> bindQQ(@Url String token, @Field("access_token") String accessToken,
                                           @Field("oauth_consumer_key") String oauthConsumerKey, @Field("openid") String openid,
                                           @Field("uuid") String uuid);

    /**
     * The Java parameter code goes out under the key wechatCode. The int confirmD is sent as text,
     * as it is in bindPhone.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> bindWx(@Url String token, @Field("wechatCode") String code,
                                           @Field("uuid") String uuid, @Field("confirmD") int confirmD);

    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> userInfo(@Url String token, @Field("uuid") String uuid);

    /**
     * Posts cancelLogout as an int form field together with uuid.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> abandonAccountCancellation(@Url String token,
                                                               @Field("cancelLogout") int cancelLogout,
                                                               @Field("uuid") String uuid);

    /**
     * Both uuid and inviteCode are posted as plain form fields under those keys.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> addInvite(@Url String token,
                                              @Field("uuid") String uuid,
                                              @Field("inviteCode") String inviteCode);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> bindPhone(@Url String token,
                                              @Field("phone") String phone,
                                              @Field("code") String code,
                                              @Field("uuid") String uuid,
                                              @Field("confirmD") int confirmD);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> cancellationAccount(@Url String token, @Field("uuid") String uuid);

    /**
     * 更新用户名字
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> uploadName(@Url String token,
                                               @Field("name") String name,
                                               @Field("uuid") String uuid);

    /**
     * 更新用户性别
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> uploadSex(@Url String token,
                                              @Field("sex") String sex,
                                              @Field("uuid") String uuid);

    /**
     * 更新用户生日
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> uploadBirthday(@Url String token,
                                                   @Field("birthday") String birthday,
                                                   @Field("uuid") String uuid);

    /**
     * 更新用户头像
     */
    @Multipart
    @POST
    Flowable<CysResponse<UserInfo>> uploadAvatar(@Url String token,
                                                 @Part MultipartBody.Part file,
                                                 @Part("data") String data);

    /**
     * Posts only uuid.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> obtainFreeVip(@Url String token,
                                                 @Field("uuid") String uuid);


    /**
     * Sends the caller's uuid and a second identifier, loveUuid, as separate fields.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>> cancelInvite(@Url String token,
                                                 @Field("uuid") String uuid,
                                                 @Field("loveUuid") String loveUuid);


    /**
     * Takes only uuid, yet the reply is parsed as a single UserInfo.
     */
    @FormUrlEncoded
    @POST
    Flowable<CysResponse<UserInfo>>groupMembers(@Url String token,
                                                @Field("uuid") String uuid);
}
