/*
 * Turns the first ad returned by a self-rendered native ad load into a finished view for an
 * express slot. It runs the content filter, checks that the activity is usable, records the data
 * under mConfig.tag in the loader's shared map, then inflates one of several layouts chosen by
 * creative type. It fills in text, images, logo and icon, binds the view to the SDK and hands it
 * to callback.onSuccess. Failures go to callback.onFail, mostly through
 * loader.dealOppoSelfExpressError, which also releases the data and the ad held in oppoSelfData;
 * clicks, shows and closes reach wrap through InteractListener and CloseClickListener.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is created per load by OppoAdLoader.loadSelfRenderExpressAdForG and given to the
 * SDK as its load listener.
 */
public class ExpressAdLoadListener implements INativeAdvanceLoadListener {

    /**
     * Receives the final result; every outcome passes config.codeId and index back with it.
     */
    public final IGExpressCallback callback;
    public final ExpressLoadAdConfig config;
    /**
     * Slot position of this request, returned unchanged in every callback so the caller can match
     * results to slots.
     */
    public final int index;
    /**
     * Supplies the per-tag data map and the shared error handlers used on failure.
     */
    public final OppoAdLoader loader;
    /**
     * Shared with the loader, which stores the NativeAdvanceAd here before loadAd, so the failure
     * paths below can destroy it.
     */
    public final OppoSelfData oppoSelfData;
    /**
     * Supplies the activity used for inflation and image loading, the slot width in dp and the tag
     * used for deferred release.
     */
    public final ExpressConfig mConfig;
    /**
     * Target for click, show and close events, reached through the helper listeners that hold this
     * object as outer.
     */
    public final ExpressCallbackWrapper wrap;

    public ExpressAdLoadListener(OppoAdLoader loader, IGExpressCallback callback, ExpressLoadAdConfig config,
                                 int index, OppoSelfData oppoSelfData,ExpressConfig mConfig, ExpressCallbackWrapper wrap) {
        this.callback = callback;
        this.config = config;
        this.index = index;
        this.loader = loader;
        this.oppoSelfData = oppoSelfData;
        this.mConfig = mConfig;
        this.wrap = wrap;
    }

    @Override
    public void onAdFailed(int i, String s) {
        // SDK load failures pass the SDK's own code and message straight through.
        callback.onFail(i, s, config.codeId, index);
    }

    @Override
    public void onAdSuccess(List<INativeAdvanceData> list) {
        // Only the first entry is used; an empty or null list, or a null first entry, fails with
        // code -1111.
        if (list==null||list.size()==0||list.get(0)==null){
            callback.onFail(-1111,"OPPO未返回广告数据", config.codeId, index);
            return;
        }
        final INativeAdvanceData iNativeAdvanceData=list.get(0);

        // The filter map gets title and description, then whatever extra fields the helper
        // extracts; the advertiser key is put last so a same-named extra field cannot replace it.
        Map<String, String> filterMap = new HashMap<>();
        filterMap.put("bus_filter_title", iNativeAdvanceData.getTitle());
        filterMap.put("bus_filter_desc", iNativeAdvanceData.getDesc());
        Map<String, String> oppoMap = StringHelper.getOppoData(iNativeAdvanceData);
        if (oppoMap != null) {
            filterMap.putAll(oppoMap);
        }
        filterMap.put("bus_filter_advertise", "oppo");
        AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(filterMap);
        // The filter result is logged whether or not it blocks the ad.
        BusStaticsUtils.sendLogAndFilter("oppo", config.codeId, entity);
        // A blocked ad fails with -110110 and the matched filter key as the message, then its data
        // and ad are released; release errors are only printed because the failure has already
        // been reported.
        if (entity != null && entity.needFilter) {
            callback.onFail(-110110, entity.filter_key_guolv, config.codeId, index);
            try {
                iNativeAdvanceData.release();
                if (oppoSelfData.nativeAdvanceAd != null) {
                    oppoSelfData.nativeAdvanceAd.destroyAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // When the activity is not usable, a blank view on BusinessSdk.context is reported through
        // onSuccess rather than onFail, and the data and ad are released at once since nothing
        // will display them.
        if (!BusCheckUtils.isActivityAva(mConfig.activity)) {
            callback.onSuccess(new View(BusinessSdk.context), -1, index, false, "oppo");
            try {
                if (iNativeAdvanceData != null) {
                    iNativeAdvanceData.release();
                }
                if (oppoSelfData.nativeAdvanceAd != null) {
                    oppoSelfData.nativeAdvanceAd.destroyAd();
                }
            } catch (Exception v) {
                v.printStackTrace();
            }
            return;
        }
        // With a non-empty tag the data joins the loader's per-tag list so destroyExpressAd(tag)
        // releases it later; with an empty tag nothing tracks it here.
        if (!TextUtils.isEmpty(mConfig.tag)) {
            List<INativeAdvanceData> list1 = loader.iNativeAdvanceDataAdMap.get(mConfig.tag);
            if (list1 == null) {
                list1 = new ArrayList<>();
                loader.iNativeAdvanceDataAdMap.put(mConfig.tag, list1);
            }
            list1.add(iNativeAdvanceData);
        }
        int imageType = iNativeAdvanceData.getCreativeType();
        View adView = null;
        boolean hasText = false;
        boolean isVideo = false;
        String desc = "";
        // Creative type 13 is the only one bound as video further down.
        if (imageType == 13) {
            isVideo = true;
        }
        View imageView = null;
        ImageView logoImage = null;
        TextView intro = null;
        MediaView group2MediaView = null;
        ImageView imageIcon = null;
        View group1View = null;

        // desc falls back to the title when the description is empty, so hasText is true if either
        // has text; the title view still gets the raw title below.
        if (!TextUtils.isEmpty(iNativeAdvanceData.getDesc())) {
            desc = iNativeAdvanceData.getDesc();
            hasText = true;
        } else if (!TextUtils.isEmpty(iNativeAdvanceData.getTitle())) {
            desc = iNativeAdvanceData.getTitle();
            hasText = true;
        }
        String title= iNativeAdvanceData.getTitle();
        // Type 7 needs text: without it adView stays null and the ad ends in the wrong-type
        // failure at the bottom.
        if (imageType == 7) {
            if (hasText) {
                adView = LayoutInflater.from(mConfig.activity).inflate(R.layout.bus_layout_oppo_xxl_small, null);
                imageView = adView.findViewById(R.id.image_container);//图片布局
                intro = adView.findViewById(R.id.tv_desc);//介绍
                group1View = adView.findViewById(R.id.ad_image);//图片

                String url = BusBaseDialog.getOppoImageUrl(iNativeAdvanceData.getImgFiles());
                if (!TextUtils.isEmpty(url)) {
                    // The image box is a fixed 75 dp tall with a 32:21 width; for example, if 75
                    // dp is 210 px the width is 210 / 21 * 32 = 320 px.
                    int ellipPx=BusDensityUtils.dpToPx(75);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height =ellipPx;
                    params.width =(int) (ellipPx*1.f/21*32);
                    imageView.setLayoutParams(params);

                    try {
                        // A Glide error is printed and the view is still delivered, only without
                        // the picture.
                        Glide.with(mConfig.activity).load(url).into(((ImageView) group1View));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty image URL fails the load and releases the data and ad instead of
                    // showing an empty box.
                    loader.dealOppoSelfExpressError(config, "图片地址为空", index, callback, oppoSelfData.nativeAdvanceAd, iNativeAdvanceData);
                    return;
                }
            }

        }else if (imageType == 13 || imageType == 6) {
            // Types 13 and 6 share one large layout, with or without a text row; both the image
            // and the video views exist, and the one matching the type is made visible below.
            if (hasText) {
                adView = LayoutInflater.from(mConfig.activity).inflate(R.layout.bus_layout_oppo_xxl_big_text, null);
                intro = adView.findViewById(R.id.tv_desc);//介绍
            } else {
                adView = LayoutInflater.from(mConfig.activity).inflate(R.layout.bus_layout_oppo_xxl_big_notext, null);
            }

            imageView = adView.findViewById(R.id.image_container);//图片布局
            group1View = adView.findViewById(R.id.ad_image);//图片
            group2MediaView = adView.findViewById(R.id.ad_video);

            if (imageType == 6) {
                String url = BusBaseDialog.getOppoImageUrl(iNativeAdvanceData.getImgFiles());
                if (!TextUtils.isEmpty(url)) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // The image spans the slot width minus 20 dp at half that height; for example,
                    // a 360 dp slot gives 340 dp, and at 1020 px wide the height is 1020 / 64 * 32
                    // = 510 px.
                    int ellipPx = BusDensityUtils.dpToPx(mConfig.viewWidth-20);
                    params.height = (int) (ellipPx * 1.f / 64 * 32);
                    params.width = ellipPx;
                    imageView.setLayoutParams(params);

                    try {
                        Glide.with(mConfig.activity).load(url).into(((ImageView) group1View));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    loader.dealOppoSelfExpressError(config, "图片地址为空", index, callback, oppoSelfData.nativeAdvanceAd, iNativeAdvanceData);
                    return;
                }
                group1View.setVisibility(View.VISIBLE);
            } else {
                // The video type only reveals the media view here; playback is attached with
                // bindMediaView after the view is bound.
                group2MediaView.setVisibility(View.VISIBLE);
            }
        } else if (imageType == 8) {
            // Type 8 shows a row of three images and always uses the layout with a text view,
            // whether or not hasText is set.
            adView = LayoutInflater.from(mConfig.activity).inflate(R.layout.bus_layout_oppo_xxl_group, null);
            imageView = adView.findViewById(R.id.image_container);//图片布局
            intro = adView.findViewById(R.id.tv_desc);//介绍
            View group1View1 = adView.findViewById(R.id.ad_image1);//图片1
            View group1View2 = adView.findViewById(R.id.ad_image2);//图片2
            View group1View3 = adView.findViewById(R.id.ad_image3);//图片3

            List<INativeAdFile> imgFiles = iNativeAdvanceData.getImgFiles();
            // Fewer than three image files fails the load and releases resources; files beyond the
            // third are ignored.
            if (imgFiles.size() < 3) {
                loader.dealOppoSelfExpressError(config, "组图类型但未下发条数不足3条", index, callback, oppoSelfData.nativeAdvanceAd, iNativeAdvanceData);
                return;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Each image is a third of the slot width minus 24 dp, with height at 21/32 of that;
            // for example, a 360 dp slot gives 112 dp per image, and at 336 px the height is 336 /
            // 32 * 21 = 220 px after truncation.
            params.height = (int) (BusDensityUtils.dpToPx((mConfig.viewWidth-24)/3f) * 1.f / 32 * 21);
            // Without text the image row gets a 5 dp top margin.
            if (!hasText) {
                params.topMargin = BusDensityUtils.dpToPx(5);
            }
            imageView.setLayoutParams(params);

            String url1 = imgFiles.get(0).getUrl();
            String url2 = imgFiles.get(1).getUrl();
            String url3 = imgFiles.get(2).getUrl();
            // All three URLs must be non-empty, otherwise the load fails and releases resources.
            if (!TextUtils.isEmpty(url1) && !TextUtils.isEmpty(url2) && !TextUtils.isEmpty(url3)) {
                try {
                    Glide.with(mConfig.activity).load(url1).into((ImageView) group1View1);
                    Glide.with(mConfig.activity).load(url2).into((ImageView) group1View2);
                    Glide.with(mConfig.activity).load(url3).into((ImageView) group1View3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loader.dealOppoSelfExpressError(config, "组图下发的数据中有空值", index, callback, oppoSelfData.nativeAdvanceAd, iNativeAdvanceData);
                return;
            }
        }

        // Every branch for types 13, 6 and 8 sets adView before it can return; a null adView means
        // a type outside 6, 7, 8 and 13, or type 7 with no text.
        if (adView != null) {
            NativeAdvanceContainer customContainer = adView
                    .findViewById(R.id.oppo_native_advance_container);

            TextView adTitle = adView
                    .findViewById(R.id.tv_title);
            TextView adLogoTx = adView.findViewById(R.id.tv_ad_logo);
            logoImage = adView.findViewById(R.id.iv_ad_logo);
            TextView tvHDetail = adView
                    .findViewById(R.id.tv_click);

            ViewGroup iconImage = adView
                    .findViewById(R.id.vg_icon);
            imageIcon = adView.findViewById(R.id.iv_icon);
            ImageView imageClose = adView.findViewById(R.id.iv_close);

            // 步骤二：添加可点击元素视图控件
            List<View> clickViews = new ArrayList<>();
            // Clickable views: for type 7 the media view is null and for type 8 both the image and
            // media views are null, while the content area is added in every case.
            clickViews.add(group1View);
            clickViews.add(group2MediaView);
            clickViews.add(adView.findViewById(R.id.vg_ad_content));

            // Click and show events from the SDK go to wrap through InteractListener.
            iNativeAdvanceData.setInteractListener(new InteractListener(this));

            // 步骤三：把自定义视图绑定到sdk
            iNativeAdvanceData.bindToView(mConfig.activity, customContainer, clickViews);
            tvHDetail.setText("查看详情");
            imageClose.setOnClickListener(new CloseClickListener(this));
            adTitle.setText(title);
            if (intro != null) {
                intro.setText(desc);
            }

            // With a logo file its image is shown and the text label hidden; without one the text
            // label shows the fixed ad label instead.
            if (iNativeAdvanceData.getLogoFile() != null) {
                logoImage.setVisibility(View.VISIBLE);
                adLogoTx.setVisibility(View.GONE);
                try {
                    Glide.with(mConfig.activity).asBitmap().load(iNativeAdvanceData.getLogoFile().getUrl())
                            .into(new GlideRatioScaleTransForm(logoImage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                logoImage.setVisibility(View.GONE);
                adLogoTx.setVisibility(View.VISIBLE);
                adLogoTx.setText("广告");
            }
            // The icon loads only from a first icon file with a non-empty URL; otherwise the whole
            // icon group is hidden.
            if (iNativeAdvanceData.getIconFiles() != null && iNativeAdvanceData.getIconFiles().size() > 0 &&
                    !TextUtils.isEmpty(iNativeAdvanceData.getIconFiles().get(0).getUrl())) {
                try {
                    Glide.with(mConfig.activity).load(iNativeAdvanceData.getIconFiles().get(0).getUrl()).into(imageIcon);
                } catch (Exception v) {
                    v.printStackTrace();
                }
            } else {
                iconImage.setVisibility(View.GONE);
            }
            // Only video creatives get their media view bound, with playback events going to
            // MediaStateListener.
            if (isVideo) {
                iNativeAdvanceData.bindMediaView(mConfig.activity, group2MediaView, new MediaStateListener(this));
            }
            // Success carries the built view, -1 in the same position the template path uses, and
            // whether the ad is video.
            callback.onSuccess(adView, -1, index, isVideo, "oppo");
        } else {
            // This overload reports failure with the creative type appended to the message and
            // releases nothing.
            loader.dealOppoSelfExpressError(config, "OPPO渲染类型不正确", index, callback, imageType);
        }

    }
}
