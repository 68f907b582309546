/*
 * Wraps an ad loaded with the heytap NativeAdvanceAd SDK as a mediation CustomNativeAd that builds
 * its own express view. The constructor only stores the ad, its data and the layout settings.
 * prepare then picks a layout from the creative type and the xxlStyle flag, sizes the image or
 * video area, loads pictures with Glide, binds the data and a list of clickable views to the SDK
 * container, and adds the result to the host view. The outcome goes to an ITopOnExpressCallback
 * read from the host view's tag. Show, click, close and video events reach the base class through
 * its notify methods, and destroy releases both SDK objects.
 */
package com.drarorix.business.topon.oppo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bumptech.glide.Glide;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.interfaces.ITopOnExpressCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.List;

public class OppoNativeExpressAd extends CustomNativeAd {

    private static final String TAG = "OPPO_ADN";
    /**
     * Used for inflating, Glide loads and SDK binding; prepare does nothing unless
     * BusCheckUtils.isActivityAva accepts it.
     */
    private Context context;
    /**
     * Set to null by destroy, together with nativeAdvanceData, after which prepare reports render
     * failure -2033.
     */
    private NativeAdvanceAd nativeAdvanceAd;
    private INativeAdvanceData nativeAdvanceData;
    private boolean isBidding;
    /**
     * Only the exact string "1" selects the compact small2 branch and the 8 variant of the logo
     * transform; any other value, null included, uses the layouts chosen by creative type alone.
     */
    private String xxlStyle;
    /**
     * Width in dp; the big-image branch subtracts 20 and the group branch 24 before converting to
     * pixels.
     */
    private int viewWidth;
    /**
     * Stays null when no branch of prepare inflates a layout, which prepare then reports as
     * failure -2032.
     */
    private View expressView;

    public OppoNativeExpressAd(Context context, NativeAdvanceAd nativeAdvanceAd, INativeAdvanceData nativeAdvanceData, boolean isBidding, int viewWidth, String xxlStyle) {
        this.context = context;
        this.nativeAdvanceAd = nativeAdvanceAd;
        this.nativeAdvanceData = nativeAdvanceData;
        this.isBidding = isBidding;
        this.viewWidth = viewWidth;
        this.xxlStyle = xxlStyle;
    }

    /**
     * Returning true marks this ad as supplying a finished view, which prepare builds inside the
     * host view.
     */
    @Override
    public boolean isNativeExpress() {
        return true;
    }

    /**
     * Calls super.destroy first, then frees the ad and its data and nulls them so a second call
     * skips both; exceptions from the SDK calls are printed and swallowed.
     */
    @Override
    public void destroy() {
        super.destroy();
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

    /**
     * Returns an empty placeholder built on BusinessSdk.context, since the real MediaView is found
     * and bound inside prepare.
     */
    @Override
    public View getAdMediaView(Object... objects) {
        return new View(BusinessSdk.context);
    }

    /**
     * Expects view to be a ViewGroup with an ITopOnExpressCallback under the
     * bus_top_on_express_callback tag; each failure after the context check calls onRenderFail
     * with its own negative code and returns before anything is added, while success adds
     * expressView and reports MATCH_PARENT width and WRAP_CONTENT height.
     */
    @Override
    public void prepare(View view, ATNativePrepareInfo aTNativePrepareInfo) {
        ViewGroup containerGroup = (ViewGroup) view;
        ITopOnExpressCallback callback = (ITopOnExpressCallback) view.getTag(R.id.bus_top_on_express_callback);
        // Returns with no callback at all when the context is not accepted, so the caller hears
        // neither success nor failure.
        if (!BusCheckUtils.isActivityAva(context)) return;
        // Covers both a destroyed ad and data the SDK no longer reports as valid.
        if (nativeAdvanceAd == null || nativeAdvanceData == null || !nativeAdvanceData.isAdValid()) {
            callback.onRenderFail(-2033, "OPPO渲染数据为空");
            return;
        }

        int viewType = nativeAdvanceData.getCreativeType();
        boolean hasDesc = false;
        // Creative type 13 is the only one whose MediaView gets a video binding at the end of
        // prepare.
        boolean isVideo = viewType == 13;
        String desc = "";
        // The description falls back to the title, so hasDesc is false only when both are empty; a
        // title-only ad shows the title in both tv_title and tv_desc.
        if (!TextUtils.isEmpty(nativeAdvanceData.getDesc())) {
            hasDesc = true;
            desc = nativeAdvanceData.getDesc();
        } else if (!TextUtils.isEmpty(nativeAdvanceData.getTitle())) {
            hasDesc = true;
            desc = nativeAdvanceData.getTitle();
        }
        String title = nativeAdvanceData.getTitle();
        ImageView icon = null;
        TextView interactionType = null;
        MediaView mediaView = null;
        // The compact style treats types 7, 6, 8 and 3 as one image and 13 as video, all in the
        // small2 layout with the media area 75 dp high; any other type leaves expressView null.
        if ("1".equals(xxlStyle)) {
            if (viewType == 7 ||
                    viewType == 6 ||
                    viewType == 8 ||
                    viewType == 3) {
                expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_small2, null);
                ViewGroup imageContainer = expressView.findViewById(R.id.image_container);
                interactionType = expressView.findViewById(R.id.tv_desc);
                icon = expressView.findViewById(R.id.ad_image);
                String imgUrl = BusBaseDialog.getOppoImageUrl(nativeAdvanceData.getImgFiles());
                // Type 3 takes its picture from the icon files rather than the image files; either
                // way an empty URL fails with -3016.
                if (viewType == 3) {
                    imgUrl = BusBaseDialog.getOppoImageUrl(nativeAdvanceData.getIconFiles());
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    callback.onRenderFail(-3016, "图片地址为空");
                    return;
                }

                icon.setVisibility(View.VISIBLE);
                // The pair sets width = height / moduleWidth * moduleHeight; if dpToPx(75) gives
                // 150, the default gives 150/21*32 = 228 px, type 6 gives 150/72*128 = 266 px and
                // type 3 a 150 px square.
                int moduleWidth = 21;
                int moduleHeight = 32;
                if (viewType == 6) {
                    moduleWidth = 72;
                    moduleHeight = 128;
                } else if (viewType == 3) {
                    moduleHeight = moduleWidth = 1;
                }

                ViewGroup.LayoutParams imageParam = imageContainer.getLayoutParams();
                imageParam.height = BusDensityUtils.dpToPx(75);
                imageParam.width = (int) (imageParam.height * 1f / moduleWidth * moduleHeight);
                imageContainer.setLayoutParams(imageParam);


                try {
                    Glide.with(context).load(imgUrl).into(icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (viewType == 13) {
                expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_small2, null);
                ViewGroup imageContainer = expressView.findViewById(R.id.image_container);
                interactionType = expressView.findViewById(R.id.tv_desc);
                mediaView = expressView.findViewById(R.id.ad_video);
                mediaView.setVisibility(View.VISIBLE);
                // Same sizing with 9 and 16, so a 150 px height gives 150/9*16 = 266 px; no URL is
                // checked because the video is bound later through bindMediaView.
                int moduleWidth = 9;
                int moduleHeight = 16;
                ViewGroup.LayoutParams imageParam = imageContainer.getLayoutParams();
                imageParam.height = BusDensityUtils.dpToPx(75);
                imageParam.width = (int) (imageParam.height * 1f / moduleWidth * moduleHeight);
                imageContainer.setLayoutParams(imageParam);
            }
        } else if (viewType == 7) {
            // 左文右图
            if (hasDesc) {
                // Without a description or title nothing is inflated here, so type 7 then fails
                // with -2032.
                expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_small, null);
                ViewGroup imageContainer = expressView.findViewById(R.id.image_container);
                interactionType = expressView.findViewById(R.id.tv_desc);
                icon = expressView.findViewById(R.id.ad_image);
                String oppoImageUrl = BusBaseDialog.getOppoImageUrl(nativeAdvanceData.getImgFiles());
                if (TextUtils.isEmpty(oppoImageUrl)) {
                    callback.onRenderFail(-3016, "图片地址为空");
                    return;
                }
                ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
                params.height = BusDensityUtils.dpToPx(75);
                // Same 21 to 32 proportion as the compact branch: a 150 px height gives a 228 px
                // width.
                params.width = (int) (params.height * 1f / 21 * 32);
                imageContainer.setLayoutParams(params);

                try {
                    Glide.with(context).load(oppoImageUrl).into(icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (viewType == 13 || viewType == 6) {
            // 大图
            if (hasDesc) {
                // The text layout is used when a description or title exists; otherwise
                // interactionType stays null and no description is set.
                expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_big_text, null);
                interactionType = expressView.findViewById(R.id.tv_desc);
            } else {
                expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_big_notext, null);
            }
            ViewGroup imageContainer = expressView.findViewById(R.id.image_container);
            icon = expressView.findViewById(R.id.ad_image);
            mediaView = expressView.findViewById(R.id.ad_video);
            if (viewType == 6) {
                String oppoImageUrl = BusBaseDialog.getOppoImageUrl(nativeAdvanceData.getImgFiles());
                if (TextUtils.isEmpty(oppoImageUrl)) {
                    callback.onRenderFail(-3017, "图片地址为空");
                    return;
                }
                icon.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
                // Full width is viewWidth minus 20 dp and height follows 72 to 128; with viewWidth
                // 360 and dpToPx(340) = 680, height is 680/128*72 = 382 px. The video case keeps
                // the layout's own size.
                int width = BusDensityUtils.dpToPx(viewWidth - 20);
                params.height = (int) (width * 1f / 128 * 72);
                params.width = width;
                imageContainer.setLayoutParams(params);
                try {
                    Glide.with(context).load(oppoImageUrl).into(icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mediaView.setVisibility(View.VISIBLE);
            }
        } else if (viewType == 8) {
            // 多图
            expressView = LayoutInflater.from(context).inflate(R.layout.bus_layout_oppo_xxl_group, null);
            ViewGroup imageContainer = expressView.findViewById(R.id.image_container);
            interactionType = expressView.findViewById(R.id.tv_desc);
            ImageView icon1 = expressView.findViewById(R.id.ad_image1);
            ImageView icon2 = expressView.findViewById(R.id.ad_image2);
            ImageView icon3 = expressView.findViewById(R.id.ad_image3);
            List<INativeAdFile> imgFiles = nativeAdvanceData.getImgFiles();
            // Needs at least three image files; only the first three are shown, and an empty URL
            // among them fails with -3019.
            if (imgFiles.size() < 3) {
                callback.onRenderFail(-3018, "组图类型但未下发条数不足3条");
                return;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (imageContainer.getLayoutParams());
            // Each of three tiles is a third of viewWidth minus 24 dp, and row height follows 21
            // to 32; for viewWidth 360 that is 112 dp, and if that converts to 224 px the height
            // is 224/32*21 = 147 px.
            params.height = (int) (BusDensityUtils.dpToPx((viewWidth - 24) / 3f) * 1f / 32 * 21);
            // Adds a 5 dp top gap when there is no description text above the images.
            if (!hasDesc) params.topMargin = BusDensityUtils.dpToPx(5);
            imageContainer.setLayoutParams(params);
            String url1 = imgFiles.get(0).getUrl();
            String url2 = imgFiles.get(1).getUrl();
            String url3 = imgFiles.get(2).getUrl();
            if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2) || TextUtils.isEmpty(url3)) {
                callback.onRenderFail(-3019, "组图下发的数据中有空值");
                return;
            }
            try {
                Glide.with(context).load(url1).into(icon1);
                Glide.with(context).load(url2).into(icon2);
                Glide.with(context).load(url3).into(icon3);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (expressView == null) {
            callback.onRenderFail(-2032, "OPPO渲染类型不正确" + viewType);
            return;
        }

        NativeAdvanceContainer container = expressView.findViewById(R.id.oppo_native_advance_container);

        TextView titleView = expressView.findViewById(R.id.tv_title);
        TextView adLogoTv = expressView.findViewById(R.id.tv_ad_logo);
        ImageView adLogoIv = expressView.findViewById(R.id.iv_ad_logo);
        TextView click = expressView.findViewById(R.id.tv_click);
        ViewGroup iconContainer = expressView.findViewById(R.id.vg_icon);
        ImageView iconView = expressView.findViewById(R.id.iv_icon);
        ImageView closeView = expressView.findViewById(R.id.iv_close);
        // Clickable views are the image or video area when present plus the vg_ad_content group,
        // all passed to bindToView with the advance container.
        List<View> clickViewList = new ArrayList<>();
        if (icon != null) {
            clickViewList.add(icon);
        }

        if (mediaView != null) {
            clickViewList.add(mediaView);
        }
        View adContentGroup = expressView.findViewById(R.id.vg_ad_content);
        clickViewList.add(adContentGroup);

        // Set before bindToView so show and click events from that binding reach
        // notifyAdImpression and notifyAdClicked; SDK errors are ignored.
        nativeAdvanceData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onShow() {
                notifyAdImpression();
            }

            @Override
            public void onClick() {
                notifyAdClicked();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        nativeAdvanceData.bindToView(context, container, clickViewList);
        click.setText("查看详情");

        //设置让关闭
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only reports a dislike through the base class; it does not remove
                // the view here.
                notifyAdDislikeClick();
            }
        });
        titleView.setText(title);
        if (interactionType != null) {
            interactionType.setText(desc);
        }
        // With a logo file the SDK logo image replaces the text label; the compact style passes 8
        // to GlideRatioScaleTransForm, other layouts use its single-argument form.
        if (nativeAdvanceData.getLogoFile() != null) {
            adLogoIv.setVisibility(View.VISIBLE);
            adLogoTv.setVisibility(View.GONE);
            try {
                if ("1".equals(xxlStyle)) {
                    Glide.with(context).asBitmap().load(nativeAdvanceData.getLogoFile().getUrl()).into(new GlideRatioScaleTransForm(adLogoIv, 8));
                } else {
                    Glide.with(context).asBitmap().load(nativeAdvanceData.getLogoFile().getUrl()).into(new GlideRatioScaleTransForm(adLogoIv));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            adLogoIv.setVisibility(View.GONE);
            adLogoTv.setVisibility(View.VISIBLE);
            adLogoTv.setText("广告");
        }
        // The app icon comes from the first icon file only when the list is non-null, non-empty
        // and its URL is non-empty; otherwise the whole vg_icon container is hidden.
        if (nativeAdvanceData.getIconFiles() != null && nativeAdvanceData.getIconFiles().size() > 0 && !TextUtils.isEmpty(nativeAdvanceData.getIconFiles().get(0).getUrl())) {
            try {
                Glide.with(context).load(nativeAdvanceData.getIconFiles().get(0).getUrl()).into(iconView);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            iconContainer.setVisibility(View.GONE);
        }
        // For type 13 the MediaView found earlier is bound for playback, forwarding start, error
        // and complete events, with the error code passed on as a string.
        if (isVideo) {
            nativeAdvanceData.bindMediaView(context, mediaView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                    notifyAdVideoStart();
                }

                @Override
                public void onVideoPlayError(int errorCode, String errorMessage) {

                    notifyAdVideoVideoPlayFail(String.valueOf(errorCode), errorMessage);
                }

                @Override
                public void onVideoPlayComplete() {
                    notifyAdVideoEnd();
                }
            });
        }
        // Attaching comes only after all binding, so a render that fails earlier never leaves a
        // partial view in the host.
        containerGroup.addView(expressView);
        callback.onRenderSuccess(containerGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
