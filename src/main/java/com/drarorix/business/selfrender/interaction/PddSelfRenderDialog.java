/*
 * Builds a popup for one self-rendered ad from a PddAdData. onCreate reads the a_2 value returned
 * by a() once, fills the text and logo views from it, and picks one of two media layouts by
 * matching the string from k(). It then attaches one ad click listener and sizes the close target
 * from zxrCpOffArea. Every dismissal reports a close with tag "pdd" through the wrapper, and an ad
 * click also reports onAdClick with codeId. The constructor only stores its arguments. The layout
 * from getLayoutId() must contain every view id looked up after super.onCreate.
 */
package com.drarorix.business.selfrender.interaction;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.utils.BusDensityUtils;

import f.f0.c.a_2;
import pdd.union.sdk.ad.model.PddAdData;

/**
 * Dialog that renders one self-rendered "pdd" ad from a PddAdData and reports close and click through
 * the wrapper with the tag "pdd".
 */
public class PddSelfRenderDialog extends BusBaseDialog {

    /**
     * The ad object: a() supplies every displayed value, and the click handler and the end of
     * onCreate call into it.
     */
    private PddAdData feedsCustomizedAdvert;
    private Activity mActivity;
    private MixInteractionCallbackWrapper wrapper;
    private String codeId;
    /**
     * When true, the whole content group gets the ad click listener instead of only
     * vg_click_container.
     */
    private boolean expandZxrAdClick;
    /**
     * Percentage of 27dp used as the side of the square close target; 100 gives the full 27dp.
     */
    private float zxrCpOffArea;
    /**
     * Supplies pddPosWidth and pddPosHeight, which are passed to the ad on every click.
     */
    private MixInteractionConfig config;

    public PddSelfRenderDialog(@NonNull Activity context, PddAdData feedsCustomizedAdvert, MixInteractionCallbackWrapper wrapper, String codeId, boolean expandZxrAdClick, float zxrCpOffArea, MixInteractionConfig config) {
        super(context);
        this.feedsCustomizedAdvert = feedsCustomizedAdvert;
        this.mActivity = context;
        this.wrapper = wrapper;
        this.codeId = codeId;
        this.expandZxrAdClick=expandZxrAdClick;
        this.zxrCpOffArea=zxrCpOffArea;
        this.config=config;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bus_pdd_self_render_dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentAdParent = findViewById(R.id.vg_ad_content);
        ViewGroup mediaParent = findViewById(R.id.vg_media_content);
        ImageView mediaImageView = findViewById(R.id.iv_ad_image);
        ImageView closeBtn = findViewById(R.id.iv_close);
        ImageView adIconView = findViewById(R.id.iv_icon);
        TextView titleTv = findViewById(R.id.tv_title);
        TextView descText = findViewById(R.id.tv_desc);
        TextView actionText = findViewById(R.id.tv_go);
        TextView customPlaceholder = findViewById(R.id.tv_loading);
        ViewGroup vgAllContent=findViewById(R.id.vg_all_content);
        View vClose = findViewById(R.id.v_close);
        final ImageView adLogoView = findViewById(R.id.iv_ad_logo);
        final TextView adLogoDescView = findViewById(R.id.tv_ad_logo);
        ViewGroup  vgTextParent=findViewById(R.id.vg_text_content);
        final View  vgIcon=findViewById(R.id.vg_icon);
        final View  vgIconBig=findViewById(R.id.vg_icon_big);
        final ImageView ivIconBig=findViewById(R.id.iv_icon_big);
        ImageView  ivImageSmall=findViewById(R.id.iv_image_small);


        // Read once and reused by every getter call below.
        final a_2 pddAdData = feedsCustomizedAdvert.a();
        // An empty or null description hides its view. An empty title instead leaves the layout's
        // own text in place.
        if (!TextUtils.isEmpty(pddAdData.d())) {
            descText.setText(pddAdData.d());
        } else {
            descText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pddAdData.l())) {
            titleTv.setText(pddAdData.l());
        }

        ViewGroup.LayoutParams layoutParams = vClose.getLayoutParams();
        // Example: with zxrCpOffArea 50 and dpToPx(27) returning 81 px, 0.5 * 81 = 40.5, which is
        // truncated to 40 px for both width and height.
        int percentDp= (int) ((zxrCpOffArea/100F)*(BusDensityUtils.dpToPx(27)));
        layoutParams.height = percentDp;
        layoutParams.width = percentDp;

        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs on every dismissal, including the one made by the ad click below, so a click is
        // reported both as a close and as a click.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                wrapper.onClickAdClose("pdd");
            }
        });

        final String logoUrl = pddAdData.i();
        if (!TextUtils.isEmpty(logoUrl)) {
            Glide.with(mActivity).load(logoUrl).into(adLogoView);
        }

        final String logoText = pddAdData.h();
        if (!TextUtils.isEmpty(logoText)) {
            adLogoDescView.setText(logoText);
        }

        View vgClickContainer = findViewById(R.id.vg_click_container);
        final View clickView = expandZxrAdClick ? vgAllContent : vgClickContainer;
        String customIds=pddAdData.k();
        // Exact string match on k(): the first value shows the large media image, and the next two
        // hide the media area and show a small image beside the text. Any other value loads no
        // icon and no image at all.
        if ("2.9.1".equals(customIds)) {
            if (!TextUtils.isEmpty(pddAdData.e())) {
                Glide.with(mActivity).load(pddAdData.e()).into(adIconView);
            }else{
                vgIcon.setVisibility(View.GONE);
            }
            String adImgUrl = getStrImageUrl(pddAdData.f());
            mediaImageView.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(adImgUrl).into(mediaImageView);

        } else if ("2.9.2".equals(customIds)|| "3.9.1".equals(customIds)) {

            if (!TextUtils.isEmpty(pddAdData.e())) {
                Glide.with(mActivity).load(pddAdData.e()).into(adIconView);
            }else{
                vgIcon.setVisibility(View.GONE);
            }
           String adImgUrl = getStrImageUrl(pddAdData.f());
            // Hides the large media area and moves the text block down 20dp. The cast requires
            // vg_text_content to sit inside a LinearLayout.
            mediaParent.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) vgTextParent.getLayoutParams();
            lp.topMargin=BusDensityUtils.dpToPx(20);
            vgTextParent.setLayoutParams(lp);
            ivImageSmall.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(adImgUrl).into(ivImageSmall);
        }

        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is: d() with the configured size, then c(), then dismiss, then the
                // wrapper click report. The dismiss listener therefore also sends a close for the
                // same tap.
                feedsCustomizedAdvert.d(config.pddPosWidth, config.pddPosHeight);
                feedsCustomizedAdvert.c();
                dismiss();
                wrapper.onAdClick("pdd",codeId);
            }
        });
        // Called once per onCreate, after all listeners are set and whichever layout branch ran.
        feedsCustomizedAdvert.e();

    }
}
