/*
 * Declares the Retrofit endpoints for syncing bookkeeping records with the server: batch upload,
 * pull and delete calls for each record kind, plus pay price and pay type lookups, a host config
 * fetch and a share log list. Most methods send one form field named data holding a string the
 * caller has already built, while a few send a ready RequestBody instead. Methods returning Call
 * are run by the caller directly, whereas Flowable and Observable ones need an RxJava call adapter
 * registered on the Retrofit instance. Paths starting with a slash resolve against the base URL's
 * host, and full URLs go to their own host.
 */
package com.melvetro.sbookkeeping.http;

import com.melvetro.sbookkeeping.base.BaseEntityNoData;
import com.melvetro.sbookkeeping.entity.AppHostConfigEntity;
import com.melvetro.sbookkeeping.entity.BaseEntity;
import com.melvetro.sbookkeeping.entity.BatchPullResponse;
import com.melvetro.sbookkeeping.entity.ShareLogEntity;
import com.melvetro.sbookkeeping.entity.UploadBillImageResp;
import com.melvetro.sbookkeeping.entity.UploadMemberImageResp;
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity;
import com.melvetro.sbookkeeping.pay.entity.PayTypeRespEntity;


import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface IAppService{

    /**
     * This overload and the form overload below share a name but post to different paths; this one
     * is also the only bill upload whose reply is parsed as a BaseEntity carrying an
     * UploadBillImageResp payload.
     */
    @POST("/Api/Schedule/ScheduleOpreate")
    Call<BaseEntity<UploadBillImageResp>> billBackUp(@Body RequestBody body);

    @FormUrlEncoded //这个参数注解放在这里不会影响全部的 post 请求，而是只影响使用了此注解的post请求
    @POST("/Api/Schedule/ScheduleBackUpOpreate")
    Call<BaseEntityNoData> billBackUp(@Field("data") String json);

    @FormUrlEncoded
    @POST("/Api/ScheduleSort/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> bookBackUp(@Field("data") String json);

    @FormUrlEncoded
    @POST("/Api/ScheduleBudget/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> budgetBackUp(@Field("data") String json);

    @FormUrlEncoded
    @POST("/Api/ScheduleBudgetnew/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> budgetBackUpNew(@Field("data") String json);

    @FormUrlEncoded
    @POST("/Api/ScheduleTag/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> classifyBackUp(@Field("data") String json);

    @FormUrlEncoded
    @POST("/Api/SchedulePeriodic/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> periodBackUp(@Field("data") String json);

    @FormUrlEncoded
    @POST("/Api/ScheduleAssets/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> propertyBackUp(@Field("data") String json);

    /**
     * Same endpoint as propertyBackUp, returned as Flowable instead of a Call.
     */
    @FormUrlEncoded
    @POST("/Api/ScheduleAssets/ScheduleDoListBathOpreate")
    Flowable<BaseEntityNoData> propertyBackUpFlow(@Field("data") String json);

    @FormUrlEncoded
    @POST("/Api/ScheduleRecycle/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> recycleBackUp(@Field("data") String json);

    @FormUrlEncoded
    @POST("/Api/ScheduleBiaoqian/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> tagBackUp(@Field("data") String json);

    /**
     * The two memberBackUp overloads hit the same path and differ only in how the body is encoded:
     * a caller-built RequestBody here, a data form field below.
     */
    @POST("/Api/ScheduleChengyuan/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> memberBackUp(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("/Api/ScheduleChengyuan/ScheduleDoListBathOpreate")
    Call<BaseEntityNoData> memberBackUp(@Field("data") String json);

    /**
     * Posts to the member path again, but as a Flowable whose response is parsed with an
     * UploadMemberImageResp payload.
     */
    @POST("/Api/ScheduleChengyuan/ScheduleDoListBathOpreate")
    Flowable<BaseEntity<UploadMemberImageResp>> memberBackUpResp(@Body RequestBody requestBody);

    /**
     * The pull request also goes in the data field; the reply is parsed into a BatchPullResponse
     * payload.
     */
    @FormUrlEncoded
    @POST("/Api/Schedule/ScheduleList")
    Call<BaseEntity<BatchPullResponse>> batchPull(@Field("data") String json);

    /**
     * Though the parameter is named id, it is sent as the data form field, the same as for every
     * other delete method here.
     */
    @FormUrlEncoded
    @POST("/Api/Schedule/ScheduleDel")
    Call<BaseEntityNoData> deleteBillSync(@Field("data") String id);

    @FormUrlEncoded
    @POST("/Api/ScheduleSort/ScheduleSortDel")
    Call<BaseEntityNoData> deleteBookSync(@Field("data") String id);

    @FormUrlEncoded
    @POST("/Api/ScheduleBudget/ScheduleBudgetDel")
    Call<BaseEntityNoData> deleteBudgetSync(@Field("data") String id);

    @FormUrlEncoded
    @POST("/Api/ScheduleBudgetnew/ScheduleBudgetnewDel")
    Call<BaseEntityNoData> deleteBudgetSyncNew(@Field("data") String id);

    @FormUrlEncoded
    @POST("/Api/ScheduleTag/ScheduleTagDel")
    Call<BaseEntityNoData> deleteClassifySync(@Field("data") String id);

    @FormUrlEncoded
    @POST("/Api/SchedulePeriodic/SchedulePeriodicDel")
    Call<BaseEntityNoData> deletePeriodSync(@Field("data") String id);

    @FormUrlEncoded
    @POST("/Api/ScheduleAssets/ScheduleAssetsDel")
    Call<BaseEntityNoData> deletePropertySync(@Field("data") String id);

    @FormUrlEncoded
    @POST("/Api/ScheduleRecycle/ScheduleRecycleDel")
    Call<BaseEntityNoData> deleteRecycleSync(@Field("data") String id);

    @FormUrlEncoded
    @POST("/Api/ScheduleBiaoqian/ScheduleBiaoqianDel")
    Call<BaseEntityNoData> deleteTagSync(@Field("data") String id);

    @FormUrlEncoded
    @POST("/Api/ScheduleChengyuan/ScheduleChengyuanDel")
    Call<BaseEntityNoData> deleteMemberSync(@Field("data") String id);

    /**
     * The full URL sends this request to the pay host instead of the base URL; placing
     * FormUrlEncoded after POST has no effect on how it is applied.
     */
    @POST("https://user.payservice.example/Api/PayCommodity/PayCommodityList")
    @FormUrlEncoded
    Flowable<BaseEntity<PayRespEntity>> getPayPrice(@Field("data") String json);

    @POST("https://user.payservice.example/Api/PayCommodity/PayTypeList")
    @FormUrlEncoded
    Flowable<BaseEntity<PayTypeRespEntity>> getPayType(@Field("data") String json);

    /**
     * Same path as deleteBudgetSyncNew; each delete endpoint has both a Call and a Flowable method.
     */
    @FormUrlEncoded
    @POST("/Api/ScheduleBudgetnew/ScheduleBudgetnewDel")
    Flowable<BaseEntityNoData> deleteBudgetNew(@Field("data") String data);

    /**
     * Removes a bill's image through its own path; unlike the bill, book and other record deletes,
     * it has no Call counterpart.
     */
    @FormUrlEncoded
    @POST("/Api/Schedule/ScheduleBgImgDel")
    Flowable<BaseEntityNoData> deleteBillImage(@Field("data") String data);

    @FormUrlEncoded
    @POST("/Api/Schedule/ScheduleDel")
    Flowable<BaseEntityNoData> deleteBill(@Field("data") String data);

    @FormUrlEncoded
    @POST("/Api/ScheduleSort/ScheduleSortDel")
    Flowable<BaseEntityNoData> deleteBook(@Field("data") String data);

    @FormUrlEncoded
    @POST("/Api/ScheduleBudget/ScheduleBudgetDel")
    Flowable<BaseEntityNoData> deleteBudget(@Field("data") String data);

    @FormUrlEncoded
    @POST("/Api/ScheduleTag/ScheduleTagDel")
    Flowable<BaseEntityNoData> deleteClassify(@Field("data") String data);

    @FormUrlEncoded
    @POST("/Api/SchedulePeriodic/SchedulePeriodicDel")
    Flowable<BaseEntityNoData> deletePeriod(@Field("data") String data);

    @FormUrlEncoded
    @POST("/Api/ScheduleAssets/ScheduleAssetsDel")
    Flowable<BaseEntityNoData> deleteProperty(@Field("data") String data);

    @FormUrlEncoded
    @POST("/Api/ScheduleRecycle/ScheduleRecycleDel")
    Flowable<BaseEntityNoData> deleteRecycle(@Field("data") String data);

    @FormUrlEncoded
    @POST("/Api/ScheduleBiaoqian/ScheduleBiaoqianDel")
    Flowable<BaseEntityNoData> deleteTag(@Field("data") String data);

    @FormUrlEncoded
    @POST("/Api/ScheduleChengyuan/ScheduleChengyuanDel")
    Flowable<BaseEntityNoData> deleteMember(@Field("data") String data);

    /**
     * A GET with an absolute URL, typed as Observable rather than Flowable.
     */
    @GET("https://config.hostservice.example/dc_com_melvetro_sbookkeeping.js")
    Observable<BaseEntity<AppHostConfigEntity>> getHostConfig();

    /**
     * Also form-encoded, with a ShareLogEntity payload, posted to a slash-rooted path on the base
     * URL's host.
     */
    @POST("/Api/ScheduleJizhanggongxiang/JizhangGongXiangList")
    @FormUrlEncoded
    Flowable<BaseEntity<ShareLogEntity>> getShareLog(@Field("data") String data);
}
