/*
 * Wraps a vivo NativeResponse as an msdk custom native ad so the mediation layer can render and
 * track it. The constructor copies the text and icon and maps the vivo material mode to image or
 * video sizes and an ad image mode. registerViewForInteraction, run on the UI thread, puts the
 * publisher's views inside a VivoNativeAdContainer, fills the logo area and registers the views
 * with vivo. For video modes it also creates a NativeVideoView. That view is kept in mediaView,
 * which the pause, resume and destroy hooks drive; until a video registration happens those hooks
 * do nothing.
 */
package com.drarorix.business.adn.vivo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.R;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.VivoHelper;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/**
 * Must be built with a non-null NativeResponse, because the constructor calls methods on it
 * straight away.
 */
public class VivoNativeAd extends GMCustomNativeAd {
    private final static String TAG = "VIVO_ADN";
    /**
     * Used for view inflation, Glide and the activity check; it is also the context of every view
     * created here.
     */
    private Context mContext;
    private NativeResponse mNativeResponse;
    private GMAdSlotNative mGMAdSlotNative;
    /**
     * Set only by registerViewForInteraction for material modes 4 and 5; it stays null otherwise,
     * so onPause, onResume and onDestroy skip it.
     */
    private NativeVideoView mediaView;
    // viewTag
    private String VIEW_TAG = "view_tag_v";
    // 是否是RTB流量
    private boolean isBidding;

    /**
     * When isBiddingFlag is true, registerViewForInteraction sends a win notification on each
     * registration.
     */
    public VivoNativeAd(Context context, NativeResponse nativeResponse, GMAdSlotNative gmAdSlotNative, boolean isBiddingFlag){
        this.mContext = context;
        this.mNativeResponse  = nativeResponse;
        this.mGMAdSlotNative = gmAdSlotNative;
        this.isBidding = isBiddingFlag;
        // An empty app info object is attached; no fields of it are filled here.
        GMNativeAdAppInfo appInfo =  new GMNativeAdAppInfo();
        setNativeAdAppInfo(appInfo);
        // The mode is read once and picks exactly one branch below; any value outside 1 to 6 sets
        // no sizes and falls to -1.
        int mode = mNativeResponse.getMaterialMode();
        setTitle(mNativeResponse.getTitle());
        setDescription(mNativeResponse.getDesc());
        setIconUrl(mNativeResponse.getIconUrl());
        // The source label reuses the ad title.
        setSource(mNativeResponse.getTitle());

        //图片展示方式
        if (mode == 4) {
            //横版
            setVideoWidth(1280);
            // Mode 4 is treated as a landscape video, declared 1280x720 and reported with image
            // mode 5; no image URL is set for video modes.
            setVideoHeight(720);
            setAdImageMode(5);
        } else if (mode == 5){
            setVideoWidth(720);
            // Mode 5 is the portrait mirror of mode 4, declared 720x1280 and reported with image
            // mode 15.
            setVideoHeight(1280);
            //竖版
            setAdImageMode(15);
        } else if (mode == 3){
            setImageWidth(240);
            setImageHeight(180);
            setAdImageMode(2);
            List<String> imgUrl = mNativeResponse.getImgUrl();
            // getStrImageUrl reduces the vivo URL list to the single string the msdk image field
            // expects.
            setImageUrl(BusBaseDialog.getStrImageUrl(imgUrl));
        } else if (mode == 2){
            setImageWidth(1280);
            setImageHeight(720);
            // Mode 2 differs from mode 3 only in its 1280x720 size and image mode 3.
            setAdImageMode(3);
            List<String> imgUrl = mNativeResponse.getImgUrl();
            setImageUrl(BusBaseDialog.getStrImageUrl(imgUrl));
        } else if (mode == 1){
            setImageWidth(240);
            setImageHeight(180);
            setAdImageMode(4);
            List<String> imageList = mNativeResponse.getImgUrl();
            // Mode 1 is the only case that hands over the whole URL list, as a group image with
            // mode 4.
            setImageList(imageList);
        } else if (mode == 6) {
            setImageWidth(720);
            setImageHeight(1280);
            // Mode 6 is a portrait single image, declared 720x1280 with image mode 16.
            setAdImageMode(16);
            List<String> imgUrl = mNativeResponse.getImgUrl();
            setImageUrl(BusBaseDialog.getStrImageUrl(imgUrl));
        } else {
            setAdImageMode(-1);
        }

        // The same interaction type is reported whatever the material mode.
        setInteractionType(3);
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // Readiness depends only on holding a response; expiry or load state is not checked.
        if (mNativeResponse == null) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs on a pool thread; exceptions are caught so destroy never throws to the
        // caller.
        BusThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                BusLogUtils.i(TAG, "onDestroy");
                try {
                    if (mediaView != null) {
                        mediaView.release();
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
        // Player calls are posted to the UI thread; when mediaView is null, for example for image
        // ads, nothing happens.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    BusLogUtils.i(TAG, "onPause");
                    if (mediaView != null) {
                        mediaView.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    BusLogUtils.i(TAG, "onResume");
                    if (mediaView != null) {
                        // Resume calls start on the player rather than a separate resume call.
                        mediaView.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void registerViewForInteraction(final ViewGroup viewGroup, final List<View> clickViews, final List<View> creativeViews, final GMViewBinder viewBinder) {
        // All view changes are posted to the UI thread, so they run after this method has
        // returned.
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mNativeResponse == null) {
                    return;
                }
                // Only TTNativeAdView roots are bound; any other ViewGroup leaves the ad
                // unregistered without an error.
                if (viewGroup instanceof TTNativeAdView) {
                    // If the context's activity is not available, binding stops before anything is
                    // changed, including the win notice.
                    if (!BusCheckUtils.isActivityAva(mContext)) {
                        return;
                    }
                    if (isBidding) {
                        mNativeResponse.sendWinNotification(0);
                    }
                    final TTNativeAdView mAdViewGroup = (TTNativeAdView) viewGroup;
                    //点击区域处理
                    VivoNativeAdContainer vivoNativeAdContainer = null;
                    // A container already at index 0 means an earlier registration wrapped these
                    // views. Children without VIEW_TAG, such as views added since, are stripped,
                    // so repeated calls don't stack them.
                    if (mAdViewGroup.getChildAt(0) instanceof VivoNativeAdContainer) {
                        vivoNativeAdContainer = (VivoNativeAdContainer) mAdViewGroup.getChildAt(0);
                        for (int i=0;i<vivoNativeAdContainer.getChildCount();i++) {
                            View childView = vivoNativeAdContainer.getChildAt(i);
                            if (childView == null) {
                                continue;
                            }
                            Object tag = childView.getTag();
                            if (tag != null && tag instanceof String) {
                                String tagStr = (String)tag;
                                if (tagStr.equals(VIEW_TAG)) {
                                    continue;
                                }
                            }
                            // Example: with children [A(tagged), B, C(tagged)], i=1 removes B; i
                            // drops to 0 and the loop moves it to 1, which now holds C.
                            vivoNativeAdContainer.removeView(childView);
                            // 移除后下一个子View移到当前位置
                            i--;
                        }
                    }else {
                        // On the first registration every existing child is moved into a new
                        // container and tagged, so the cleanup above keeps them later.
                        vivoNativeAdContainer = new VivoNativeAdContainer(mContext);
                        while (mAdViewGroup.getChildCount() > 0) {
                            View childAt = mAdViewGroup.getChildAt(0);
                            childAt.setTag(VIEW_TAG);
                            // The child is always taken from index 0, so index is 0 each pass;
                            // appending at the end of the new container keeps the original order.
                            int index = mAdViewGroup.indexOfChild(childAt);
                            // removeViewInLayout detaches the child without requesting a layout
                            // pass for each move.
                            mAdViewGroup.removeViewInLayout(childAt);
                            vivoNativeAdContainer.addView(childAt, vivoNativeAdContainer.getChildCount(), childAt.getLayoutParams());
                        }
                        mAdViewGroup.removeAllViews();
                        // The new container becomes the only child and fills the ad view.
                        mAdViewGroup.addView(vivoNativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    //logo区域处理
                    final ViewGroup logoLayout = mAdViewGroup.findViewById(viewBinder.logoLayoutId);
                    // The logo slot is shrunk to its content and refilled with vivo's logo layout
                    // each time.
                    if (logoLayout != null) {
                        ViewGroup.LayoutParams lp = logoLayout.getLayoutParams();
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        logoLayout.setLayoutParams(lp);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.bus_include_vivo_logo, null);
                        logoLayout.removeAllViews();
                        logoLayout.addView(view);
                        ImageView ivLogo = view.findViewById(R.id.iv_vivo_logo);
                        final TextView tvAdLogo = view.findViewById(R.id.tv_ad_logo);
                        // Logo priority is the SDK bitmap first, then the mark URL loaded through
                        // Glide, then a text label.
                        if (mNativeResponse.getAdLogo() != null) {
                            ivLogo.setVisibility(View.VISIBLE);
                            tvAdLogo.setVisibility(View.GONE);
                            ivLogo.setImageBitmap(mNativeResponse.getAdLogo());
                        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
                            ivLogo.setVisibility(View.VISIBLE);
                            tvAdLogo.setVisibility(View.GONE);
                            Glide
                                    .with(mContext)
                                    .asBitmap()
                                    .load(mNativeResponse.getAdMarkUrl()).into(new GlideRatioScaleTransForm(ivLogo));
                        } else {
                            //无Logo资源时显示文案
                            String logoAdText = "";
                            // Text fallback order is the mark text, then the ad tag, then the
                            // fixed label.
                            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                                logoAdText = mNativeResponse.getAdMarkText();
                            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                                logoAdText = mNativeResponse.getAdTag();
                            } else {
                                logoAdText = "广告";
                            }
                            tvAdLogo.setVisibility(View.VISIBLE);
                            ivLogo.setVisibility(View.GONE);
                            tvAdLogo.setText(logoAdText);
                        }
                        // vivo is given a layout built by VivoHelper, separate from the inflated
                        // view placed in logoLayout.
                        mNativeResponse.bindLogoView(VivoHelper.createLogoLayout());
                    }
                    //视频区域处理
                    TTMediaView mediaViewContainer = mAdViewGroup.findViewById(viewBinder.mediaViewId);
                    // A player is made only when the binder has a media container and the material
                    // is a video mode; otherwise the plain branch below registers the ad.
                    if (mediaViewContainer != null && ((mNativeResponse.getMaterialMode() == 4) || (mNativeResponse.getMaterialMode() == 5))) {
                        if (mediaView != null) {
                            // Any player from an earlier registration is released before it is
                            // replaced, so only one stays live.
                            mediaView.release();
                        }
                        mediaView =new NativeVideoView(mContext);
                        mediaViewContainer.removeAllViews();
                        mediaViewContainer.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The container wrapping the publisher's views is what vivo tracks for
                        // clicks; the player is passed as the media view.
                        mNativeResponse.registerView(vivoNativeAdContainer, null, mediaView);
                        VivoHelper.removeFeedback(mediaView);
                        // Player events are forwarded to the msdk video callbacks; a vivo play
                        // event is reported as a resume.
                        mediaView.setMediaListener(new MediaListener() {
                            @Override
                            public void onVideoCached() {
                            }

                            @Override
                            public void onVideoCompletion() {
                                callNativeVideoCompleted();
                            }

                            @Override
                            public void onVideoError(VivoAdError error) {
                                if (error != null) {
                                    callNativeVideoError(new GMCustomAdError(error.getCode(), error.getMsg()));
                                } else {
                                    // A null vivo error is still reported, with a fixed code and
                                    // message.
                                    callNativeVideoError(new GMCustomAdError(-1222, "video error"));
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                callNativeVideoPause();
                            }

                            @Override
                            public void onVideoPlay() {
                                callNativeVideoResume();
                            }

                            @Override
                            public void onVideoStart() {
                                callNativeVideoStart();
                            }
                        });
                        // Playback starts as soon as binding ends, without waiting for onResume.
                        mediaView.start();
                    }else {
                        // Image ads register the container alone, and feedback is removed from the
                        // container instead of a player.
                        mNativeResponse.registerView(vivoNativeAdContainer, null, null);
                        VivoHelper.removeFeedback(vivoNativeAdContainer);
                    }
                }
            }
        });
    }
}
