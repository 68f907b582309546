/*
 * Shows a vivo native ad inside a dialog and swaps in a freshly loaded ad roughly every nine
 * seconds while the dialog stays open. onCreate finds the views, starts the countdown and renders
 * the current NativeResponse through showAdContent. When the countdown completes, refreshAd loads
 * a new response, renders it into the same views and restarts the countdown. Activity lifecycle
 * callbacks keep inResume and needRefresh up to date, so a countdown that ends while the activity
 * is paused waits for the next resume before it loads. Dismissing the dialog stops the countdown
 * and removes the lifecycle observer.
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.drarorix.business.R;
import com.drarorix.business.VivoAdLoader;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.VivoHelper;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.IGSelfAdClickCallback;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusRxUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.ConsumeUtils;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VivoSelfRenderDialog extends BusBaseDialog implements LifecycleObserver {
    /**
     * The ad currently rendered; refreshAd replaces it on a successful load, and showAdContent
     * reads it each time it runs.
     */
    private NativeResponse mNativeResponse;
    private NativeVideoView mediaView;
    private ImageView adImage;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvDesc;
    private VivoNativeAdContainer vivoNativeAdContainer;
    private Activity mActivity;
    private MixInteractionCallbackWrapper wrapper;
    private String codeId;
    /**
     * The subscription of the current countdown; onResume treats a disposed value as a finished
     * countdown.
     */
    private Disposable mDisposable;
    private ViewGroup mediaContainer;
    private View vgIcon;
    /**
     * Stays false until an ON_RESUME event arrives, so if the activity is not a LifecycleOwner,
     * every countdown ends by setting needRefresh and never loads a new ad.
     */
    private boolean inResume;
    /**
     * Set when a countdown ends while paused, and cleared by whichever path then calls refreshAd.
     */
    private boolean needRefresh;
    /**
     * Chooses the larger layout in getLayoutId; both layouts must contain every view id that
     * onCreate looks up.
     */
    private boolean expandZxrAdClick;
    /**
     * Percentage that scales the 27dp close button, so 100 keeps it at 27dp and 50 halves it.
     */
    private float zxrCpOffArea;
    private ImageView ivVivoLogo;
    private TextView tvAdLogo;
    private ViewGroup vgTextContent;
    private View vgIconBig;
    private ImageView ivIconBig;
    private ImageView ivImageSmall;

    public VivoSelfRenderDialog(@NonNull Activity context, NativeResponse nativeResponse, MixInteractionCallbackWrapper mWrapper,
                                String codeId, boolean expandZxrAdClick,float zxrCpOffArea) {
        super(context);
        mNativeResponse = nativeResponse;
        mActivity = context;
        wrapper = mWrapper;
        this.codeId = codeId;
        this.expandZxrAdClick=expandZxrAdClick;
        this.zxrCpOffArea = zxrCpOffArea;

    }


    /**
     * Loads one replacement ad and reports its timing through a single StaticsEntity. Success and
     * failure both restart the countdown while the dialog is showing, so the cycle continues after
     * a failed load.
     */
    private void refreshAd() {

        StaticsEntity entity = new StaticsEntity();
        entity.adName = "mix_cp";
        entity.selfConsume = 0;
        entity.advertise = "vivo";
        entity.loadAdTime = 0;
        entity.adType = "zxr";
        entity.codeId = codeId;

        entity.events = new ArrayList<>();
        entity.events.add(new StaticsEntity.EventEntity("load_vivo_jiazai", codeId, 0).setAdType("zxr"));
        long nowTime = System.currentTimeMillis();

        VivoAdLoader.getInstance().loadMixRenderAd(new MixInteractionLoadAdConfig.Builder().setCodeId(codeId).build(),
                new MixInteractionConfig.Builder().setActivity(mActivity).build(), 1, new IGSelfRenderCallback<NativeResponse>() {
                    @Override
                    public void onSuccess(NativeResponse iMVObj, int retCode) {
                        // The load completes asynchronously, so the activity may be gone or the
                        // dialog closed by now.
                        // In that case nothing is rendered and the countdown is not restarted,
                        // which ends the refresh cycle.
                        try {
                            if (!BusCheckUtils.isActivityAva(mActivity) || !isShowing()) {
                                return;
                            }

                            entity.events.add(new StaticsEntity.EventEntity("load_vivo_success", codeId, 0).setAdType("zxr"));

                            entity.consume = System.currentTimeMillis() - nowTime;
                            entity.adConsume = entity.consume;
                            entity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(entity.consume);
                            entity.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId, 0f).setAdType("zxr"));
                            wrapper.onAdShow("vivo", 1, codeId);
                            BusStaticsUtils.sendMixCpRefresh(entity);
                            mNativeResponse = iMVObj;
                            showAdContent();
                            startCountDown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String codeId, int feed) {

                        entity.events.add(new StaticsEntity.EventEntity("load_vivo_fail", codeId, 0).setAdType("zxr"));

                        entity.consume = System.currentTimeMillis() - nowTime;
                        entity.adConsume = entity.consume;
                        entity.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(entity.consume);
                        BusStaticsUtils.sendMixCpRefresh(entity);
                        if (isShowing()) {
                            startCountDown();
                        }

                    }
                }, new IGSelfAdClickCallback() {
                    @Override
                    public void onAdClick() {
                        VivoSelfRenderDialog.this.dismiss();
                        wrapper.onAdClick("vivo", codeId);
                    }
                });


    }

    /**
     * The same views are reused for every refreshed ad, so each view is first reset to a baseline:
     * both media views hidden, the 12dp text margin, and no logo or mark text. This keeps
     * leftovers of the previous ad from showing through. The video view is released before it can
     * be registered again.
     */
    private void showAdContent() {
        adImage.setVisibility(View.GONE);
        mediaView.setVisibility(View.GONE);
        try {
            mediaView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vgTextContent.getLayoutParams();
        layoutParams.topMargin = BusDensityUtils.dpToPx(12);
        vgTextContent.setLayoutParams(layoutParams);

        vgIconBig.setVisibility(View.GONE);
        vgIcon.setVisibility(View.VISIBLE);
        tvDesc.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        mediaContainer.setVisibility(View.VISIBLE);
        ivImageSmall.setVisibility(View.GONE);
        ivVivoLogo.setVisibility(View.GONE);
        ivVivoLogo.setImageDrawable(null);

        tvAdLogo.setVisibility(View.GONE);
        tvAdLogo.setText("");

        // An empty description hides its view, and the reset above makes it visible again for the
        // next ad.
        if (!TextUtils.isEmpty(mNativeResponse.getDesc())) {
            tvDesc.setText(mNativeResponse.getDesc());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        String title = mNativeResponse.getTitle();
        // A null title, or one made only of whitespace, gets a fixed default so the title row
        // never shows up blank.
        if (title == null || TextUtils.isEmpty(title.trim())) {
            title = "点击查看更多精彩内容";
        }
        tvTitle.setText(title);


        // The ad mark is chosen in priority order: the SDK's logo bitmap, then the mark URL loaded
        // through Glide, then text taken from the mark text, then the ad tag, then a fixed
        // default.
        if (mNativeResponse.getAdLogo() != null) {
            ivVivoLogo.setVisibility(View.VISIBLE);
            tvAdLogo.setVisibility(View.GONE);
            ivVivoLogo.setImageBitmap(mNativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            ivVivoLogo.setVisibility(View.VISIBLE);
            tvAdLogo.setVisibility(View.GONE);
            Glide.with(ivVivoLogo)
                    .asBitmap()
                    .load(mNativeResponse.getAdMarkUrl())
                    .into(new GlideRatioScaleTransForm(ivVivoLogo));
        } else {
            String adLogo = "";
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                adLogo = mNativeResponse.getAdMarkText();
            } else {
                if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                    adLogo = mNativeResponse.getAdTag();
                } else {
                    adLogo = "广告";
                }
            }
            tvAdLogo.setVisibility(View.VISIBLE);
            ivVivoLogo.setVisibility(View.GONE);
            tvAdLogo.setText(adLogo);
        }
        mNativeResponse.bindLogoView(VivoHelper.createLogoLayout());

        // Mode 4 plays video in mediaView. Modes -1, 3 and 1 hide the whole media area and show
        // only icons or a small image. Any other mode shows the large image.
        int materialMode = mNativeResponse.getMaterialMode();
        if (materialMode == 4) {
            if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
                Glide.with(ivIcon).load(mNativeResponse.getIconUrl()).into(ivIcon);
            } else {
                vgIcon.setVisibility(View.GONE);
            }
            mediaView.setVisibility(View.VISIBLE);
            // Registers mediaView as the media view for mode 4 only; the other branches pass null
            // for it.
            mNativeResponse.registerView(vivoNativeAdContainer, null, mediaView);
            VivoHelper.removeFeedback(mediaView);
            mediaView.start();
        } else if (materialMode == -1 || materialMode == 3 || materialMode == 1) {
            mediaContainer.setVisibility(View.GONE) ;
            // With the media area hidden, the text block gets a 20dp top margin instead of the
            // 12dp set during the reset.
            LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) vgTextContent.getLayoutParams();
            textLayoutParams.topMargin = BusDensityUtils.dpToPx(20);
            vgTextContent.setLayoutParams(textLayoutParams);
            // Mode -1 swaps the small icon group for the big one; the big icon appears only when
            // an icon URL is present.
            if (materialMode == -1) {
                vgIcon.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
                    vgIconBig.setVisibility(View.VISIBLE);
                    Glide.with(ivIconBig).load(mNativeResponse.getIconUrl()).into(ivIconBig);
                }
            } else {
                if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
                    Glide.with(ivIcon).load(mNativeResponse.getIconUrl()).into(ivIcon);
                } else {
                    vgIcon.setVisibility(View.GONE);
                }
                // An empty result from getStrImageUrl leaves the small image hidden, as the reset
                // set it.
                String imgUrl = getStrImageUrl(mNativeResponse.getImgUrl());
                if (!TextUtils.isEmpty(imgUrl)) {
                    ivImageSmall.setVisibility(View.VISIBLE);
                    Glide.with(ivImageSmall).load(imgUrl).into(ivImageSmall);
                }
            }

            mNativeResponse.registerView(vivoNativeAdContainer, null, null);

            VivoHelper.removeFeedback(vivoNativeAdContainer);
        } else {
            if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
                Glide.with(ivIcon).load(mNativeResponse.getIconUrl()).into(ivIcon);
            } else {
                vgIcon.setVisibility(View.GONE);
            }
            // Same icon handling as the other modes, but the image goes into the large adImage
            // view.
            String imgUrl = getStrImageUrl(mNativeResponse.getImgUrl());
            if (!TextUtils.isEmpty(imgUrl)) {
                adImage.setVisibility(View.VISIBLE);
                Glide.with(adImage).load(imgUrl).into(adImage);
            }
            mNativeResponse.registerView(vivoNativeAdContainer, null, null);
            VivoHelper.removeFeedback(vivoNativeAdContainer);
        }

    }

    private void startCountDown() {
        // Emits 0 through 9 at one-second steps starting right away, so completion arrives about
        // nine seconds after subscribing. observeOn places the completion handler on the main
        // thread, which lets it touch views and call refreshAd.
        mDisposable = Flowable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Disposes this countdown's own subscription, so a later onResume sees it
                        // as finished rather than still running.
                        BusRxUtils.cancelDispose(mDisposable);
                        // While resumed, the next ad is requested at once. Otherwise only
                        // needRefresh is set, and onResume makes the request later.
                        if (inResume) {
                            BusLogUtils.i("VIVO插屏倒计时结束，可以直接请求刷新广告");
                            needRefresh = false;
                            refreshAd();
                        } else {
                            BusLogUtils.i("VIVO插屏倒计时结束，不能请求刷新广告，设置标记位");
                            needRefresh = true;
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }).subscribe();
    }

    @Override
    public void dismiss() {
        // Resets the base-class flag that show sets to true, so it tracks whether this dialog is
        // open.
        brandCpDialogShow = false;
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        if(expandZxrAdClick){
            return R.layout.bus_vivo_self_render_dialog;
        }
        return R.layout.bus_vivo_self_render_dialog_small;
    }

    /**
     * Behaves like the click callback passed to the loader: the dialog closes first, then the
     * click is reported to the wrapper.
     */
    public void onAdClick() {
        dismiss();
        wrapper.onAdClick("vivo", codeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer goes on the activity's lifecycle rather than the dialog's. An androidx
        // lifecycle replays events up to its current state when an observer is added, so an
        // already resumed activity sets inResume at once.
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
        }
        // Starting the countdown before the views are looked up is harmless, because its first
        // completion arrives seconds later.
        startCountDown();
        vivoNativeAdContainer = findViewById(R.id.vivoNativeAdContainer);
        mediaView = findViewById(R.id.ad_video);
        mediaContainer = findViewById(R.id.vg_media_content);
        adImage = findViewById(R.id.iv_ad_image);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        View ivClose = findViewById(R.id.v_close);
        ivVivoLogo = findViewById(R.id.iv_vivo_logo);

        tvAdLogo = findViewById(R.id.tv_ad_logo);

        vgIcon = findViewById(R.id.vg_icon);
        vgTextContent = findViewById(R.id.vg_text_content);

        vgIconBig = findViewById(R.id.vg_icon_big);
        ivIconBig = findViewById(R.id.iv_icon_big);
        ivImageSmall = findViewById(R.id.iv_image_small);

        ViewGroup.LayoutParams layoutParams = ivClose.getLayoutParams();
        // Example: with zxrCpOffArea at 50 and 27dp equal to 81px, the close button becomes (int)
        // 40.5 = 40px square.
        layoutParams.width = layoutParams.height = (int) (BusDensityUtils.dpToPx(27) * (zxrCpOffArea / 100f));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every way of closing passes through here: the close button, an ad click, or a dismiss
        // from outside. Each one cancels the countdown and reports the close. A load already in
        // flight still finishes, which is why onSuccess checks isShowing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mActivity != null && mActivity instanceof LifecycleOwner) {
                    ((LifecycleOwner) mActivity).getLifecycle().removeObserver(VivoSelfRenderDialog.this);
                }
                BusRxUtils.cancelDispose(mDisposable);
                wrapper.onClickAdClose("vivo");
            }
        });
        // Must run after the view lookups above, because showAdContent writes to every one of
        // these fields.
        showAdContent();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        inResume = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        inResume = true;
        // A countdown that expired while paused is served first. Its refresh restarts the
        // countdown once it succeeds or fails.
        if (needRefresh) {
            BusLogUtils.i("VIVO插屏超过记时，回到此页面请求刷新广告");
            needRefresh = false;
            refreshAd();
        } else if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                BusLogUtils.i("VIVO插屏倒计时未结束，此时继续等待");
            } else {
                // A disposed countdown with no pending refresh gets a new countdown, but only
                // while the dialog is still open.
                if (isShowing()) {
                    BusLogUtils.i("VIVO插屏倒计时已结束，但状态是不需要刷新，此时回到页面，继续开启倒计时");
                    startCountDown();
                }
            }
        }
    }

    @Override
    public void show() {
        // Sets the shared flag before the dialog is shown; dismiss clears it again.
        brandCpDialogShow = true;
        super.show();
    }
}
