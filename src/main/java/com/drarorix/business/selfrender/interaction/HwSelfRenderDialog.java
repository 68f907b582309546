/*
 * Shows a Huawei native ad as a self-rendered interstitial dialog. onCreate reads the ad's title,
 * description, icon, video or images, fills the layout's views and registers each filled view on
 * the NativeView. It then binds the ad with setNativeAd as the final step. Which asset views are
 * used depends first on whether the ad has video and then on its creative type code. Every
 * dismissal reports a close to the wrapper, and the NativeAd is destroyed once the dialog leaves
 * its window.
 */
package com.drarorix.business.selfrender.interaction;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.drarorix.business.R;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.utils.BusDensityUtils;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

/**
 * 华为原生自渲染 插屏
 */
public class HwSelfRenderDialog extends BusBaseDialog {
    /**
     * The ad to render; read throughout onCreate and destroyed in onDetachedFromWindow.
     */
    private NativeAd nativeAd;
    /**
     * Context for every Glide load; also passed to the base dialog.
     */
    private Activity mActivity;
    /**
     * Receives the click and close events, both tagged with "huawei".
     */
    private MixInteractionCallbackWrapper wrapper;
    private String codeId;
    /**
     * Chooses between the full and the small layout in getLayoutId.
     */
    private boolean expandZxrAdClick;
    /**
     * Percentage applied to the 27 dp base size of the close view; 100 keeps it at 27 dp.
     */
    private float zxrCpOffArea;

    /**
     * 华为原生自渲染 插屏
     *
     * @param mActivity         activity
     * @param nativeAd          华为原生广告对象
     * @param wrapper           广告监听器
     * @param codeId            广告位id
     * @param expandZxrAdClick  是否扩大点击范围
     * @param zxrCpOffArea      自渲染关闭按钮大小
     */
    public HwSelfRenderDialog(@NonNull Activity mActivity, NativeAd nativeAd,
                              MixInteractionCallbackWrapper wrapper, String codeId,
                              boolean expandZxrAdClick, float zxrCpOffArea) {
        super(mActivity);
        this.nativeAd = nativeAd;
        this.mActivity = mActivity;
        this.wrapper = wrapper;
        this.codeId = codeId;
        this.expandZxrAdClick = expandZxrAdClick;
        this.zxrCpOffArea = zxrCpOffArea;
    }

    @Override
    public int getLayoutId() {
        // 扩大点击范围时使用完整布局，否则使用小布局
        return expandZxrAdClick ?
                R.layout.bus_hw_self_render_dialog : R.layout.bus_hw_self_render_dialog_small;
    }

    /**
     * Dismisses before reporting the click, so the dismiss listener set in onCreate also sends
     * onClickAdClose for this dismissal.
     */
    public void onAdClick() {
        this.dismiss();
        wrapper.onAdClick("huawei", codeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 华为内容图片、广告声明布局、关闭按钮、Icon、标题、描述
        NativeView nativeView = findViewById(R.id.hw_nativeview);
        MediaView mediaView = findViewById(R.id.ad_video);

        // Null when the ad has no video operator; the video branch checks for null before calling
        // hasVideo.
        VideoOperator videoOperator = nativeAd.getVideoOperator();
        ViewGroup vgMediaContent = findViewById(R.id.vg_media_content);
        ImageView ivAdImage = findViewById(R.id.iv_ad_image);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvDesc = findViewById(R.id.tv_desc);
        View vClose = findViewById(R.id.v_close);
        TextView tvAdLogo = findViewById(R.id.tv_ad_logo);

        ViewGroup vgTextContent = findViewById(R.id.vg_text_content);
        View vgIcon = findViewById(R.id.vg_icon);
        View vgIconBig = findViewById(R.id.vg_icon_big);
        ImageView ivIconBig = findViewById(R.id.iv_icon_big);
        ImageView ivImageSmall = findViewById(R.id.iv_image_small);
        ViewGroup vgImageSmall = findViewById(R.id.vg_image_small);
        TextView tvTextAdLogo = findViewById(R.id.tv_text_ad_logo);

        // An empty title falls back to the ad source, and an empty description falls back to that
        // resolved title, so the same text can appear in both views; only when title, source and
        // description are all empty are both text views hidden.
        String title = nativeAd.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = nativeAd.getAdSource();
        }
        String desc = nativeAd.getDescription();
        if (TextUtils.isEmpty(desc)) {
            desc = title;
        }
        // 绑定广告描述
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
            nativeView.setDescriptionView(tvDesc);
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        // 绑定广告标题
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            nativeView.setTitleView(tvTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // 绑定广告素材
        if (videoOperator != null && videoOperator.hasVideo()) {
            // 设置icon
            if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                Glide.with(mActivity).load(nativeAd.getIcon().getUri())
                        .into(ivIcon);
            } else {
                // 没有icon就隐藏
                vgIcon.setVisibility(View.GONE);
            }
            // Video path: no image view is touched, and the MediaView is shown, registered and
            // given the ad's media content; getMediaView returns the view just set.
            mediaView.setVisibility(View.VISIBLE);
            nativeView.setMediaView(mediaView);
            nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        } else {
            // Without video, the creative type code picks the layout: the first group of codes
            // loads the icon and one image into ivAdImage, the second hides the media area and
            // shows a small image or an enlarged icon beside the text, and any other code binds no
            // image.
            int creativePicType = nativeAd.getCreativeType();
            // 大图/小图类型
            if (creativePicType == 2
                || creativePicType == 3
                || creativePicType == 102
                || creativePicType == 103) {
                // 设置icon
                if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                    Glide.with(mActivity).load(nativeAd.getIcon().getUri())
                            .into(ivIcon);
                } else {
                    // 没有icon就隐藏
                    vgIcon.setVisibility(View.GONE);
                }
                // When getHwImageUrl returns null, ivAdImage is left as the layout defines it and
                // no image view is registered.
                Uri uri = getHwImageUrl(nativeAd.getImages());
                if (uri != null) {
                    ivAdImage.setVisibility(View.VISIBLE);
                    Glide.with(mActivity)
                            .load(uri)
                            .into(ivAdImage);
                    nativeView.setImageView(ivAdImage);
                }
            } else if (creativePicType == 4
                       || creativePicType == 7
                       || creativePicType == 8
                       || creativePicType == 107
                       || creativePicType == 108) {
                // With the media area gone, the text block gets a 20 dp top margin; the cast
                // requires vgTextContent to sit inside a LinearLayout, otherwise it throws
                // ClassCastException.
                vgMediaContent.setVisibility(View.GONE);

                // 调整文字区域的上边距
                LinearLayout.LayoutParams layoutParams
                        = (LinearLayout.LayoutParams) vgTextContent.getLayoutParams();
                layoutParams.topMargin = BusDensityUtils.dpToPx(20);
                vgTextContent.setLayoutParams(layoutParams);

                // 加载小图广告
                Image image = getHwImageObj(nativeAd.getImages());
                // A null image leaves this branch with no image bound.
                if (image != null) {
                    // 比例为1.0时把icon当大图展示
                    if (image.getScale() != 1.0) {
                        // 设置icon
                        if (nativeAd.getIcon() != null
                            && nativeAd.getIcon().getUri() != null) {
                            Glide.with(mActivity).load(nativeAd.getIcon().getUri())
                                    .into(ivIcon);
                        } else {
                            // 没有icon就隐藏
                            vgIcon.setVisibility(View.GONE);
                        }
                        // 根据高宽比调整整体ImageSmall的高宽
                        ViewGroup.LayoutParams viewParams = vgImageSmall.getLayoutParams();
                        // Width is fixed at 105 dp and height follows from the scale, used as
                        // width over height: if dpToPx(105) returned 315 and the scale were 1.5,
                        // height = (int)(315 / 1.5) = 210.
                        viewParams.width = BusDensityUtils.dpToPx(105);
                        viewParams.height = (int)(viewParams.width / image.getScale());
                        vgImageSmall.setLayoutParams(viewParams);
                        vgImageSmall.setVisibility(View.VISIBLE);
                        Glide.with(mActivity).load(image.getUri())
                                .into(ivImageSmall);
                        // Only this path registers the small image view; the equal-scale path
                        // below registers no image view on nativeView.
                        nativeView.setImageView(ivImageSmall);
                    } else {
                        // 大图，把icon当imageview的代替
                        // 隐藏小icon
                        vgIcon.setVisibility(View.GONE);
                        // 显示文字区域的广告标识
                        tvTextAdLogo.setVisibility(View.VISIBLE);
                        // In the equal-scale case the icon stands in for the image: the small icon
                        // holder is hidden, the in-text ad label is shown, and the big icon
                        // appears only if the icon URI exists.
                        if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                            vgIconBig.setVisibility(View.VISIBLE);
                            Glide.with(mActivity).load(nativeAd.getIcon().getUri())
                                    .into(ivIconBig);
                        }
                    }
                }
            }
        }
        // ivIcon is registered in every path, even when its holder vgIcon was hidden for lack of
        // an icon.
        nativeView.setIconView(ivIcon);
        // 绑定广告来源
        nativeView.setAdSourceView(tvAdLogo);
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE keeps the label's space in the layout when the ad has no
        // source.
        nativeView.getAdSourceView().setVisibility(
                nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

        // 广告关闭按钮调整
        ViewGroup.LayoutParams layoutParams = vClose.getLayoutParams();
        // Square close target scaled by the zxrCpOffArea percentage: if dpToPx(27) returned 81, a
        // value of 150 gives (int)(81 * 1.5) = 121 px for both sides, and 0 gives a zero-size
        // target.
        layoutParams.width = (int) (BusDensityUtils.dpToPx(27) * (zxrCpOffArea / 100f));
        layoutParams.height = layoutParams.width;
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Fires on every dismissal, including the one in onAdClick, so a click is also reported as
        // a close.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                wrapper.onClickAdClose("huawei");
            }
        });
        // Called after every asset view has been set on nativeView, so the binding covers all the
        // views registered above.
        nativeView.setNativeAd(nativeAd);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the ad once the dialog leaves its window; nothing in this class loads a new
        // one.
        if (nativeAd != null) {
            // 回收广告
            nativeAd.destroy();
        }
    }
}
