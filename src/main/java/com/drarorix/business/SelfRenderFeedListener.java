/*
 * Builds its own ad card from a Baidu feed response instead of using an SDK-rendered view. It
 * validates the list, checks that the activity is usable, and runs the log and filter check. It
 * then picks an image or a video, inflates the card layout, fills in text and logos, and registers
 * only the bottom button as clickable. Success always carries height -1, and the show event is
 * sent right after success rather than from the SDK's exposure callback.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfRenderFeedListener implements BaiduNativeManager.FeedAdListener {

    private final IGExpressCallback callback;
    private final int position;
    private final ExpressConfig expressConfig;
    private final ExpressLoadAdConfig loadConfig;
    private final ExpressCallbackWrapper wrapper;
    private final BdAdLoader loader;

    public SelfRenderFeedListener(BdAdLoader loader, IGExpressCallback igExpressCallback, ExpressLoadAdConfig loadConfig,
                                  int position, ExpressConfig expressConfig, ExpressCallbackWrapper wrapper) {
        this.loader = loader;
        this.callback = igExpressCallback;
        this.loadConfig = loadConfig;
        this.position = position;
        this.expressConfig = expressConfig;
        this.wrapper = wrapper;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null list, an empty list and a null first element all fail with -102298. Only the
        // first response is used.
        if (list == null || list.size() == 0 || list.get(0) == null) {
            callback.onFail(-102298, "百度自渲染信息流list为空", loadConfig.codeId, position);
            return;
        } else {
            // When the activity is not available, an empty placeholder View is reported as a
            // non-video success instead of a failure. This also stops before any
            // Glide.with(expressConfig.activity) call below.
            if (!BusCheckUtils.isActivityAva(expressConfig.activity)) {
                callback.onSuccess(new View(BusinessSdk.context), -1, position, false, "baidu");
                return;
            }
            NativeResponse nativeResponse = list.get(0);

            // Same map building as loadSelfRenderAd. An existing map keeps its entries unless the
            // response has non-empty values, and a null map is replaced by a new one with all
            // fields plus the advertiser "baidu".
            Map<String, String> bdData = StringHelper.getBdData(nativeResponse);
            if (bdData != null) {
                if (!TextUtils.isEmpty(nativeResponse.getTitle())) {
                    bdData.put("bus_filter_title", nativeResponse.getTitle());
                }
                if (!TextUtils.isEmpty(nativeResponse.getDesc())) {
                    bdData.put("bus_filter_desc", nativeResponse.getDesc());
                }
                if (!TextUtils.isEmpty(nativeResponse.getAppPackage())) {
                    bdData.put("bus_filter_package_name", nativeResponse.getAppPackage());
                }
            } else {
                bdData = new HashMap<>();
                bdData.put("bus_filter_title", nativeResponse.getTitle());
                bdData.put("bus_filter_desc", nativeResponse.getDesc());
                bdData.put("bus_filter_package_name", nativeResponse.getAppPackage());
                bdData.put("bus_filter_advertise", "baidu");
            }
            AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(bdData);
            BusStaticsUtils.sendLogAndFilter("baidu", loadConfig.codeId, entity);
            // A filtered ad fails with -110110, with the filter key as the message, before any
            // view is inflated.
            if (entity != null && entity.needFilter) {
                callback.onFail(-110110, entity.filter_key_guolv, loadConfig.codeId, position);
                return;
            }

            boolean isVideo = false;
            if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                isVideo = true;
            }
            String showUrl = nativeResponse.getImageUrl();

            // With no main image URL, the first non-empty multi-picture URL is used instead. For
            // example, a list of an empty string then "b" yields "b". A null or empty list leaves
            // showUrl empty.
            if (TextUtils.isEmpty(showUrl)) {
                List<String> multiUrlList = nativeResponse.getMultiPicUrls();
                if (multiUrlList != null && multiUrlList.size() > 0) {
                    for (String s : multiUrlList) {
                        if (!TextUtils.isEmpty(s)) {
                            showUrl = s;
                            break;
                        }
                    }
                }
            }

            // Videos are allowed without any picture URL. Image ads without one fail with -102299.
            if (!isVideo && TextUtils.isEmpty(showUrl)) {
                callback.onFail(-102299, "百度自渲染图片地址为空", loadConfig.codeId, position);
                return;
            }

            // Inflated with a null parent, so the root view is returned detached and its layout
            // params are not applied.
            View view = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_bd_xxl_small_hg, null);
            TextView descView = view.findViewById(R.id.tv_desc);
            TextView titleView = view.findViewById(R.id.tv_title);
            ImageView adLogo = view.findViewById(R.id.iv_ad_logo);
            ImageView bdLogo = view.findViewById(R.id.iv_bd_logo);
            TextView bottomTv = view.findViewById(R.id.tv_click);

            XNativeView wrapVideoView = view.findViewById(R.id.ad_video);
            ImageView wrapImgView = view.findViewById(R.id.ad_image);

            // The description falls back to the title. The title line shows the brand name when
            // present, else the title.
            if (!TextUtils.isEmpty(nativeResponse.getDesc())) {
                descView.setText(nativeResponse.getDesc());
            } else {
                descView.setText(nativeResponse.getTitle());
            }
            if (!TextUtils.isEmpty(nativeResponse.getBrandName())) {
                titleView.setText(nativeResponse.getBrandName());
            } else {
                titleView.setText(nativeResponse.getTitle());
            }

            Glide.with(expressConfig.activity).asBitmap().load(nativeResponse.getAdLogoUrl()).into(new GlideRatioScaleTransForm(adLogo, 8));
            Glide.with(expressConfig.activity).asBitmap().load(nativeResponse.getBaiduLogoUrl()).into(new GlideRatioScaleTransForm(bdLogo, 8));

            FrameLayout wrapLayout = view.findViewById(R.id.fl);

            int picWidth = nativeResponse.getMainPicWidth();
            int picHeight = nativeResponse.getMainPicHeight();

            // isDownload is true only for action type 2, and it only chooses the bottom button
            // label.
            boolean isDownload = nativeResponse.getAdActionType() == 2;

            bottomTv.setText(isDownload ? "立即下载" : "查看详情");
            // Tapping close only notifies the wrapper. The card itself is not removed here.
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wrapper.onClickAdClose("baidu");
                }
            });
            // The whole card is registered as the container, but only the bottom text is
            // clickable, and no creative views are registered.
            List<View> clickableViews = new ArrayList<>();
            ArrayList<View> creativeViewList = new ArrayList<>();
            clickableViews.add(bottomTv);
            nativeResponse.registerViewForInteraction(view, clickableViews, creativeViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    wrapper.onAdClick("baidu", loadConfig.codeId);
                }

                @Override
                public void onADExposed() {
                }

                @Override
                public void onADExposureFailed(int code) {
                }

                @Override
                public void onADStatusChanged() {
                }

                @Override
                public void onAdUnionClick() {
                }
            });
            // Exactly one of the video view and the image view is made visible. The video plays
            // muted and without the download frame.
            if (isVideo) {
                wrapVideoView.setVisibility(View.VISIBLE);
                wrapVideoView.setNativeItem(nativeResponse);
                wrapVideoView.setUseDownloadFrame(false);
                wrapVideoView.setVideoMute(true);
                wrapVideoView.render();

            } else {
                wrapImgView.setVisibility(View.VISIBLE);
                Glide.with(expressConfig.activity).load(showUrl).into(wrapImgView);
            }

            // Success is reported with height -1, and the show event is sent immediately because
            // onADExposed above does nothing.
            callback.onSuccess(view, -1, position, isVideo, "baidu");
            wrapper.onAdShow("baidu", 1, loadConfig.codeId);
        }
    }

    @Override
    public void onNativeFail(int i, String s) {
        // Load errors and no-fill pass the SDK's code and message through with this code id and
        // position.
        callback.onFail(i, s, loadConfig.codeId, position);
    }

    @Override
    public void onNoAd(int i, String s) {
        callback.onFail(i, s, loadConfig.codeId, position);
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onLpClosed() {

    }
}
