/*
 * Sends user feedback, problem reports, image uploads, list queries and problem-type queries to a
 * feedback server over HTTP POST, and reports each outcome through a RequestCallback. Every
 * request carries the same appid, platform and sdk_version parameters and a uid header, all taken
 * from the UserSession singleton. Most requests also carry a JSON payload under the post
 * parameter, encrypted with the session's AES key. Callers build a Bundle with buildParamsBundle
 * and pass it to submitFeedback or submitProblem, which unpack it and call submitFeedbackRequest.
 * The endpoint URLs are fixed when the class is loaded.
 */
package app.backup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarorix.lyb.callback.RequestCallback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

import lib.feedback.core.util.DeviceUtils;

import org.json.JSONObject;

/**
 * 用于处理反馈接口
 */
public class FeedbackApi {

    /**
     * These static initializers call baseUrl() once, when the class is first loaded, so a server
     * property set after that point does not change any of the five endpoints.
     */
    private static final String feedbackListUrl = baseUrl() + "/feedback/list";
    private static final String feedbackAddUrl = baseUrl() + "/feedback/add";
    private static final String feedbackUploadImageUrl = baseUrl() + "/feedback/uploadImage";
    private static final String feedbackProblemTypesUrl = baseUrl() + "/feedback/problemTypes";
    private static final String feedbackAddProblemUrl = baseUrl() + "/feedback/addProblem";

    /**
     * The keys written here must match the keys the private submitFeedback reads back. Null
     * arguments are stored as null; later, content, memo and imgIds are sent as empty strings,
     * contact is dropped when empty, and userWeather is put into the other object unchanged.
     */
    public static Bundle buildParamsBundle(String content, String memo, String imgIds, String userWeather, String
            contact) {
        Bundle params = new Bundle();
        params.putString("params_key_content", content);
        params.putString("params_key_memo", memo);
        params.putString("params_key_imageid", imgIds);
        params.putString("params_key_user_weather", userWeather);
        params.putString("contact", contact);
        return params;
    }

    private static String baseUrl() {
        // The app's server setting, when given, points the feedback paths at that server.
        String server = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            // Only one trailing slash is removed, so a server value ending in "/" still yields a
            // single slash once "/feedback/list" is appended.
            return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        }
        // With no server setting, the built-in host is passed through resolveUrl, which may
        // replace the host name with the session domain.
        return resolveUrl("https://feedback.sample-host.example");
    }


    public static void fetchFeedbackList(Context context, int startIndex, int requestNum,
                                         final RequestCallback callback) {
        UserSession session = UserSession.getInstance();

        // post stays null if building or encrypting the payload throws. The request is still sent
        // in that case, only without the post parameter.
        String post = null;
        try {
            JSONObject object = new JSONObject();
            // Both paging values are sent as strings: startIndex 20 and requestNum 10 become "20"
            // and "10".
            object.put("reqnum", String.valueOf(requestNum));
            object.put("startindex", String.valueOf(startIndex));
            object.put("mobileid", DeviceUtils.getMobileId(context));
            post = AesUtils.encrypt(session.getAesKey(), object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest request = OkGo.post(feedbackListUrl)
                .params("appid", session.getAppId(), true)
                .params("platform", "android", true)
                .params("sdk_version", "1.0.0", true);

        if (!TextUtils.isEmpty(post))
            request.params("post", post, true);

        request.headers("uid", session.getUid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null response still settles the call, because the callback receives
                        // onError(null). A null callback turns both branches into no-ops.
                        if (response != null && callback != null)
                            callback.onSuccess(response.body());
                        else if (callback != null)
                            callback.onError(null);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The request's exception is passed on, or null when there is no response
                        // object.
                        if (callback != null)
                            callback.onError(response != null ? response.getException() : null);
                    }
                });
    }

    /**
     * 提交反馈，以及提交自定义的字段
     */
    public static void submitFeedback(Context context, Bundle bundle,
                                      final RequestCallback callback) {
        // Plain feedback goes to the add endpoint with no extra query parameter.
        submitFeedback(context, bundle, callback, feedbackAddUrl);
    }

    /**
     * 提交问题反馈：内容同反馈，另带问题类型
     */
    public static void submitProblem(Context context, int problemTypeId, Bundle bundle,
                                     final RequestCallback callback) {
        // The type id travels as a query parameter, so id 3 gives
        // ".../feedback/addProblem?problem_type=3". The body is built exactly as it is for plain
        // feedback.
        submitFeedback(context, bundle, callback, feedbackAddProblemUrl + "?problem_type=" + problemTypeId);
    }

    private static void submitFeedback(Context context, Bundle bundle,
                                       final RequestCallback callback, String url) {

        // A null bundle fails at once through the callback and sends no request. A bundle that
        // lacks some keys is still sent, with those fields read as null.
        if (null == bundle) {
            if (callback != null) {
                callback.onError(new RuntimeException("params error"));
            }
            return;
        }

        String content = bundle.getString("params_key_content");
        String memo = bundle.getString("params_key_memo");
        String imgIds = bundle.getString("params_key_imageid");
        String userWeather = bundle.getString("params_key_user_weather");
        String contact = bundle.getString("contact");
        submitFeedbackRequest(context, content, memo, imgIds, userWeather, contact, callback, url);
    }

    /**
     * 获取问题类型列表
     */
    public static void fetchProblemTypes(Context context, final RequestCallback callback) {
        UserSession session = UserSession.getInstance();
        // Unlike the other calls, this one sends no encrypted post payload, only the shared
        // parameters and the uid header.
        OkGo.<String>post(feedbackProblemTypesUrl)
                .params("appid", session.getAppId(), true)
                .params("platform", "android", true)
                .params("sdk_version", "1.0.0", true)
                .headers("uid", session.getUid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && callback != null)
                            callback.onSuccess(response.body());
                        else if (callback != null)
                            callback.onError(null);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (callback != null)
                            callback.onError(response != null ? response.getException() : null);
                    }
                });
    }

    /**
     * 上传附带的图片
     */
    public static void uploadImageSimple(Context context, String filePath,
                                         final RequestCallback callback) {
        // Passing empty strings makes uploadImage leave both feedbackId and isHide out of the
        // payload.
        uploadImage(context, filePath, "", "", callback);
    }

    /**
     * 上传附带的图片
     */
    public static void uploadImage(Context context, String filePath,
                                   String feedbackId, String isHide,
                                   final RequestCallback callback) {
        UserSession session = UserSession.getInstance();

        String post = null;
        try {
            JSONObject object = new JSONObject();
            object.put("mobileid", DeviceUtils.getMobileId(context));
            // isFromProblem is always 0 on this upload path.
            object.put("isFromProblem", 0);
            if (!TextUtils.isEmpty(feedbackId))
                object.put("feedbackId", feedbackId);
            if (!TextUtils.isEmpty(isHide))
                object.put("isHide", isHide);
            post = AesUtils.encrypt(session.getAesKey(), object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest request = OkGo.post(feedbackUploadImageUrl)
                .params("appid", session.getAppId(), true)
                .params("platform", "android", true)
                .params("sdk_version", "1.0.0", true)
                .params("big", new File(filePath));

        if (!TextUtils.isEmpty(post))
            request.params("post", post, true);

        request.headers("uid", session.getUid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && callback != null)
                            callback.onSuccess(response.body());
                        else if (callback != null)
                            callback.onError(null);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (callback != null)
                            callback.onError(response != null ? response.getException() : null);
                    }
                });
    }

    /**
     * 提交反馈请求
     */
    private static void submitFeedbackRequest(Context context, String content, String memo, String imgIds,
                                              String userWeather, String contact,
                                              final RequestCallback callback, String url) {
        UserSession session = UserSession.getInstance();
        String post = null;
        JSONObject other = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("mobileid", DeviceUtils.getMobileId(context));
            // Null content, memo and imgIds are sent as empty strings, so those keys are present
            // even when the caller left them out.
            object.put("feedback", content == null ? "" : content);

            // Version, device brand, model, network type and OS release are filled in here from
            // the build and helper classes, not from the caller's input.
            object.put("ver", ClockUtils.getVersionName());
            object.put("brand", android.os.Build.BRAND);
            object.put("model", android.os.Build.MODEL);
            object.put("network", NetworkUtils.getNetworkType(context));
            object.put("sys", android.os.Build.VERSION.RELEASE);

            object.put("memo", memo == null ? "" : memo);
            object.put("gps", LocationUtils.getGps());
            object.put("gps_area", LocationUtils.getGpsArea());
            object.put("img_ids", imgIds == null ? "" : imgIds);

            object.put("uid", session.getUid());
            if (!TextUtils.isEmpty(contact)) {
                object.put("contact", contact);
            }

            // locationProblemWayInfo goes into other as a plain string whenever it is set, whether
            // or not the text counts as a location problem.
            if (!TextUtils.isEmpty(UserSession.getInstance().getLocationProblemWayInfo())) {
                try {
                    other.put("locationProblemWayInfo", UserSession.getInstance().getLocationProblemWayInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The feedback text chooses the branch. A location problem sends the parsed
            // locationInfo inside other; any other text sends location and sourceData at the top
            // level. Each value is parsed as JSON in its own try, so a malformed one is skipped
            // and the rest of the payload still goes out.
            if (isLocationProblem(content)) {
                if (!TextUtils.isEmpty(UserSession.getInstance().getLocationInfo())) {
                    try {
                        other.put("locationInfo", new JSONObject(UserSession.getInstance().getLocationInfo()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //不为空才添加
                if (!TextUtils.isEmpty(UserSession.getInstance().getLocation())) {
                    try {
                        object.put("location", new JSONObject(UserSession.getInstance().getLocation()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //不为空才添加
                if (!TextUtils.isEmpty(UserSession.getInstance().getSourceData())) {
                    try {
                        object.put("sourceData", new JSONObject(UserSession.getInstance().getSourceData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // userWeather is put even when it is null, in which case org.json leaves the key out
            // of other.
            other.put("user_weather", userWeather);
            object.put("other", other);


            // The whole payload, including other, is encrypted as one JSON string with the session
            // AES key.
            post = AesUtils.encrypt(session.getAesKey(), object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest request = OkGo.post(url)
                .params("appid", session.getAppId(), true)
                .params("platform", "android", true)
                .params("sdk_version", "1.0.0", true);

        if (!TextUtils.isEmpty(post))
            request.params("post", post, true);

        request.headers("uid", session.getUid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null && callback != null)
                            callback.onSuccess(response.body());
                        else if (callback != null)
                            callback.onError(null);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (callback != null)
                            callback.onError(response != null ? response.getException() : null);
                    }
                });
    }

    //判断是否是定位问题（含天气相关词时不算）
    private static boolean isLocationProblem(String feedback) {
        // Null or empty text is never treated as a location problem.
        if (TextUtils.isEmpty(feedback)) {
            return false;
        }
        // Weather words take priority: any of the six weather keywords returns false before the
        // location check runs, so text containing both kinds of word is not a location problem.
        if (feedback.contains("雨") || feedback.contains("晴") || feedback.contains("阴") || feedback.contains
                ("雪") || feedback.contains("多云") || feedback.contains("天气")) {
            return false;
        }
        // Returns true only when one of the two location keywords appears.
        return feedback.contains("定位") || feedback.contains("位置");
    }

    /**
     * Replaces every occurrence of the built-in host name in host with the session's domain, but
     * only when the session exists and its domain is non-empty. Otherwise host is returned
     * unchanged.
     */
    public static String resolveUrl(String host) {
        UserSession session = UserSession.getInstance();
        String domain = "";
        if (session != null) {
            domain = session.getDomain();
        }
        if (!TextUtils.isEmpty("sample-host.example") && !TextUtils.isEmpty(domain)) {
            host = host.replace("sample-host.example", domain);
        }
        return host;
    }
}
