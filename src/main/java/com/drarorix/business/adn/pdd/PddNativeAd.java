/*
 * Adapts one PddAdData into a mediation native ad. The constructor copies text, icon and image
 * fields and chooses an image mode from the version string. registerViewForInteraction wraps the
 * ad view's children, reports the show and wires up click reporting.
 */
package com.drarorix.business.adn.pdd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import f.f0.c.a_2;
import pdd.union.sdk.ad.model.PddAdData;

import java.util.ArrayList;
import java.util.List;

public class PddNativeAd extends GMCustomNativeAd {

	private static final String TAG = "PDD_ADN";
	private Context mContext;
	private PddAdData mFeedsCustomizedAdvert;
	private a_2 mAdvertData;
	private GMAdSlotNative mGMAdSlotNative;

	public PddNativeAd(Context context, PddAdData feedsCustomizedAdvert, GMAdSlotNative adSlotNative) {
		mContext = context;
		mFeedsCustomizedAdvert = feedsCustomizedAdvert;
		// The result is used immediately by the getters below, so a null here throws inside the
		// constructor.
		mAdvertData = feedsCustomizedAdvert.a();
		mGMAdSlotNative = adSlotNative;
		setNativeAdAppInfo(new GMNativeAdAppInfo());
		setTitle(mAdvertData.l());
		setDescription(mAdvertData.d());
		setActionText(mAdvertData.c());
		setIconUrl(mAdvertData.e());
		String version = mAdvertData.k();
		// Version 3.9.1 keeps the image list at 456x300 with mode 4. Version 2.9.2 uses a single
		// image URL at 456x300 with mode 2, and 2.9.1 a single URL at 16x9 with mode 3. Any other
		// version gets mode -1 and no image.
		if ("3.9.1".equals(version)) {
			setImageList(mAdvertData.f());
			setImageWidth(456);
			setImageHeight(300);
			setAdImageMode(4);
		} else if ("2.9.2".equals(version)) {
			setImageUrl(BusBaseDialog.getStrImageUrl(mAdvertData.f()));
			setImageWidth(456);
			setImageHeight(300);
			setAdImageMode(2);
		} else if ("2.9.1".equals(version)) {
			setImageUrl(BusBaseDialog.getStrImageUrl(mAdvertData.f()));
			setImageWidth(16);
			setImageHeight(9);
			setAdImageMode(3);
		} else {
			setAdImageMode(-1);
		}
		setSource(mAdvertData.l());
		setInteractionType(3);
	}

	@Override
	public GMAdConstant.AdIsReadyStatus isReadyStatus() {
		if (mAdvertData != null) {
			return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
		} else {
			return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * This tag is put on each moved child; nothing in this class reads it back.
	 */
	private String VIEW_TAG = "view_tag";

	@Override
	public void registerViewForInteraction(ViewGroup adContainer, List<View> clickViews, List<View> creativeViews, GMViewBinder gmViewBinder) {
		// Runs on the UI thread. Views are rebuilt only when the container is a TTNativeAdView;
		// otherwise nothing happens.
		BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
			@Override
			public void run() {
				if (mAdvertData == null) {
					return;
				}
				if (adContainer instanceof TTNativeAdView) {
					// move the existing children into a NativeAdContainer that fills the ad view
					TTNativeAdView ttNativeAdView = (TTNativeAdView) adContainer;
					FrameLayout parent = new NativeAdContainer(mContext);
					// The loop always takes child 0; each child is appended at the end of the
					// new container, so the children keep their order.
					while (ttNativeAdView.getChildCount() > 0) {
						View child = ttNativeAdView.getChildAt(0);
						child.setTag(VIEW_TAG);
						final int index = ttNativeAdView.indexOfChild(child);
						// Detaching first is required because addView throws for a view that still
						// has a parent.
						ttNativeAdView.removeViewInLayout(child);
						parent.addView(child, parent.getChildCount(), child.getLayoutParams());
					}
					// The wrapper is added with -1 for width and height, which is MATCH_PARENT.
					ttNativeAdView.removeAllViews();
					ttNativeAdView.addView(parent, -1, -1);

					// Posting delays the show report until after the new hierarchy is attached.
					// callNativeAdShow runs before the two calls on the SDK ad object.
					adContainer.post(new Runnable() {
						@Override
						public void run() {
							callNativeAdShow();
							mFeedsCustomizedAdvert.b(mAdvertData.j());
							mFeedsCustomizedAdvert.e();
						}
					});

					// Click and creative views are merged; either list may be null, and null
					// entries are skipped. Each view's existing click listener is replaced.
					final List<View> views = new ArrayList<>();
					if (clickViews != null) {
						views.addAll(clickViews);
					}
					if (creativeViews != null) {
						views.addAll(creativeViews);
					}
					for (View v : views) {
						if (v != null) {
							v.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// The clicked view's width and height are passed to the ad
									// object before the click is reported to the mediation SDK.
									mFeedsCustomizedAdvert.d(view.getWidth(), view.getHeight());
									mFeedsCustomizedAdvert.c();
									callNativeAdClick();
								}
							});
						}
					}
				}
			}
		});
	}

}
