/*
 * Wraps one native ad response from the com.baidu.mobads SDK as a GMCustomNativeAd for the
 * mediation SDK. The constructor copies the response's text, image and size fields into the base
 * class and picks an image mode and an interaction type. registerViewForInteraction then binds the
 * caller's views to the response, adds a logo and, for video material, an XNativeView. It forwards
 * exposure, click and video events to the base class's call* methods. The NativeResponse and
 * Context passed in are the state that every method shares.
 */
package com.drarorix.business.adn.bd;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.R;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;

import java.util.List;

/**
 * Every event reaches the mediation SDK only through the inherited call* methods.
 */
public class BdNativeAd extends GMCustomNativeAd {
  private static final String TAG = "BD_ADN";

  private Context mContext;
  /**
   * The response is dereferenced at once in the constructor, so it must not be null there, even
   * though later methods check it.
   */
  private NativeResponse mNativeResponse;
  private GMAdSlotNative mGMAdSlotNative;

  public BdNativeAd(Context context, NativeResponse response, GMAdSlotNative gmAdSlotNative) {
    mContext = context;
    mNativeResponse = response;
    mGMAdSlotNative = gmAdSlotNative;
    // An empty app info object is attached, and no fields of it are filled in from the response.
    setNativeAdAppInfo(new GMNativeAdAppInfo());
    setTitle(mNativeResponse.getTitle());
    setDescription(mNativeResponse.getDesc());
    setActionText(mNativeResponse.getActButtonString());
    setIconUrl(mNativeResponse.getIconUrl());
    setImageUrl(mNativeResponse.getImageUrl());
    setImageWidth(mNativeResponse.getMainPicWidth());
    setImageHeight(mNativeResponse.getMainPicHeight());
    setImageList(mNativeResponse.getMultiPicUrls());
    setSource(mNativeResponse.getTitle());
    // Video is checked first, then a multi-picture list, then a single image URL. For example,
    // video with 720x1280 main picture sizes gets mode 15, and 1280x720 gets mode 5.
    if (mNativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
      // Video size is taken from the main picture's width and height, because no separate video
      // size is read.
      setVideoWidth(mNativeResponse.getMainPicWidth());
      setVideoHeight(mNativeResponse.getMainPicHeight());

      if (mNativeResponse.getMainPicHeight() > mNativeResponse.getMainPicWidth()) {
        setAdImageMode(15);
      } else {
        setAdImageMode(5);
      }
    } else if (mNativeResponse.getMultiPicUrls() != null && mNativeResponse.getMultiPicUrls().size() > 0) {
      setAdImageMode(4);
    } else if (!TextUtils.isEmpty(mNativeResponse.getImageUrl())) {
      if (mNativeResponse.getMainPicHeight() > mNativeResponse.getMainPicWidth()) {
        setAdImageMode(16);
      } else {
        setAdImageMode(3);
      }
    } else {
      // With no video, no picture list and an empty image URL, the mode is -1.
      setAdImageMode(-1);
    }
    // An ad action type of 2 maps to interaction type 4, and any other value maps to 3.
    if (mNativeResponse.getAdActionType() == 2) {
      setInteractionType(4);
    } else {
      setInteractionType(3);
    }
    // Tags the base ad's extra message map with its source; a failure is only printed, and
    // construction still completes.
    try {
      getTTBaseAd().getExtraMsg().put("advertise", "baidu");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public GMAdConstant.AdIsReadyStatus isReadyStatus() {
    // Readiness depends both on a non-null response and on the SDK's own availability check for
    // this context.
    if (mNativeResponse != null && mNativeResponse.isAdAvailable(mContext)) {
      return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    } else {
      return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
  }

  /**
   * onDestroy, onPause and onResume only delegate to the base class and do nothing to the
   * response.
   */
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

  @Override
  public void registerViewForInteraction(final ViewGroup viewGroup, final List<View> clickViews, final List<View> creativeViews, final GMViewBinder gmViewBinder) {
    // All view binding runs inside a Runnable handed to BusThreadUtils, not directly in this call.
    BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
      @Override
      public void run() {
        // Only a TTNativeAdView container is bound; any other ViewGroup is skipped without an
        // error or a callback.
        if (mNativeResponse != null && viewGroup instanceof TTNativeAdView) {
          BusLogUtils.i(TAG, "百度ADN自渲染->registerViewForInteraction");
          TTNativeAdView ttNativeAdView = (TTNativeAdView) viewGroup;
          // Exposure maps to callNativeAdShow and click maps to callNativeAdClick; exposure
          // failure, status change and union click only log or do nothing.
          mNativeResponse.registerViewForInteraction(viewGroup, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
              BusLogUtils.i(TAG, "百度ADN自渲染->onADExposed");
              callNativeAdShow();
            }

            @Override
            public void onADExposureFailed(int i) {
              BusLogUtils.i(TAG, "百度ADN自渲染->onADExposureFailed");
            }

            @Override
            public void onAdClick() {
              BusLogUtils.i(TAG, "百度ADN自渲染->onAdClick");
              callNativeAdClick();
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdUnionClick() {

            }
          });
          // gmViewBinder is dereferenced here, so it must be non-null. Missing media or logo views
          // are tolerated because both results are null-checked.
          TTMediaView ttMediaView = ttNativeAdView.findViewById(gmViewBinder.mediaViewId);
          ViewGroup ttLogoView = ttNativeAdView.findViewById(gmViewBinder.logoLayoutId);
          // The logo container is set to wrap content and the bus_include_bd_logo layout is
          // inflated into it; each registration adds one more inflated view.
          if (ttLogoView != null) {
            ViewGroup.LayoutParams layoutParams = ttLogoView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ttLogoView.setLayoutParams(layoutParams);
            LayoutInflater from = LayoutInflater.from(mContext);
            View logoView = from.inflate(R.layout.bus_include_bd_logo, null);
            ttLogoView.addView(logoView);
          }
          BusLogUtils.i(TAG, "ttMediaView " + (ttMediaView == null) + " ; " + mNativeResponse.getMaterialType());
          // Only VIDEO material replaces the media view's content; for image ads the media view is
          // left as it is.
          if (ttMediaView != null && mNativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            XNativeView xNativeView = new XNativeView(mContext);
            // Existing children are removed first, so that the player is the only child and fills
            // the media view.
            ttMediaView.removeAllViews();
            ttMediaView.addView(xNativeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            xNativeView.setNativeItem(mNativeResponse);
            // The player starts muted and with the download frame turned off.
            xNativeView.setUseDownloadFrame(false);
            xNativeView.setVideoMute(true);
            xNativeView.setNativeVideoListener(new INativeVideoListener() {
              @Override
              public void onCompletion() {
                callNativeVideoCompleted();
              }

              @Override
              public void onError() {
                // Player errors reach the mediation SDK with the fixed code -3333, because no SDK
                // error detail is passed to this callback.
                callNativeVideoError(new GMCustomAdError(-3333, "video error"));
              }

              @Override
              public void onPause() {
                callNativeVideoPause();
              }

              @Override
              public void onRenderingStart() {
                callNativeVideoStart();
              }

              @Override
              public void onResume() {
                callNativeVideoResume();
              }
            });
            // render is called only after the item and the listener are set, so that start and
            // completion events are delivered.
            xNativeView.render();
          }
        }
      }
    });
  }

  @Override
  public void render() {
    // Rendering adds nothing beyond the base class except a log line.
    super.render();
    BusLogUtils.i(TAG, "百度ADN自渲染->render");
  }
}
