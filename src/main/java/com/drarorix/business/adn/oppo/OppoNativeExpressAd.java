/*
 * Adapts a heytap native advance ad (a NativeAdvanceAd plus its INativeAdvanceData) into a
 * GMCustomNativeAd for the bytedance mediation SDK, and builds the express view itself. The
 * constructor stores the loaded objects and tags the mediation extra map. render then picks a
 * layout from oppoXxlStyle and the creative type, sizes the media area, loads images with Glide,
 * binds click and media listeners, and reports the outcome through the callNative* callbacks.
 * getExpressView returns the view that render stored, so it only has content after a render has
 * inflated a layout. onDestroy releases both SDK objects and nulls the fields that isReadyStatus
 * and render check.
 */
package com.drarorix.business.adn.oppo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.drarorix.business.R;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OppoNativeExpressAd extends GMCustomNativeAd {

    private static final String TAG = "OPPO_ADN";

    /**
     * Used to inflate layouts, start Glide requests and bind the ad; render also passes it to
     * BusCheckUtils.isActivityAva and does nothing when that check fails.
     */
    private Context context;

    /**
     * Supplies the text, image, icon and logo files and receives the listeners; onDestroy nulls it
     * after release, after which isReadyStatus reports not ready and render reports a failure.
     */
    private INativeAdvanceData nativeAdvanceData;
    private NativeAdvanceAd nativeAdvanceAd;

    /**
     * Assigned by render when a branch inflates a layout; while it is still null after the
     * branches, render reports code -2032.
     */
    private View expressView;
    /**
     * When true, render reports a rank win and sets the bid ECPM before it binds the view.
     */
    private boolean isBidding;//竞价
    /**
     * Treated as dp, since it goes through BusDensityUtils.dpToPx; only the non-1 style layouts
     * for types 6 and 8 use it.
     */
    private int viewWidth;

    /**
     * The value 1 sends every handled type to the bus_layout_oppo_xxl_small2 layout; any other
     * value chooses among the small, big-image and group layouts.
     */
    private int oppoXxlStyle;

    public OppoNativeExpressAd(Context context, NativeAdvanceAd nativeAdvanceAd, INativeAdvanceData nativeAdvanceData,
                               boolean isBidding, int viewWidth, int oppoXxlStyle) {
        this.context = context;
        this.nativeAdvanceAd = nativeAdvanceAd;
        this.nativeAdvanceData = nativeAdvanceData;
        this.isBidding = isBidding;
        this.viewWidth = viewWidth;
        this.oppoXxlStyle = oppoXxlStyle;

        // The extra map records the ad source and whether the creative type is 13, the value this
        // code treats as video; any exception while filling it is printed and construction still
        // completes.
        try {
            Map<String, Object> extraInfo = getTTBaseAd().getExtraMsg();
            extraInfo.put("advertise", "oppo");
            extraInfo.put("isVideo", nativeAdvanceData == null ? false : nativeAdvanceData.getCreativeType() == 13);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns whatever render last assigned, so before render has inflated a layout the caller
     * gets null.
     */
    @Override
    public View getExpressView() {
        BusLogUtils.i(TAG, "getExpressView");
        return this.expressView;
    }

    /**
     * Uses the same three conditions that render checks first, so a ready ad passes that guard;
     * short-circuit evaluation means isAdValid is only called when both objects are non-null.
     */
    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return (nativeAdvanceAd == null || nativeAdvanceData == null || !nativeAdvanceData.isAdValid()) ? GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY
                : GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    /**
     * The close icon wired up in render is what triggers callNativeDislikeSelected.
     */
    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs on BusThreadUtils' pool after super.onDestroy. Each field is nulled right
        // after its release, so a second onDestroy skips objects already released. Exceptions from
        // the SDK calls are printed and not rethrown.
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                BusLogUtils.i(TAG, "onDestroy");
                try {
                    if (nativeAdvanceAd != null) {
                        nativeAdvanceAd.destroyAd();
                        nativeAdvanceAd = null;
                    }
                    if (nativeAdvanceData != null) {
                        nativeAdvanceData.release();
                        nativeAdvanceData = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        BusLogUtils.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        BusLogUtils.i(TAG, "onResume");
    }

    /**
     * All the work runs inside the Runnable handed to BusThreadUtils.runOnUIThreadByThreadPool.
     * render itself returns at once, and the outcome arrives only through callNativeRenderSuccess
     * or callNativeRenderFail.
     */
    @Override
    public void render() {
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // An unavailable context ends rendering silently: neither a success callback nor a
                // failure callback is made.
                if (!BusCheckUtils.isActivityAva(context)) {
                    return;
                }
                // onDestroy may already have nulled these fields, so they are checked again here;
                // a placeholder View is passed because no layout exists yet.
                if (nativeAdvanceAd == null || nativeAdvanceData == null || !nativeAdvanceData.isAdValid()) {
                    callNativeRenderFail(new View(context), "OPPO渲染数据为空", -2033);
                } else {
                    BusLogUtils.i(TAG, "render");
                    // The win is reported with 0, and the bid price is set to the creative's own
                    // ECPM; both happen before the view is bound.
                    if (isBidding) {
                        nativeAdvanceData.notifyRankWin(0);
                        nativeAdvanceData.setBidECPM(nativeAdvanceData.getECPM());
                    }
                    boolean isVideo = false;
                    String desc = "";
                    boolean hasDesc = true;
                    final String title;
                    int type = nativeAdvanceData.getCreativeType();
                    if (type == 13) {  //视频
                        isVideo = true;
                    }
                    // desc falls back to the title when the description is empty. hasDesc becomes
                    // false only when both are empty, and several non-1 style branches choose
                    // their layout from it.
                    if (!TextUtils.isEmpty(nativeAdvanceData.getDesc())) {
                        desc = nativeAdvanceData.getDesc();
                    } else {
                        if (!TextUtils.isEmpty(nativeAdvanceData.getTitle())) {
                            desc = nativeAdvanceData.getTitle();
                        } else {
                            hasDesc = false;
                        }
                    }
                    title = nativeAdvanceData.getTitle();
                    BusLogUtils.i("OPPO自渲染样式" + oppoXxlStyle + " ；" + type);

                    // These stay null unless the chosen branch finds them; later steps use only
                    // the non-null ones for the click list, the description text and media
                    // binding.
                    ViewGroup imageContainer = null;//包裹ImageView
                    ImageView imageView = null; //图片
                    MediaView adVideo = null;//视频

                    TextView tvDesc = null; //副标题
                    // Style 1 handles creative types 3, 6, 7, 8 and 13 with one layout; any other
                    // type leaves expressView unassigned, which on a first render leads to the
                    // -2032 failure.
                    if (oppoXxlStyle == 1) {
                        if ((type == 7) || (type == 6)
                            || (type == 8) || (type == 3)) {
                            expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_small2, null);
                            imageContainer = expressView.findViewById(R.id.image_container);
                            tvDesc = expressView.findViewById(R.id.tv_desc);
                            imageView = expressView.findViewById(R.id.ad_image);

                            // The URL comes from the image files, except for type 3, which uses
                            // the icon files; an empty result fails with -3016 before anything is
                            // bound.
                            String imgUrl = BusBaseDialog.getOppoImageUrl(nativeAdvanceData.getImgFiles());
                            if (type == 3) {//appicon出图
                                imgUrl = BusBaseDialog.getOppoImageUrl(nativeAdvanceData.getIconFiles());
                            }
                            if (TextUtils.isEmpty(imgUrl)) {
                                callNativeRenderFail(expressView, "图片地址为空", -3016);
                                return;
                            }
                            imageView.setVisibility(View.VISIBLE);
                            // The two numbers form a ratio, not sizes: the container is 75dp tall,
                            // and its width is that height divided by width and multiplied by
                            // height. If dpToPx(75) gives 150, the default 21:32 gives 150 / 21 *
                            // 32 = 228 px, type 6 gives 150 / 72 * 128 = 266 px and type 3 gives
                            // 150 px.
                            int width = 21, height = 32;
                            if (type == 6) {
                                width = 72;
                                height = 128;
                            } else if (type == 3) {//appicon出图
                                width = 1;
                                height = 1;
                            }
                            ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                            layoutParams.height = BusDensityUtils.dpToPx(75.0F);
                            layoutParams.width = (int) ((1f * layoutParams.height / width * height));
                            imageContainer.setLayoutParams(layoutParams);

                            try {
                                Glide.with(context)
                                        .load(imgUrl)
                                        .into(imageView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ((type == 13)) {
                            // Video in style 1 uses the same layout with the MediaView shown and
                            // needs no image URL. The container is 75dp tall at 16:9, so a height
                            // of 150 px gives 150 / 9 * 16 = 266 px. imageView stays null, so only
                            // the video and the content area become clickable.
                            expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_small2, null);
                            imageContainer = expressView.findViewById(R.id.image_container);
                            tvDesc = expressView.findViewById(R.id.tv_desc);
                            adVideo = expressView.findViewById(R.id.ad_video);
                            adVideo.setVisibility(View.VISIBLE);

                            ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                            layoutParams.height = BusDensityUtils.dpToPx(75.0F);
                            layoutParams.width = (int) ((1f * layoutParams.height / 9 * 16));
                            imageContainer.setLayoutParams(layoutParams);

                        }
                    } else {
                        // Type 7 outside style 1 gets a layout only when hasDesc is true;
                        // otherwise expressView is left unassigned and a first render fails with
                        // -2032.
                        if ((type == 7)) {
                            if (hasDesc) {
                                expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_small, null);
                                imageContainer = expressView.findViewById(R.id.image_container);
                                tvDesc = expressView.findViewById(R.id.tv_desc);
                                imageView = expressView.findViewById(R.id.ad_image);

                                String imgUrl = BusBaseDialog.getOppoImageUrl(nativeAdvanceData.getImgFiles());
                                if (TextUtils.isEmpty(imgUrl)) {
                                    callNativeRenderFail(expressView, "图片地址为空", -3016);
                                    return;
                                }
                                // Same 21:32 ratio as in style 1: a height of 150 px makes the
                                // container 228 px wide.
                                int width = 21, height = 32;
                                ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                                layoutParams.height = BusDensityUtils.dpToPx(75.0F);
                                layoutParams.width = (int) ((1f * layoutParams.height / width * height));
                                imageContainer.setLayoutParams(layoutParams);

                                try {
                                    Glide.with(context)
                                            .load(imgUrl)
                                            .into(imageView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ((type == 13) || (type == 6)) {
                            // The two big layouts differ in whether they have a description view;
                            // without one, tvDesc stays null and no description is set.
                            if (!hasDesc) {
                                expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_big_notext, null);
                            } else {
                                expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_big_text, null);
                                tvDesc = expressView.findViewById(R.id.tv_desc);
                            }
                            imageContainer = expressView.findViewById(R.id.image_container);
                            imageView = expressView.findViewById(R.id.ad_image);
                            adVideo = expressView.findViewById(R.id.ad_video);
                            // Type 6 needs an image URL and fails with -3017 when it is empty;
                            // type 13 only shows the MediaView, which is bound later because
                            // isVideo is true.
                            if ((type == 6)) {
                                String imgUrl = BusBaseDialog.getOppoImageUrl(nativeAdvanceData.getImgFiles());
                                if (TextUtils.isEmpty(imgUrl)) {
                                    callNativeRenderFail(expressView, "图片地址为空", -3017);
                                    return;
                                }
                                imageView.setVisibility(View.VISIBLE);

                                ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                                // The image spans the available width less 20dp at a 128:72 ratio.
                                // For viewWidth 360 at 2 px per dp, the width is 680 px and the
                                // height is 680 / 128 * 72 = 382 px.
                                int width = BusDensityUtils.dpToPx(viewWidth - 20);
                                layoutParams.height = (int) ((1f * width / 128) * 72);
                                layoutParams.width = width;
                                imageContainer.setLayoutParams(layoutParams);
                                try {
                                    Glide.with(context)
                                            .load(imgUrl)
                                            .into(imageView);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                adVideo.setVisibility(View.VISIBLE);
                            }
                        } else if ((type == 8)) {
                            expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_group, null);
                            imageContainer = expressView.findViewById(R.id.image_container);
                            tvDesc = expressView.findViewById(R.id.tv_desc);
                            ImageView adImage1 = expressView.findViewById(R.id.ad_image1);
                            ImageView adImage2 = expressView.findViewById(R.id.ad_image2);
                            ImageView adImage3 = expressView.findViewById(R.id.ad_image3);

                            List<INativeAdFile> multiImgFiles = nativeAdvanceData.getImgFiles();
                            // Fewer than three image files fails with -3018, which makes the reads
                            // of indexes 0 to 2 below stay in range.
                            if (multiImgFiles.size() < 3) { //图片不足3张
                                callNativeRenderFail(expressView, "组图类型但未下发条数不足3条", -3018);
                                return;
                            }
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                            // Only the container's height is set: one third of viewWidth less
                            // 24dp, at 32:21. For viewWidth 360 that is 112dp; at 2 px per dp, 224
                            // px gives 224 / 32 * 21 = 147 px. A 5dp top margin is added when
                            // there is no description text.
                            int width = BusDensityUtils.dpToPx((viewWidth - 24) / 3f);
                            layoutParams.height = (int) ((1f * width / 32 * 21));
                            if (!hasDesc) {
                                layoutParams.topMargin = BusDensityUtils.dpToPx(5.0F);
                            }
                            imageContainer.setLayoutParams(layoutParams);

                            String url1 = multiImgFiles.get(0).getUrl();
                            String url2 = multiImgFiles.get(1).getUrl();
                            String url3 = multiImgFiles.get(2).getUrl();
                            // All three URLs must be non-empty; otherwise the render fails with
                            // -3019 and no image is loaded.
                            if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)
                                || TextUtils.isEmpty(url3)) {
                                callNativeRenderFail(expressView, "组图下发的数据中有空值", -3019);
                                return;
                            }
                            try {
                                Glide.with(context)
                                        .load(url1)
                                        .into(adImage1);
                                Glide.with(context)
                                        .load(url2)
                                        .into(adImage2);
                                Glide.with(context)
                                        .load(url3)
                                        .into(adImage3);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Every branch that inflated a layout reaches here, and the shared views are
                    // looked up by id, so each layout used above is expected to provide the title,
                    // click label, close icon, icon group, logo views and advance container.
                    if (expressView != null) {
                        NativeAdvanceContainer adContainer = expressView.findViewById(R.id.oppo_native_advance_container);
                        TextView tvTitle = expressView.findViewById(R.id.tv_title);
                        TextView tvAdLogo = expressView.findViewById(R.id.tv_ad_logo);
                        ImageView ivAdLogo = expressView.findViewById(R.id.iv_ad_logo);
                        TextView tvClick = expressView.findViewById(R.id.tv_click);
                        ViewGroup iconContainer = expressView.findViewById(R.id.vg_icon);
                        ImageView iconImage = expressView.findViewById(R.id.iv_icon);
                        ImageView imageClose = expressView.findViewById(R.id.iv_close);

                        //可点击的View
                        List<View> clickViews = new ArrayList<>();
                        // The image and the video are registered for clicks only when the branch
                        // found them; the vg_ad_content area is always added.
                        if (imageView != null) {
                            clickViews.add(imageView);
                        }
                        if (adVideo != null) {
                            clickViews.add(adVideo);
                        }
                        clickViews.add(expressView.findViewById(R.id.vg_ad_content));

                        // The SDK's click and show events are forwarded to the mediation
                        // callbacks, and its onError is not forwarded. The listener is attached
                        // before bindToView registers the container and the click views.
                        nativeAdvanceData.setInteractListener(new INativeAdvanceInteractListener() {
                            @Override
                            public void onClick() {
                                callNativeAdClick();
                            }

                            @Override
                            public void onShow() {
                                callNativeAdShow();
                            }

                            @Override
                            public void onError(int code, String msg) {
                            }
                        });
                        nativeAdvanceData.bindToView(context, adContainer, clickViews);

                        tvClick.setText("查看详情");
                        // The close icon reports a dislike with index 0 and an empty reason.
                        imageClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callNativeDislikeSelected(0, "");
                            }
                        });
                        tvTitle.setText(title);
                        if (tvDesc != null) {
                            tvDesc.setText(desc);
                        }

                        // A logo file from the SDK replaces the text label, and style 1 passes an
                        // extra 8 to GlideRatioScaleTransForm. Without a logo file, the text label
                        // shows a fixed ad marker instead.
                        if (nativeAdvanceData.getLogoFile() != null) {
                            ivAdLogo.setVisibility(View.VISIBLE);
                            tvAdLogo.setVisibility(View.GONE);
                            try {
                                if (oppoXxlStyle == 1) {
                                    Glide.with(context).asBitmap().load(nativeAdvanceData.getLogoFile().getUrl()).into(new GlideRatioScaleTransForm(ivAdLogo, 8));
                                } else {
                                    Glide.with(context).asBitmap().load(nativeAdvanceData.getLogoFile().getUrl()).into(new GlideRatioScaleTransForm(ivAdLogo));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ivAdLogo.setVisibility(View.GONE);
                            tvAdLogo.setVisibility(View.VISIBLE);
                            tvAdLogo.setText("广告");
                        }
                        // The first icon URL is loaded when the list is non-empty and that URL is
                        // non-empty; otherwise the whole icon container is hidden.
                        if (nativeAdvanceData.getIconFiles() != null && nativeAdvanceData.getIconFiles().size() > 0 && !TextUtils.isEmpty(nativeAdvanceData.getIconFiles().get(0).getUrl())) {
                            try {
                                Glide.with(context).load(nativeAdvanceData.getIconFiles().get(0).getUrl()).into(iconImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            iconContainer.setVisibility(View.GONE);
                        }
                        // Only type 13 binds media, and both branches that handle type 13 set
                        // adVideo. Play start, completion and error events map to the mediation
                        // video callbacks, and the error carries the SDK's code and message.
                        if (isVideo) {
                            nativeAdvanceData.bindMediaView(context, adVideo, new INativeAdvanceMediaListener() {
                                @Override
                                public void onVideoPlayComplete() {
                                    callNativeVideoCompleted();
                                }

                                @Override
                                public void onVideoPlayError(int i, String s) {
                                    callNativeVideoError(new GMCustomAdError(i, s));
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    callNativeVideoStart();
                                }

                            });
                        }
                        // Success is reported once binding is done, while Glide requests complete
                        // later; image load errors are only printed and never turn into a render
                        // failure.
                        callNativeRenderSuccess(-1, -2);
                    } else {
                        // Reached while expressView is still null after the branches; the message
                        // includes the creative type.
                        callNativeRenderFail(new View(context), "OPPO渲染类型不正确" + type, -2032);
                    }
                }
            }
        });
    }
}
