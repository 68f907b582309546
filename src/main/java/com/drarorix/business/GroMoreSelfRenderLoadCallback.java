/*
 * Turns the first self-rendered ad from GroMoreAdLoader.loadSelfRenderExpressAdForG into a
 * finished view and returns it through IGExpressCallback as a template ad would be. After the
 * null, Activity and keyword-filter checks, it picks the small-image, big-image/video or
 * three-image layout by image mode. It sizes the image area from the ad's aspect ratio, loads
 * pictures with Glide, and fills the title, description, button label and icon. It then registers
 * click and creative views with a matching GMViewBinder. Modes other than 2, 3, 4 and 5, or
 * missing data for the chosen layout, are reported through loader.dealGmSelfExpressError.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroMoreSelfRenderLoadCallback implements GMNativeAdLoadCallback {
    public final GroMoreAdLoader loader;
    public final IGExpressCallback adCallback;
    public final ExpressLoadAdConfig config;
    public final int adPosition;
    public final ExpressConfig expressConfig;
    public final ExpressCallbackWrapper wrapper;

    public GroMoreSelfRenderLoadCallback(GroMoreAdLoader loader,
                                         IGExpressCallback adCallback,
                                         ExpressLoadAdConfig config,
                                         int adPosition,
                                         ExpressConfig expressConfig,
                                         ExpressCallbackWrapper wrapper) {
        this.loader = loader;
        this.adCallback = adCallback;
        this.config = config;
        this.adPosition = adPosition;
        this.expressConfig = expressConfig;
        this.wrapper = wrapper;
    }

    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> nativeAds) {
        // The list is checked before the Activity, so an empty result fails with -1456 even when
        // the Activity is gone.
        if (nativeAds == null || nativeAds.size() == 0 || nativeAds.get(0) == null) {
            adCallback.onFail(-1456,
                    "自渲染未返回广告对象", config.codeId, adPosition);
            return;
        }
        // When the Activity is not usable, the request still reports success with an empty View,
        // height -1, no video and advertiser "groMore". The caller gets a placeholder instead of
        // an error, and the loaded ad is never registered.
        if (!BusCheckUtils.isActivityAva(expressConfig.activity)) {//如果activity是否正常
            adCallback.onSuccess(new View(BusinessSdk.context), -1,
                    adPosition, false, "groMore");
            return;
        }
        final GMNativeAd nativeAd = nativeAds.get(0);
        String adnName = nativeAd.getAdNetworkPlatformName();
        // As in GroMoreAdLoader.loadSelfRender, only "pangle" ads are keyword-filtered. The log is
        // sent either way, and a hit fails with -110110 and the filter key as the message.
        if (!TextUtils.isEmpty(adnName) && "pangle".equals(adnName)) {

            Map<String, String> filterMap = new HashMap<>();
            filterMap.put("bus_filter_title", nativeAd.getTitle());
            filterMap.put("bus_filter_desc", nativeAd.getDescription());
            filterMap.put("bus_filter_advertise", "bytedance");
            AdLogFilterEntity filterEntity = StringHelper.checkAdLogAndFilter(filterMap);
            BusStaticsUtils.sendLogAndFilter("groMore", config.codeId, filterEntity);
            if (filterEntity != null && filterEntity.needFilter) {
                adCallback.onFail(-110110, filterEntity.filter_key_guolv, config.codeId, adPosition);
                return;
            }
        }

        int adImageType = nativeAd.getAdImageMode();
        // Interaction type 4 selects the download button label below; any other type gets the
        // view-details label.
        boolean isDownConfrim = nativeAd.getInteractionType() == 4;

        if (adImageType == 2 ||
                adImageType == 5 ||
                adImageType == 4 ||
                adImageType == 3) {
            String desc = "";
            boolean hasDesc = false;
            // The description falls back to the title. hasDesc is false only when both are empty,
            // which picks the no-text big layout or fails a small-image ad.
            if (!TextUtils.isEmpty(nativeAd.getDescription())) {
                desc = nativeAd.getDescription();
                hasDesc = true;
            } else if (!TextUtils.isEmpty(nativeAd.getTitle())) {//尽量保持描述有内容
                desc = nativeAd.getTitle();
                hasDesc = true;
            }

            String title = nativeAd.getTitle();
            String mActionString;
            if (isDownConfrim) {
                mActionString = "立即下载";
            } else {
                mActionString = "查看详情";
            }

            // These stay null unless the branch for the ad's mode fills them. The null checks
            // further down use them to decide which views become clickable.
            View bean = null;
            TextView tv_desc = null;
            ImageView iv_image_small = null;
            TTMediaView iv_image_video = null;

            ImageView ad_image1 = null;
            ImageView ad_image2 = null;
            ImageView ad_image3 = null;


            if (adImageType == 2) {//小图
                // Small-image ads need text, so one with neither description nor title is rejected
                // before anything is inflated.
                if (!hasDesc) {
                    loader.dealGmSelfExpressError(config, "小图类型但没有描述", adPosition, adCallback, adImageType);
                    return;
                }
                bean = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_gm_xxl_small, null);
                ViewGroup vg_imagecontainner = bean.findViewById(R.id.image_container);
                iv_image_small = bean.findViewById(R.id.ad_image);

                tv_desc = bean.findViewById(R.id.tv_desc);
                String msUrl = nativeAd.getImageUrl();
                if (TextUtils.isEmpty(msUrl)) {
                    loader.dealGmSelfExpressError(config, "图片类型但数据不正确", adPosition, adCallback, adImageType);
                    return;
                }
                // 4:3 is the fallback when the ad reports no positive width and height; an
                // exception from the getters also keeps it.
                int imgWidth = 4;
                int imgHeight = 3;
                try {
                    if (nativeAd.getImageWidth() > 0 && nativeAd.getImageHeight() > 0) {
                        imgWidth = nativeAd.getImageWidth();
                        imgHeight = nativeAd.getImageHeight();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ViewGroup.LayoutParams laImage = vg_imagecontainner.getLayoutParams();
                laImage.height = BusDensityUtils.dpToPx(75.0F);
                // Height is fixed at 75dp and the width follows the ratio. If dpToPx(75) is 225, a
                // 4:3 image gives 225 / 3 * 4 = 300px wide.
                laImage.width = (int) (laImage.height * 1.0f / imgHeight * imgWidth);
                vg_imagecontainner.setLayoutParams(laImage);

                Glide.with(expressConfig.activity).load(msUrl).into(iv_image_small);
            } else if (adImageType == 5 ||
                    adImageType == 3) {//大图或视频
                // The text and no-text big layouts both supply image_container, ad_image and
                // ad_video, so the code below works on either.
                if (hasDesc) {
                    bean = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_gm_xxl_big_text, null);
                    tv_desc = bean.findViewById(R.id.tv_desc);
                } else {
                    bean = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_gm_xxl_big_notext, null);
                }
                ViewGroup vg_imagecontainner = bean.findViewById(R.id.image_container);
                iv_image_small = bean.findViewById(R.id.ad_image);

                iv_image_video = bean.findViewById(R.id.ad_video);

                // Mode 3 shows the picture view. Mode 5 only reveals ad_video, which the binder
                // below names as the media view.
                if (adImageType == 3) {//图片
                    String msUrl = nativeAd.getImageUrl();
                    if (TextUtils.isEmpty(msUrl)) {
                        loader.dealGmSelfExpressError(config, "图片类型但数据不正确", adPosition, adCallback, adImageType);
                        return;
                    }
                    iv_image_small.setVisibility(View.VISIBLE);

                    int imgWidth = 16;
                    int imgHeight = 9;
                    try {
                        if (nativeAd.getImageWidth() > 0 && nativeAd.getImageHeight() > 0) {
                            imgWidth = nativeAd.getImageWidth();
                            imgHeight = nativeAd.getImageHeight();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ViewGroup.LayoutParams laImage = vg_imagecontainner.getLayoutParams();
                    // The width is the view width less 20dp, and the height follows the ratio. For
                    // viewWidth 360 the width is 340dp; if dpToPx(340) is 1020, a 16:9 image is
                    // 1020 / 16 * 9 = 573px high after truncation.
                    laImage.width = BusDensityUtils.dpToPx(expressConfig.viewWidth - 20);           //默认图片宽高16:9
                    laImage.height = (int) (laImage.width * 1.0f / imgWidth * imgHeight);
                    vg_imagecontainner.setLayoutParams(laImage);
                    Glide.with(expressConfig.activity).load(msUrl).into(iv_image_small);
                } else {//视频
                    iv_image_video.setVisibility(View.VISIBLE);
                }
            } else if (adImageType == 4) {//组图
                bean = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_gm_xxl_group, null);
                ViewGroup vg_imagecontainner = bean.findViewById(R.id.image_container);
                tv_desc = bean.findViewById(R.id.tv_desc);
                ad_image1 = bean.findViewById(R.id.ad_image1);
                ad_image2 = bean.findViewById(R.id.ad_image2);
                ad_image3 = bean.findViewById(R.id.ad_image3);
                List<String> listImage = nativeAd.getImageList();
                // Fewer than three URLs fails before any layout change; the inflated view is
                // simply discarded.
                if (listImage == null || listImage.size() < 3) {
                    loader.dealGmSelfExpressError(config, "组图类型但未下发条数不足3条", adPosition, adCallback, adImageType);
                    return;
                }
                LinearLayout.LayoutParams laImage = (LinearLayout.LayoutParams) vg_imagecontainner.getLayoutParams();
                // The three images share the width left after 24dp of spacing: viewWidth 360 gives
                // (360 - 24) / 3 = 112dp each. If that is 336px, a 4:3 ratio makes the row 336 / 4
                // * 3 = 252px high. Unlike the other branches, the ratio getters here are not
                // wrapped in a try.
                int itemWidth = BusDensityUtils.dpToPx((expressConfig.viewWidth - 24) / 3.0F);        //每张自己所占的宽度
                int imgWidth = 4;       //图片宽高比例  4:3
                int imgHeight = 3;
                if (nativeAd.getImageWidth() > 0 && nativeAd.getImageHeight() > 0) {
                    imgWidth = nativeAd.getImageWidth();      //获取图片宽高比例
                    imgHeight = nativeAd.getImageHeight();
                }
                laImage.height = (int) (itemWidth * 1.0f / imgWidth * imgHeight);
                // Without any text, the image row gets a 5dp top margin.
                if (!hasDesc) {
                    laImage.topMargin = BusDensityUtils.dpToPx(5.0F);
                }

                vg_imagecontainner.setLayoutParams(laImage);

                String mainurl1 = listImage.get(0);
                String mainurl2 = listImage.get(1);
                String mainurl3 = listImage.get(2);

                // Empty URLs are caught after the layout params are set but before any image load,
                // so one empty entry fails the whole ad.
                if (TextUtils.isEmpty(mainurl1) || TextUtils.isEmpty(mainurl2)
                        || TextUtils.isEmpty(mainurl3)) {
                    loader.dealGmSelfExpressError(config, "组图下发的数据中有空值", adPosition, adCallback, adImageType);
                    return;
                }
                Glide.with(expressConfig.activity).load(mainurl1).into(ad_image1);
                Glide.with(expressConfig.activity).load(mainurl2).into(ad_image2);
                Glide.with(expressConfig.activity).load(mainurl3).into(ad_image3);
            }

            // These ids are looked up on bean whichever branch ran, so each inflated layout has to
            // provide them.
            TextView tv_heading = bean.findViewById(R.id.tv_title);
            TextView tv_click = bean.findViewById(R.id.tv_click);
            ViewGroup vg_icon = bean.findViewById(R.id.vg_icon);
            ImageView iv_icon = bean.findViewById(R.id.iv_icon);
            ImageView iv_close = bean.findViewById(R.id.iv_close);

            tv_click.setText(mActionString);
            iv_close.setOnClickListener(new GroMoreSelfRenderCloseListener(this));
            tv_heading.setText(title);
            // tv_desc is null only for the no-text big layout, where desc is empty anyway.
            if (tv_desc != null) tv_desc.setText(desc);

            if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
                Glide.with(expressConfig.activity).load(nativeAd.getIconUrl())
                        .into(iv_icon);
            } else {
                vg_icon.setVisibility(View.GONE);
            }

            nativeAd.setNativeAdListener(new GroMoreSelfRenderAdListener(this, nativeAd));

            GMViewBinder viewBinder;
            // The binder's layout id mirrors the layout inflated above. Mode 5 binds ad_video as
            // the media view, modes 2 and 3 bind ad_image as the main image, and mode 4 binds the
            // three group images. The null branch cannot be reached, because the outer check
            // admits only these four modes.
            if (adImageType == 5) {
                int layoutId = hasDesc ? R.layout.bus_layout_gm_xxl_big_text
                        : R.layout.bus_layout_gm_xxl_big_notext;
                viewBinder = new GMViewBinder.Builder(layoutId)
                        .titleId(R.id.tv_title)
                        .mediaViewIdId(R.id.ad_video)       //设置广告View,必须是 TTMediaView 及其子类
                        .logoLayoutId(R.id.vg_ad_logo)   //广告logo容器
                        .callToActionId(R.id.tv_click)      //设置创意按钮视图
                        .iconImageId(R.id.iv_icon)
                        .build();
            } else if (adImageType == 2
                    || adImageType == 3) {
                int layoutId = adImageType == 2
                        ? R.layout.bus_layout_gm_xxl_small : hasDesc
                        ? R.layout.bus_layout_gm_xxl_big_text : R.layout.bus_layout_gm_xxl_big_notext;
                viewBinder = new GMViewBinder.Builder(layoutId)
                        .titleId(R.id.tv_title) //标题
                        .mainImageId(R.id.ad_image) //图片id
                        .logoLayoutId(R.id.vg_ad_logo)   //广告logo容器
                        .callToActionId(R.id.tv_click)      //设置创意按钮视图
                        .iconImageId(R.id.iv_icon)
                        .build();
            } else if (adImageType == 4) {
                viewBinder = new GMViewBinder.Builder(R.layout.bus_layout_gm_xxl_group)
                        .titleId(R.id.tv_title)
                        .groupImage1Id(R.id.ad_image1)       //设置组图的第一张图片
                        .groupImage2Id(R.id.ad_image2)
                        .groupImage3Id(R.id.ad_image3)
                        .logoLayoutId(R.id.vg_ad_logo)   //广告logo容器
                        .callToActionId(R.id.tv_click)      //设置创意按钮视图
                        .iconImageId(R.id.iv_icon)
                        .build();
            } else {
                viewBinder = null;
            }


            // Click views are the content root plus whichever image, video, icon and description
            // views exist in this layout. Only the action button goes in creativeViews.
            List<View> clickViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            View fview = bean.findViewById(R.id.vg_ad_content);
            clickViews.add(fview);
            if (iv_image_small != null) {
                clickViews.add(iv_image_small);
            }
            if (ad_image1 != null) {
                clickViews.add(ad_image1);
            }
            if (ad_image2 != null) {
                clickViews.add(ad_image2);
            }
            if (ad_image3 != null) {
                clickViews.add(ad_image3);
            }
            if (iv_image_video != null) {
                clickViews.add(iv_image_video);
            }
            clickViews.add(iv_icon);
            if (tv_desc != null) {
                clickViews.add(tv_desc);
            }

            creativeViews.add(tv_click);

            // 注册可点击视图与创意按钮视图
            nativeAd.registerView(expressConfig.activity, (ViewGroup) bean,
                    clickViews, creativeViews, viewBinder);

            // The advertiser defaults to "bytedance" when the extras lack "advertise" or reading
            // them fails. No "isVideo" extra is read here; video is decided by image mode 5 or 15
            // alone.
            String advertiser;
            try {
                Map<String, Object> objectMap = nativeAd.getExtraMsg();
                if (objectMap.containsKey("advertise")) {
                    advertiser = (String) objectMap.get("advertise");
                } else {
                    advertiser = "bytedance";
                }
            } catch (Exception e) {
                advertiser = "bytedance";
                e.printStackTrace();
            }

            // The height is passed as -1 rather than a measured size.
            adCallback.onSuccess(bean, -1,
                    adPosition, nativeAd.getAdImageMode() == 5 || nativeAd.getAdImageMode() == 15,
                    advertiser);
        } else {
            // Modes outside 2, 3, 4 and 5 end here. Mode 15, for example, yields this message with
            // "15" appended.
            loader.dealGmSelfExpressError(config, "GM信息流自渲染下发类型不正确", adPosition, adCallback, adImageType);
        }
    }

    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
        // A null adError throws inside the try and is only printed, so the caller is not told of
        // the failure.
        try {
            adCallback.onFail(adError.code, adError.message, config.codeId, adPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
