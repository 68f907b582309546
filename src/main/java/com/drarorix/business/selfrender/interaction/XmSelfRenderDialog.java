/*
 * Shows a mimo SDK native ad in a dialog, and reloads a replacement whenever a 14-tick countdown
 * runs out while the host activity is resumed. onCreate looks up the views, starts the countdown
 * and draws the current XmSelfData through showAdContent, which lays the views out by ad style and
 * registers the click area with the SDK. When the countdown completes, refreshAd loads one ad:
 * success redraws the dialog, destroys the previous ad and restarts the countdown, while failure
 * only restarts it. Lifecycle events keep inResume current, and a countdown that ends while paused
 * sets needRefresh so the reload waits for the next resume.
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
import com.drarorix.business.XmAdLoader;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.interaction.mix.MixInteractionConfig;
import com.drarorix.business.interaction.mix.MixInteractionLoadAdConfig;
import com.drarorix.business.selfrender.IGSelfRenderCallback;
import com.drarorix.business.selfrender.XmSelfData;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusRxUtils;
import com.drarorix.business.utils.BusStaticsUtils;
import com.drarorix.business.utils.ConsumeUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Lives for one showing: dismissal cancels the countdown and detaches the lifecycle observer, and
 * detaching from the window destroys whichever ad is current at that moment.
 */
public class XmSelfRenderDialog extends BusBaseDialog implements LifecycleObserver {
    private Activity mActivity;
    private String codeId;
    /**
     * Holds the subscription from the most recent startCountDown call; onResume reads its disposed
     * state to tell a running countdown from a finished one.
     */
    private Disposable mDisposable;
    /**
     * Replaced on each successful refresh; showAdContent and onDetachedFromWindow always act on
     * the current value.
     */
    private XmSelfData mXmSelfData;
    private TextureVideoView adVideo;
    private ImageView adImage;
    private ImageView ivIcon;
    private ImageView ivIconBig;
    private View vgIcon;
    private View vgIconBig;
    private ImageView ivImageSmall;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvAdLogo;
    private ViewGroup allContent;
    private ViewGroup mediaContainer;
    private ViewGroup vgTextContent;
    /**
     * When true, the whole content group is registered as the click area instead of the dedicated
     * click container.
     */
    private boolean expandZxrAdClick;
    /**
     * Starts false and is set only by the ON_RESUME and ON_PAUSE callbacks. If the activity is not
     * a LifecycleOwner, it stays false, so a finished countdown only sets needRefresh and never
     * reloads.
     */
    private boolean inResume;
    /**
     * Set when the countdown ends while the activity is paused; the next onResume clears it and
     * reloads at once.
     */
    private boolean needRefresh;
    private MixInteractionCallbackWrapper wrapper;
    /**
     * Percentage applied to the 27dp base size of the close button, so 100 keeps the full size.
     */
    private float zxrCpOffArea;

    public XmSelfRenderDialog(@NonNull Activity context, XmSelfData mXmSelfData, MixInteractionCallbackWrapper wrapper, String codeId, boolean expandZxrAdClick, float zxrCpOffArea) {
        super(context);
        this.mXmSelfData = mXmSelfData;
        this.mActivity = context;
        this.wrapper = wrapper;
        this.codeId = codeId;
        this.expandZxrAdClick = expandZxrAdClick;
        this.zxrCpOffArea = zxrCpOffArea;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bus_xm_self_render_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding the observer to an activity that is already resumed replays ON_RESUME to it, so
        // inResume becomes true right away.
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner)mActivity).getLifecycle().addObserver(this);
        }
        startCountDown();
        mediaContainer = findViewById(R.id.vg_media_content);
        adImage = findViewById(R.id.iv_ad_image);
        adVideo = findViewById(R.id.ad_video);
        ivIcon = findViewById(R.id.iv_icon);

        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);

        allContent = findViewById(R.id.vg_all_content);
        tvAdLogo = findViewById(R.id.tv_ad_logo);
        vgTextContent = findViewById(R.id.vg_text_content);
        vgIcon = findViewById(R.id.vg_icon);
        vgIconBig = findViewById(R.id.vg_icon_big);
        ivIconBig = findViewById(R.id.iv_icon_big);
        ivImageSmall = findViewById(R.id.iv_image_small);
        // 关闭按钮大小按配置的百分比缩放
        View vClose = findViewById(R.id.v_close);
        ViewGroup.LayoutParams vCloseLp = vClose.getLayoutParams();
        // Example: with zxrCpOffArea 50 and a 27dp base of 81 px, the side is 81 × 0.5 = 40.5,
        // truncated to 40 px for both width and height.
        vCloseLp.height = vCloseLp.width = (int) (BusDensityUtils.dpToPx(27) * (zxrCpOffArea / 100.0f));
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This listener also runs when an ad click dismisses the dialog, so a click is
                // followed by the close report as well.
                if (mActivity != null && mActivity instanceof LifecycleOwner) {
                    ((LifecycleOwner)mActivity).getLifecycle().removeObserver(XmSelfRenderDialog.this);
                }
                BusRxUtils.cancelDispose(mDisposable);
                wrapper.onClickAdClose("xiaomi");

            }
        });
        showAdContent();
    }

    /**
     * Called only when a countdown has ended. The StaticsEntity is shared by both callbacks, which
     * append their events to the load event and time the load from startTime.
     */
    private void refreshAd() {
        StaticsEntity statics = new StaticsEntity();
        statics.adName = "mix_cp";
        statics.selfConsume = 0;
        statics.advertise = "xiaomi";
        statics.loadAdTime = 0;
        statics.adType = "zxr";
        statics.codeId = codeId;
        statics.events = new ArrayList<>();
        statics.events.add(new StaticsEntity.EventEntity("load_xiaomi_jiazai", codeId, 0).setAdType("zxr"));
        long startTime = System.currentTimeMillis();
        MixInteractionLoadAdConfig loadConfig = new MixInteractionLoadAdConfig.Builder().setCodeId(codeId).build();
        MixInteractionConfig config = new MixInteractionConfig.Builder().setActivity(mActivity).build();
        // A reload is requested for one ad (count 1); on success it replaces the content in place,
        // and on failure the countdown restarts while the dialog is showing, so another attempt
        // follows in 14 seconds.
        XmAdLoader.getInstance().loadMixRenderAd(loadConfig, config, 1, new IGSelfRenderCallback<XmSelfData>() {
            @Override
            public void onSuccess(XmSelfData ad, int advertiseNum) {
                try {
                    // The success callback may arrive after the activity has gone or the dialog
                    // was closed; only touch views and swap ads while the activity is still
                    // usable and the dialog is showing.
                    if (BusCheckUtils.isActivityAva(mActivity) && isShowing()) {
                        statics.events.add(new StaticsEntity.EventEntity("load_xiaomi_success", codeId, 0).setAdType("zxr"));
                        statics.consume = System.currentTimeMillis() - startTime;
                        statics.adConsume = statics.consume;
                        // The elapsed milliseconds are bucketed by ConsumeUtils.getRange into the
                        // label suffix.
                        statics.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(statics.consume);
                        statics.events.add(new StaticsEntity.EventEntity("load_ad_show", codeId, 0.0f).setAdType("zxr"));
                        wrapper.onAdShow("xiaomi", 1, codeId);
                        BusStaticsUtils.sendMixCpRefresh(statics);
                        // The old ad is kept until after showAdContent has registered the new one,
                        // and only then destroyed. Any exception in this block is printed and
                        // swallowed, and the steps after it, including the countdown restart, are
                        // skipped.
                        NativeAd oldAd = mXmSelfData.nativeAd;
                        mXmSelfData = ad;
                        showAdContent();
                        oldAd.destroy();
                        //刷新后重新开启倒计时
                        startCountDown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int failCode, String failMessage, String codeId, int advertiseNum) {
                statics.events.add(new StaticsEntity.EventEntity("load_xiaomi_fail", codeId, 0).setAdType("zxr"));
                statics.consume = System.currentTimeMillis() - startTime;
                statics.adConsume = statics.consume;
                statics.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(statics.consume);
                BusStaticsUtils.sendMixCpRefresh(statics);
                // Once the dialog is closed, a failure ends the refresh cycle, because nothing
                // restarts the countdown.
                if (isShowing()) {
                    startCountDown();
                }
            }
        });

    }

    /**
     * Runs once at creation and again after each successful refresh. It therefore first resets
     * every view to a default layout (media and text visible, 12dp text margin, small icon) and
     * then hides or fills views for the current ad.
     */
    private void showAdContent() {
        adImage.setVisibility(View.GONE);
        adVideo.setVisibility(View.GONE);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) vgTextContent.getLayoutParams();
        llp.topMargin = BusDensityUtils.dpToPx(12f);
        vgTextContent.setLayoutParams(llp);
        vgIconBig.setVisibility(View.GONE);
        vgIcon.setVisibility(View.VISIBLE);
        tvDesc.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        mediaContainer.setVisibility(View.VISIBLE);
        ivImageSmall.setVisibility(View.GONE);
        NativeAdData adData = mXmSelfData.nativeAdData;
        if(!TextUtils.isEmpty(adData.getDesc())){
            tvDesc.setText(adData.getDesc());
        }else{
            tvDesc.setVisibility(View.GONE);
        }
        tvTitle.setText(adData.getTitle());
        String adWord = adData.getAdMark();
        tvAdLogo.setText(adWord);
        View registerView = findViewById(R.id.vg_xm_click_container);
        if (expandZxrAdClick) {
            registerView = allContent;
        }
        // Only styles 211–215 are handled. Any other style keeps the default layout with the media
        // container visible but both the image and the video hidden.
        int adStyle = adData.getAdStyle();
        if (adStyle == 214 || adStyle == 215) {
            //视频广告
            String videoUrl = adData.getVideoUrl();
            if (TextUtils.isEmpty(adData.getIconUrl())) {
                vgIcon.setVisibility(View.GONE);
            } else {
                Glide.with(ivIcon).load(adData.getIconUrl()).into(ivIcon);
            }
            // The video loops, so it keeps playing until the view is torn down or another ad is
            // loaded.
            adVideo.setVisibility(View.VISIBLE);
            adVideo.setLooping(true);
            adVideo.setVideoPath(videoUrl);
            adVideo.start();
        } else if (adStyle == 211 ||
                adStyle == 212 ||
                adStyle == 213) {
            //图片广告，取封面，封面为空则隐藏媒体区域
            String imageUrl = BusBaseDialog.getStrImageUrl(adData.getImageList());
            // getStrImageUrl picks the cover from the image list. With no cover, the layout
            // becomes text-only, with the wider 20dp margin and the large icon if an icon URL
            // exists.
            if (TextUtils.isEmpty(imageUrl)) {
                //隐藏
                mediaContainer.setVisibility(View.GONE);
                LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) vgTextContent.getLayoutParams();
                textLayoutParams.topMargin = BusDensityUtils.dpToPx(20f);
                vgTextContent.setLayoutParams(textLayoutParams);
                vgIcon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(adData.getIconUrl())) {
                    vgIconBig.setVisibility(View.VISIBLE);
                    Glide.with(ivIconBig).load(adData.getIconUrl()).into(ivIconBig);
                }
            } else {
                if (!TextUtils.isEmpty(adData.getIconUrl())) {
                    Glide.with(ivIcon).load(adData.getIconUrl()).into(ivIcon);
                } else {
                    vgIcon.setVisibility(View.GONE);
                }
                // Style 211 shows the cover in the media area. Styles 212 and 213 hide the media
                // area and show the cover as the small image beside the text.
                if (adStyle == 211) {
                    adImage.setVisibility(View.VISIBLE);
                    Glide.with(adImage).load(imageUrl).into(adImage);
                } else {
                    mediaContainer.setVisibility(View.GONE);
                    LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) vgTextContent.getLayoutParams();
                    textLayoutParams.topMargin = BusDensityUtils.dpToPx(20f);
                    vgTextContent.setLayoutParams(textLayoutParams);
                    //使用右侧图片
                    ivImageSmall.setVisibility(View.VISIBLE);
                    Glide.with(ivImageSmall).load(imageUrl).into(ivImageSmall);
                }
            }
        }
        // Registering binds the SDK's click and show tracking to registerView; each refresh
        // registers the newly loaded ad on the same view.
        mXmSelfData.nativeAd.registerAdView(registerView, new NativeAd.NativeAdInteractionListener() {
            @Override
            public void onAdClick() {
                // Dismissing first runs the dismiss listener, which cancels the countdown so no
                // reload starts for a closed dialog.
                dismiss();
                wrapper.onAdClick("xiaomi", codeId);
            }

            @Override
            public void onAdShow() {

            }
        });
    }

    private void startCountDown() {
        // Emits 0 to 13 once a second starting immediately, so the fourteenth tick lands 13
        // seconds in and completion follows it. Because observeOn comes before doOnComplete, the
        // completion action runs on the main thread.
        mDisposable = Flowable.intervalRange(0, 14, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        BusRxUtils.cancelDispose(mDisposable);
                        // Reloading only while resumed avoids requesting an ad the user cannot
                        // see; otherwise the request is deferred to onResume through needRefresh.
                        if (inResume) {
                            BusLogUtils.i("小米插屏倒计时结束，可以直接请求刷新广告");
                            needRefresh = false;
                            refreshAd();
                        } else {
                            BusLogUtils.i("小米插屏倒计时结束，不能请求刷新广告，设置标记位");
                            needRefresh = true;
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).subscribe();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Destroys only the current ad; earlier ads were already destroyed when a refresh
            // replaced them.
            mXmSelfData.nativeAd.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        // The static flag lets other code check whether such a dialog is on screen; show sets it
        // and dismiss clears it.
        BusBaseDialog.brandCpDialogShow = false;
        super.dismiss();
    }

    @Override
    public void show() {
        BusBaseDialog.brandCpDialogShow = true;
        super.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        inResume = true;
        // A countdown that expired during the pause triggers an immediate reload here instead of a
        // new countdown.
        if (needRefresh) {
            BusLogUtils.i("小米插屏超过记时，回到此页面请求刷新广告");
            needRefresh = false;
            refreshAd();
        } else if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                BusLogUtils.i("小米插屏倒计时未结束，此时继续等待");
            } else {
                // A disposed countdown without a pending refresh means the last one finished while
                // resumed, for example with a reload still in flight. Counting restarts, but only
                // while the dialog is showing.
                if (isShowing()) {
                    BusLogUtils.i("小米插屏倒计时已结束，但状态是不需要刷新，此时回到页面，继续开启倒计时");
                    startCountDown();
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Pausing does not stop the countdown; it only makes completion defer the reload.
        inResume = false;
    }
}
