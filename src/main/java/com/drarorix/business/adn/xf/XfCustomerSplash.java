/*
 * Splash adapter that loads one IFLY native ad and draws it as a full-screen splash inside the
 * mediation container. load runs on a pool thread and stores the returned NativeDataRef only when
 * its image has a URL and a positive size. isReadyStatus and showAd both read that stored field.
 * showAd moves to the UI thread, picks a vertical or horizontal layout from the image shape, and
 * wires click and exposure reporting to both the native ad and mediation. A five-second countdown
 * then ends the splash, either as a skip or as a dismiss.
 */
package com.drarorix.business.adn.xf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.helper.BusViewHelper;
import com.drarorix.business.splash.twice.TwiceSplashAd;
import com.drarorix.business.utils.BusThreadUtils;
import com.drarorix.business.widget.CountDownView;
import com.drarorix.statics.utils.StaticsPackageUtils;
import com.shu.priory.IFLYNativeAd;
import com.shu.priory.bean.AdImage;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYNativeListener;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class XfCustomerSplash extends GMCustomSplashAdapter {
	/**
	 * True only when the mediation-supplied bidding type equals 1.
	 */
	public boolean isBidding() {
		return getBiddingType() == 1;
	}
	
	private static final String TAG = "XF_ADN_OPEN";
	/**
	 * Set only by onAdLoaded after the image checks pass; null means not ready, and showRealAd
	 * dereferences it without a check.
	 */
	private NativeDataRef nativeDataRef;
	
	@Override
	public void onResume() {
		
		super.onResume();
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
	
	@Override
	public GMAdConstant.AdIsReadyStatus isReadyStatus() {
		// The check runs on the pool and is waited on for at most 500 ms; a timeout, interruption
		// or task failure lands in the catch and reports not ready.
		Future<GMAdConstant.AdIsReadyStatus> future = BusThreadUtils.runOnThreadPool(new Callable<GMAdConstant.AdIsReadyStatus>() {
			@Override
			public GMAdConstant.AdIsReadyStatus call() throws Exception {
				if (nativeDataRef != null) {
					return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
				}
				return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
			}
		});
		try {
			GMAdConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
			return status != null ? status : GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
		} catch (Exception e) {
			e.printStackTrace();
			return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
		}
	}
	
	@Override
	public void load(final Context context, GMAdSlotSplash gmAdSlotSplash, final GMCustomServiceConfig serviceConfig) {
		
		BusThreadUtils.runOnThreadPool(new Runnable() {
			@Override
			public void run() {
				// Builds the request with BusinessSdk.context rather than the context argument,
				// and with the slot id taken from the mediation service config.
				IFLYNativeAd iflyNativeAd = new IFLYNativeAd(BusinessSdk.context, serviceConfig.getADNNetworkSlotId(), new IFLYNativeListener() {
					@Override
					public void onAdFailed(AdError adError) {
						if (adError != null) {
							callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorDescription()));
						} else {
							// -11241 labels a failure callback that arrived without an error
							// object, while -11240 below labels a loaded ad without a usable
							// image.
							callLoadFail(new GMCustomAdError(-11241, "adError is null"));
						}
					}
					
					@Override
					public void onAdLoaded(NativeDataRef nativeDataRef) {
						// showRealAd chooses its layout from the image dimensions, so an ad is
						// accepted only with a non-null image, a non-empty URL, and width and
						// height above zero.
						if (nativeDataRef == null || nativeDataRef.getAdImg() == null || TextUtils.isEmpty(nativeDataRef.getAdImg().url)
								|| nativeDataRef.getAdImg().width <= 0 || nativeDataRef.getAdImg().height <= 0) {
							callLoadFail(new GMCustomAdError(-11240, "nativeDataRef is null"));
							return;
						}
						XfCustomerSplash.this.nativeDataRef = nativeDataRef;
						callLoadSuccess();
					}
					
					@Override
					public void onDownloading() {
					
					}
					
					@Override
					public void onConfirm() {
					
					}
					
					@Override
					public void onCancel() {
					
					}
				});
				// The OAID is attached before loadAd so that it goes out with the request.
				iflyNativeAd.setParameter("oaid", StaticsPackageUtils.getOAID());
				iflyNativeAd.loadAd();
			}
		});
	}
	
	@Override
	public void showAd(final ViewGroup container) {
		
		// If the container or the loaded ad is missing, nothing is drawn and neither a show nor a
		// fail callback is sent.
		BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
			@Override
			public void run() {
				if (container == null ||  nativeDataRef == null){
					return;
				}
				showRealAd(container);
			}
		});
	}
	
	private void showRealAd(ViewGroup container) {
		final CountDownView countDownView;
		final View view;
		AdImage adImg = nativeDataRef.getAdImg();
		// Only an image taller than wide gets the vertical layout: 720x1280 is vertical, while
		// 1280x720 or a square 800x800 takes the other branch.
		boolean isXxl = adImg.height > adImg.width;
		if (isXxl) {
			view = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_xf_xxl_open_layout_ver, null);
			container.removeAllViews();
			container.addView(view);
			ImageView adImageView = view.findViewById(R.id.iv_ad_image);
			ViewGroup vgDesc = view.findViewById(R.id.vg_desc);
			countDownView = view.findViewById(R.id.ctp_countdown);
			TextView extDesc = view.findViewById(R.id.tv_ad_desc);
			String desc = nativeDataRef.getDesc();
			if (TextUtils.isEmpty(desc)){
				desc = nativeDataRef.getTitle();
			}
			// The description falls back to the title and then to a fixed prompt, so it is
			// non-empty by the next check and the description bar is shown.
			if (TextUtils.isEmpty(desc)){
				desc = "点击这里，跳转详情页面";
			}
			if (!TextUtils.isEmpty(desc)){
				vgDesc.setVisibility(View.VISIBLE);
				extDesc.setText(desc);
			}
			BusViewHelper.setOpenXxlBg(view.findViewById(R.id.view_ad_bg));
			Glide.with(adImageView).asBitmap().load(adImg.url).into(adImageView);
			TwiceSplashAd.showVerXxlBottomAnim(vgDesc);
		} else {
			view = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.business_xf_xxl_open_layout, null);
			container.removeAllViews();
			container.addView(view);
			final String title = nativeDataRef.getTitle();
			final String desc = nativeDataRef.getDesc();
			final String imgUrl = adImg.url;
			final String iconUrl = nativeDataRef.getIconUrl();
			ImageView iconView = view.findViewById(R.id.iv_ad_icon);
			TextView titleView = view.findViewById(R.id.tv_ad_title);
			Space space = view.findViewById(R.id.top_space);
			ViewGroup iconParent = view.findViewById(R.id.icon_parent);
			TwiceSplashAd.dealIconLayout(iconParent, titleView, space, iconUrl);
			LottieAnimationView lottieGuide = view.findViewById(R.id.lottie_guide_click);
			TwiceSplashAd.dealGuideLottie(lottieGuide);
			countDownView = view.findViewById(R.id.ctp_countdown);
			TextView extDesc = view.findViewById(R.id.tv_ad_desc);
			
			extDesc.setText(desc);
			titleView.setText(title);
			if (!TextUtils.isEmpty(iconUrl)) {
				Glide.with(iconView).load(iconUrl).into(iconView);
			}
			BusViewHelper.setOpenXxlBg(view.findViewById(R.id.view_ad_bg));
			ViewGroup vgAdMedia = view.findViewById(R.id.vg_ad_media);
			final View vgAdJump = view.findViewById(R.id.vg_ad_jump);
			TwiceSplashAd.changeMediaSize(vgAdMedia);
			final View rootView = view;
			// Deferred until after layout so positions can be measured; when
			// TwiceSplashAd.isVisibleLocal reports true for the content area and the jump view,
			// the jump hint and guide animation are hidden and the animation is cancelled.
			vgAdJump.post(new Runnable() {
				
				@Override
				public void run() {
					if (TwiceSplashAd.isVisibleLocal(rootView.findViewById(R.id.rl_content), vgAdJump)) {
						vgAdJump.setVisibility(View.GONE);
						lottieGuide.setVisibility(View.GONE);
						lottieGuide.cancelAnimation();
					}
				}
			});
			ImageView adImageView = view.findViewById(R.id.iv_ad_image);
			adImageView.setVisibility(View.VISIBLE);
			Glide.with(adImageView).asBitmap().load(imgUrl).into(adImageView);
		}
		// Final copies let the anonymous listeners below capture whichever branch's countdown and
		// root view were chosen.
		final CountDownView countDown = countDownView;
		final View clickView = view;
		// The whole root view is clickable; the countdown is cancelled through cancelWithoutCall
		// before the click is reported to the ad SDK and to mediation.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				countDown.cancelWithoutCall();
				nativeDataRef.onClick(clickView);
				callSplashAdClicked();
			}
		});
		// Posted so exposure is reported only after the view has been attached and laid out, and
		// mediation is then told the splash showed.
		view.post(new Runnable() {
			@Override
			public void run() {
				nativeDataRef.onExposure(clickView);
				callSplashAdShow();
			}
		});
		countDownView.setVisibility(View.VISIBLE);
		// 5 * 1000 gives a 5000 ms countdown.
		countDownView.setDuration(5 * 1000);
		// Tapping the countdown maps to a skip, while letting it run out maps to a dismiss.
		countDownView.setOnFinishListener(new CountDownView.OnFinishListener() {
			
			@Override
			public void onClick() {
				callSplashAdSkip();
			}
			
			@Override
			public void onFinish() {
				callSplashAdDismiss();
			}
		});
		countDownView.start();
	}
}
