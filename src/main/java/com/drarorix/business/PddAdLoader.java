/*
 * Loads one native ad through the ad SDK and passes it on either as raw ad data or as a finished
 * card view. loadSelfRenderAd is the shared entry point. It builds the request from an ad-slot id
 * and a size, keeps only the first returned ad, and reports success or failure through an
 * ISelfRenderCallback posted to BusinessSdk.uiHandler. loadMixRenderAd and
 * loadSelfRenderExpressAdForG both wrap it. The first forwards the ad data with a space-size
 * value. The second picks a layout from the ad's type string, fills it with text and Glide-loaded
 * images, and wires up close and click handling, routing rejections through
 * dealPddSelfExpressError.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.selfrender.ISelfRenderCallback;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.xunmeng.amiibo.feedsAD.customized.FeedsCustomizedADListener;

import f.f0.c.b_2;
import pdd.union.sdk.ad.model.PddAdData;

import java.util.List;

public class PddAdLoader {
    /**
     * Created lazily by getInstance and stays null until the first call.
     */
    private static PddAdLoader mLoader;

    private PddAdLoader() {
    }

    /**
     * Returns the single shared loader, creating it on the first call. The second null check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static PddAdLoader getInstance() {
        if (mLoader == null) {
            synchronized (PddAdLoader.class) {
                if (mLoader == null) {
                    mLoader = new PddAdLoader();
                }
            }
        }
        return mLoader;
    }

    /**
     * Loads with the activity, code id and size taken from the two configs, then adapts the result
     * to the G callback. Success adds valSpaceSize, and failure adds the code id and valSpaceSize.
     */
    public void loadMixRenderAd(MixInteractionLoadAdConfig loadAdConfig, MixInteractionConfig config, int valSpaceSize, IGSelfRenderCallback<PddAdData> callback) {
        loadSelfRenderAd(config.activity, loadAdConfig.codeId, config.pddPosWidth, config.pddPosHeight, new ISelfRenderCallback<PddAdData>() {
            @Override
            public void onSuccess(PddAdData feedCustomizedADData) {
                callback.onSuccess(feedCustomizedADData, valSpaceSize);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg, loadAdConfig.codeId, valSpaceSize);
            }
        });
    }

    /**
     * reqWidth and reqHeight go into the request unchanged, so callers pass pixel values, as the
     * express path does after dpToPx. Any exception thrown while building or sending the request
     * is caught and reported as onFail with code 6770, directly on the calling thread rather than
     * through the UI handler.
     */
    public void loadSelfRenderAd(Activity activity, String pid, int reqWidth, int reqHeight, final ISelfRenderCallback<PddAdData> callback) {
        try {
            f.f0.c.b_2 customizedParam = new b_2(
                    //广告位代码
                    pid,
                    //请求的广告宽度
                    reqWidth,
                    //请求的广告高度
                    reqHeight, 1
            );
            f.f0.c.d.a.a_2.a(customizedParam, new FeedsCustomizedADListener() {
                @Override
                public void onADLoadSuccess(@NonNull List<PddAdData> list) {
                    // Only the first ad is used. A null or empty list, or a null first entry, is
                    // reported as failure -1111 instead of success.
                    if (list == null || list.size() == 0 || list.get(0) == null) {
                        BusinessSdk.uiHandler.post(()->callback.onFail(-1111, "pdd未返回广告数据"));
                        return;
                    }
                    // Success is posted to BusinessSdk.uiHandler, so onSuccess runs after this
                    // listener returns.
                    BusinessSdk.uiHandler.post(() -> {
                        PddAdData feedCustomizedADData = list.get(0);
                        callback.onSuccess(feedCustomizedADData);
                    });
                }

                @Override
                public void onADLoadFailure(@NonNull Exception e) {
                    // SDK load failures use the same code 6770 as caught exceptions, with the
                    // exception message as text, which may be null.
                    BusinessSdk.uiHandler.post(() -> callback.onFail(6770, e.getMessage()));
                }

            });
        } catch (Exception e) {
            callback.onFail(6770, e.getMessage());
        }

    }

    /**
     * Requests an ad as wide as config.viewWidth and 335 dp tall, both converted to pixels, and
     * builds a card from it. i is passed back to gCallback as the space-size value on every
     * outcome. Layout results go to gCallback, while close and show events go to callback.
     */
    public void loadSelfRenderExpressAdForG(ExpressLoadAdConfig loadAdConfig, ExpressConfig config, ExpressCallbackWrapper
            callback, int i, IGExpressCallback gCallback) {
        loadSelfRenderAd(config.activity, loadAdConfig.codeId,
                BusDensityUtils.dpToPx(config.viewWidth), BusDensityUtils.dpToPx(335), new ISelfRenderCallback<PddAdData>() {
                    @Override
                    public void onSuccess(PddAdData feedCustomizedADData) {
                        // When the activity is not available, no card is built and gCallback still
                        // receives success with an empty View.
                        if (BusCheckUtils.isActivityAva(config.activity)) {
                            f.f0.c.a_2 ad = feedCustomizedADData.a();
                            String sType = ad.k();
                            View adView;
                            TextView tvDesc = null;
                            int explicitCardType;
                            // Only these three type strings are rendered. Any other value fails,
                            // with the value appended to the message.
                            if (!"2.9.1".equals(sType) && !"2.9.2".equals(sType) && !"3.9.1".equals(sType)) {
                                dealPddSelfExpressError(loadAdConfig, "Pdd信息流自渲染下发类型不正确", i, gCallback, sType);
                                return;
                            } else {
                                // explicitCardType is 1 when there is description text, taken from
                                // d() if it is non-empty and otherwise from l(). With both empty
                                // it is 0 and desc stays empty. Example: d() empty and l() =
                                // "Shoes" gives desc "Shoes" and type 1.
                                String desc = "";
                                if (TextUtils.isEmpty(ad.d())) {
                                    if (TextUtils.isEmpty(ad.l())) {
                                        explicitCardType = 0;
                                    } else {
                                        desc = ad.l();
                                        explicitCardType = 1;
                                    }
                                } else {
                                    desc = ad.d();
                                    explicitCardType = 1;
                                }
                                // The title is always l(), so when d() is empty the title and
                                // description show the same text.
                                String title = ad.l();
                                // Type 2.9.2 uses the small-image layout, which cannot be shown
                                // without a description.
                                if ("2.9.2".equals(sType)) {
                                    if (explicitCardType == 0) {
                                        dealPddSelfExpressError(loadAdConfig, "小图类型但没有描述", i, gCallback, sType);
                                        return;
                                    }
                                    adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_pdd_xxl_small, null);
                                    ViewGroup vgPic = adView.findViewById(R.id.image_container);
                                    tvDesc = adView.findViewById(R.id.tv_desc);
                                    ImageView ivPic = adView.findViewById(R.id.ad_image);
                                    // getStrImageUrl turns f()'s list into one URL. An empty
                                    // result fails the ad before any image is loaded.
                                    String imgUrl = BusBaseDialog.getStrImageUrl(ad.f());

                                    if (TextUtils.isEmpty(imgUrl)) {
                                        dealPddSelfExpressError(loadAdConfig, "图片类型但数据不正确", i, gCallback, sType);
                                        return;
                                    }
                                    ViewGroup.LayoutParams vgParams = vgPic.getLayoutParams();
                                    vgParams.height = BusDensityUtils.dpToPx(75);
                                    // The image box is fixed at 75 dp high with its width in the
                                    // 456:300 ratio. For example, if 75 dp is 150 px, the width is
                                    // (int)(150 / 300 * 456) = 228 px.
                                    vgParams.width = (int) (vgParams.height * 1.0f / 300 * 456);
                                    vgPic.setLayoutParams(vgParams);
                                    Glide.with(config.activity).load(imgUrl).into(ivPic);
                                } else {
                                    // Type 2.9.1 is the big-image card. The layout without text is
                                    // used when there is no description, and tvDesc then stays
                                    // null.
                                    if ("2.9.1".equals(sType)) {
                                        if (explicitCardType == 0) {
                                            adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_pdd_xxl_big_notext, null);
                                        } else {
                                            adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_pdd_xxl_big_text, null);
                                            tvDesc = adView.findViewById(R.id.tv_desc);
                                        }
                                        ViewGroup vgPic = adView.findViewById(R.id.image_container);
                                        ImageView ivPic = adView.findViewById(R.id.ad_image);
                                        String imgUrl = BusBaseDialog.getStrImageUrl(ad.f());
                                        if (TextUtils.isEmpty(imgUrl)) {
                                            dealPddSelfExpressError(loadAdConfig, "图片类型但数据不正确", i, gCallback, sType);
                                            return;
                                        }
                                        ivPic.setVisibility(View.VISIBLE);
                                        ViewGroup.LayoutParams vgParams = vgPic.getLayoutParams();

                                        // The image spans viewWidth minus 20 dp at 16:9. For
                                        // example, a width of 340 px gives a height of (int)(340 /
                                        // 16 * 9) = 191 px.
                                        int width = BusDensityUtils.dpToPx(config.viewWidth - 20);
                                        vgParams.height = (int) (width * 1.0f / 16 * 9);
                                        vgParams.width = width;
                                        vgPic.setLayoutParams(vgParams);
                                        Glide.with(config.activity).load(imgUrl).into(ivPic);
                                    } else {
                                        // Only 3.9.1 reaches here, and it becomes a three-image
                                        // group card.
                                        adView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_pdd_xxl_group, null);
                                        ViewGroup vgPic = adView.findViewById(R.id.image_container);
                                        tvDesc = adView.findViewById(R.id.tv_desc);
                                        ImageView ivPic1 = adView.findViewById(R.id.ad_image1);
                                        ImageView ivPic2 = adView.findViewById(R.id.ad_image2);
                                        ImageView ivPic3 = adView.findViewById(R.id.ad_image3);
                                        List<String> imageList = ad.f();
                                        // At least three URLs are needed. Only the first three are
                                        // shown and any extra entries are ignored.
                                        if (imageList.size() < 3) {
                                            dealPddSelfExpressError(loadAdConfig, "组图类型但未下发条数不足3条", i, gCallback, sType);
                                            return;
                                        }

                                        // The cast requires image_container's layout params in
                                        // this layout to be LinearLayout.LayoutParams; any other
                                        // type throws ClassCastException.
                                        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) vgPic.getLayoutParams();

                                        // Each image takes a third of viewWidth minus 24 dp, and
                                        // the row height follows the 300:456 ratio. For example,
                                        // viewWidth 360 gives 112 dp, and if that is 224 px the
                                        // height is (int)(224 / 456 * 300) = 147 px.
                                        lParams.height = (int) (BusDensityUtils.dpToPx((config.viewWidth - 24) / 3f) * 1.0f / 456 * 300);
                                        // Without a description, a 5 dp top margin is added above
                                        // the images.
                                        if (explicitCardType == 0) {
                                            lParams.topMargin = BusDensityUtils.dpToPx(5);
                                        }
                                        vgPic.setLayoutParams(lParams);
                                        String imgUrl1 = imageList.get(0);
                                        String imgUrl2 = imageList.get(1);
                                        String imgUrl3 = imageList.get(2);
                                        // Empty URLs are checked after the row size is set, but
                                        // the failure still returns before any image is loaded.
                                        if (TextUtils.isEmpty(imgUrl1) || TextUtils.isEmpty(imgUrl2) || TextUtils.isEmpty(imgUrl3)) {
                                            dealPddSelfExpressError(loadAdConfig, "组图下发的数据中有空值", i, gCallback, sType);
                                            return;
                                        }

                                        Glide.with(config.activity).load(imgUrl1).into(ivPic1);
                                        Glide.with(config.activity).load(imgUrl2).into(ivPic2);
                                        Glide.with(config.activity).load(imgUrl3).into(ivPic3);

                                    }
                                }
                                // These views are looked up by the same ids in all three layouts,
                                // so each layout needs them; a missing id gives null and the calls
                                // below would throw.
                                TextView tvTitle = adView.findViewById(R.id.tv_title);
                                TextView tvLogo = adView.findViewById(R.id.tv_ad_logo);
                                ImageView ivLogo = adView.findViewById(R.id.iv_ad_logo);

                                TextView tvClick = adView.findViewById(R.id.tv_click);

                                ViewGroup vgIcon = adView.findViewById(R.id.vg_icon);
                                ImageView ivIcon = adView.findViewById(R.id.iv_icon);
                                ImageView ivClose = adView.findViewById(R.id.iv_close);
                                tvClick.setText("查看详情");
                                // The close button only reports to callback with the tag "pdd";
                                // this code does not remove the view itself.
                                ivClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callback.onClickAdClose("pdd");
                                    }
                                });
                                tvTitle.setText(title);
                                // tvDesc is null for the big layout without text, so the
                                // description is skipped there.
                                if (tvDesc != null) {
                                    tvDesc.setText(desc);
                                }

                                // The logo image and logo text are both optional; when empty, the
                                // layout's own content is left in place.
                                String adLogoUrl = ad.i();
                                if (!TextUtils.isEmpty(adLogoUrl)) {
                                    Glide.with(config.activity).load(adLogoUrl).into(ivLogo);
                                }
                                String adDesc = ad.h();
                                if (!TextUtils.isEmpty(adDesc)) {
                                    tvLogo.setText(adDesc);
                                }
                                String iconUrl = ad.e();
                                // Without an icon URL the whole icon group is hidden, not just the
                                // image.
                                if (TextUtils.isEmpty(iconUrl)) {
                                    vgIcon.setVisibility(View.GONE);
                                } else {
                                    Glide.with(config.activity).load(iconUrl).into(ivIcon);
                                }
                                // A tap on the card passes the tapped view's width and height to
                                // d() and then calls c() on the ad data, in that order.
                                adView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        feedCustomizedADData.d(v.getWidth(), v.getHeight());
                                        feedCustomizedADData.c();
                                    }
                                });
                                // The view is handed to gCallback first. Then b(ad.j()) and e()
                                // are called on the ad data, and only after that does
                                // callback.onAdShow report the show for this code id.
                                gCallback.onSuccess(adView, -1, i, false, "pdd");
                                feedCustomizedADData.b(ad.j());
                                feedCustomizedADData.e();
                                callback.onAdShow("pdd", 1, loadAdConfig.codeId);
                            }
                        } else {
                            gCallback.onSuccess(new View(BusinessSdk.context), -1, i, false, "pdd");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Request failures from loadSelfRenderAd pass through with their own code,
                        // plus the code id and i.
                        gCallback.onFail(errCode, errMsg, loadAdConfig.codeId, i);
                    }
                });
    }

    /**
     * Reports a rejected layout with code -8800001 and the type string appended to msg, so "X" for
     * type 3.9.1 becomes "X3.9.1". valSpaceSize is passed through unchanged.
     */
    private void dealPddSelfExpressError(ExpressLoadAdConfig loadAdConfig, String msg, int valSpaceSize, IGExpressCallback
            callback, String sType) {
        callback.onFail(-8800001, msg + sType, loadAdConfig.codeId, valSpaceSize);
    }
}
