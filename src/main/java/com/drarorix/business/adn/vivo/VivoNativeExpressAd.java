/*
 * Turns one vivo NativeResponse into a self-drawn feed ad view for the GMCustomNativeAd mediation
 * base class. render() picks a layout by material mode (small image, large image or video,
 * three-image group), sizes the image container from the reported image dimensions, and fills in
 * title, description, button text, ad mark and icon. It then registers the layout's
 * VivoNativeAdContainer with the response and reports success or a coded failure through the
 * base-class callbacks. The inflated view and the video view are kept in fields so that
 * getExpressView and the pause, resume and destroy hooks act on what render built.
 */
package com.drarorix.business.adn.vivo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.BusinessSdk;
import com.drarorix.business.R;
import com.drarorix.business.helper.GlideRatioScaleTransForm;
import com.drarorix.business.helper.VivoHelper;
import com.drarorix.business.selfrender.interaction.BusBaseDialog;
import com.drarorix.business.utils.BusCheckUtils;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusThreadUtils;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/**
 * vivo 信息流广告适配层级
 */
public class VivoNativeExpressAd extends GMCustomNativeAd {
	private static final String TAG = "VIVO_ADN";
	private String VIEW_TAG = "view_tag_v";
	/**
	 * Supplied at construction; while it is null, isReadyStatus reports not ready and render fails
	 * with -2045.
	 */
	private NativeResponse mNativeResponse;
	private Context mContext;
	private View expressView;
	private boolean isBidding;
	/**
	 * Treated as dp: render subtracts fixed margins from it and converts the result with
	 * BusDensityUtils.dpToPx for the large-image and group layouts.
	 */
	private int viewWidth;
	private GMAdSlotNative mGMAdSlotNative;
	/**
	 * Assigned only by the large-image/video branch of render; the lifecycle hooks skip it while
	 * it is null.
	 */
	private NativeVideoView mediaView;

	public VivoNativeExpressAd(Context context, NativeResponse mNativeResponse, GMAdSlotNative mGMAdSlotNative, boolean isBidding, int viewWidth) {
		this.mContext = context;
		this.mNativeResponse = mNativeResponse;
		this.mGMAdSlotNative = mGMAdSlotNative;
		this.isBidding = isBidding;
		this.viewWidth = viewWidth;
	}

    @Override
    public View getExpressView() {
        // Stays null until render has inflated one of the layouts.
        return expressView;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        if (mNativeResponse != null) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Release is queued on the thread pool after super.onDestroy has returned; the try/catch
		// keeps an exception from the video view inside the task.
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
		// Pausing is queued through BusThreadUtils and does nothing if render never found a video
		// view.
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
						// Restarts playback on the view found by render.
						mediaView.start();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void render() {
		super.render();
        BusThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
				// Returns without any success or failure callback when BusCheckUtils does not
				// accept the context.
				if (!BusCheckUtils.isActivityAva(mContext)){
					return;
				}
				// These are numerically equal to ViewGroup.LayoutParams.MATCH_PARENT and
				// WRAP_CONTENT, and they reach callNativeRenderSuccess unchanged.
				float expressWidth = -1;
				float expressHeight = -2;
				if (mNativeResponse != null) {
					// The win notification goes out before any layout check, so a bidding ad sends
					// it even when a later check fails the render.
					if (isBidding) {
						//bidding的广告调用
						mNativeResponse.sendWinNotification((int) 0);
					}
					int materialMode = mNativeResponse.getMaterialMode();
					boolean isDownload = false;
					boolean isVideo = false;
					// 广告类型 2：下载类
					if (mNativeResponse.getAdType() == 2) {
						isDownload = true;
					}
					// 素材类型 1：组图 2：大图 3：小图 4：视频
					if (materialMode == 4) {
						isVideo = true;
					}

					boolean isRightMode = true; //目前只支持上面几种
					// Any mode other than 1 to 4 fails with -2046 before a layout is inflated.
					if (materialMode != 4 && materialMode != 3 && materialMode != 1 && materialMode != 2) {
						isRightMode = false;
					}
					if (!isRightMode) {
						callNativeRenderFail(new View(mContext), "VIVO信息流自渲染下发类型不正确" + materialMode, -2046);

					} else {
						String titleData = "";
						String desData = "";
						// hasDes ends up false only when the description and the title are both
						// empty, because the title stands in for a missing description.
						boolean hasDes = false;
						TextView tvDesc = null;

						//有描述展示描述，无描述展示标题
						if (!TextUtils.isEmpty(mNativeResponse.getDesc())) {
							desData = mNativeResponse.getDesc();
							hasDes = true;
						} else {
							if (!TextUtils.isEmpty(mNativeResponse.getTitle())) {
								desData = mNativeResponse.getTitle();
								hasDes = true;
							}
						}
						// The title is read separately, so the title view and the description view
						// can show the same string.
						titleData = mNativeResponse.getTitle();

						String btText = "查看详情";
						if (isDownload) {
							btText = "立即下载";
						}
						if (materialMode == 3) {//小图
							// The small-image layout needs text, so a response with neither
							// description nor title fails with -2050.
							if (!hasDes) {
								callNativeRenderFail(new View(mContext), "小图类型但没有描述", -2050);
								return;
							}
							expressView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_vivo_xxl_small, null);

							ViewGroup imageContainer = expressView.findViewById(R.id.image_container);
							tvDesc = expressView.findViewById(R.id.tv_desc);
							ImageView ivImage = expressView.findViewById(R.id.ad_image);

							String imagUrl = BusBaseDialog.getStrImageUrl(mNativeResponse.getImgUrl());
							if (TextUtils.isEmpty(imagUrl)) {
								callNativeRenderFail(new View(mContext), "图片类型但数据不正确", -2051);
								return;
							}
							// The 4:3 default is kept unless both reported dimensions are
							// positive; the catch covers an array shorter than two entries.
							int width = 4;
							int height = 3;
							int[] dimensions = mNativeResponse.getImgDimensions();
							if (dimensions != null) {
								try {
									if (dimensions[0] > 0 && dimensions[1] > 0) {
										width = dimensions[0];
										height = dimensions[1];
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							//动态设置尺寸，高度固定75dp，宽度按图片比例计算
							ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
							layoutParams.height = BusDensityUtils.dpToPx(75);
							// The height is fixed and the width follows the image ratio: if
							// dpToPx(75) gives 225 px and the default 4:3 applies, the width is
							// 225 / 3 * 4 = 300 px.
							layoutParams.width = (int) ((1.0f * layoutParams.height / (height)) * width);
							imageContainer.setLayoutParams(layoutParams);
							Glide.with(mContext).load(imagUrl).into(ivImage);

						} else if (materialMode == 4 || materialMode == 2) {//图大图或者视频分两种情况：图大图有描述或无，视频有描述或无
							ImageView ivImage = null;//图大图类型时处理
							ViewGroup imageContainer = null;//图大图类型时处理
							if (hasDes) {
								// The text layout is chosen when hasDes is true; with the no-text
								// layout tvDesc stays null, and the later null check relies on
								// that.
								expressView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_vivo_xxl_big_text, null);
								tvDesc = expressView.findViewById(R.id.tv_desc);
							} else {
								expressView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_vivo_xxl_big_notext, null);
							}
							imageContainer = expressView.findViewById(R.id.image_container);
							ivImage = expressView.findViewById(R.id.ad_image);
							mediaView = expressView.findViewById(R.id.ad_video);

							// Mode 2 loads a single image; mode 4 only makes the video view
							// visible, and the video is bound later through registerView.
							if (materialMode == 2){
								String imagUrl = BusBaseDialog.getStrImageUrl(mNativeResponse.getImgUrl());
								if (TextUtils.isEmpty(imagUrl)) {
									callNativeRenderFail(new View(mContext), "图片类型但数据不正确", -2049);
									return;
								}
								int width = 16;
								int height = 9;
								int[] dimensions = mNativeResponse.getImgDimensions();
								if (dimensions != null) {
									try {
										if (dimensions[0] > 0 && dimensions[1] > 0) {
											width = dimensions[0];
											height = dimensions[1];
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								ivImage.setVisibility(View.VISIBLE);
								//动态设置尺寸
								ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
								// Width is the view width less 20 dp: with viewWidth 360 it is
								// dpToPx(340).
								int realWidth = BusDensityUtils.dpToPx(viewWidth - 20);

								// The height keeps the image ratio: with a 1020 px width and the
								// default 16:9, it is 1020 / 16 * 9 = 573.75, truncated to 573.
								layoutParams.height = (int) ((1.0f * realWidth / width) * height);
								layoutParams.width = realWidth;
								imageContainer.setLayoutParams(layoutParams);
								Glide.with(mContext).load(imagUrl).into(ivImage);
							}else{//视频
								mediaView.setVisibility(View.VISIBLE);
							}
						} else {//组图
							ViewGroup imageContainer = null;
							ImageView ivImage1 = null;
							ImageView ivImage2 = null;
							ImageView ivImage3 = null;
								expressView = LayoutInflater.from(BusinessSdk.context).inflate(R.layout.bus_layout_vivo_xxl_group, null);
								imageContainer = expressView.findViewById(R.id.image_container);
								tvDesc = expressView.findViewById(R.id.tv_desc);
								ivImage1 = expressView.findViewById(R.id.ad_image1);
								ivImage2 = expressView.findViewById(R.id.ad_image2);
								ivImage3 = expressView.findViewById(R.id.ad_image3);

							List<String> list = mNativeResponse.getImgUrl();
							// Fewer than three URLs fails with -2047; empty entries among the
							// first three are checked only after the container has been sized.
							if (list.size() < 3) {
								callNativeRenderFail(new View(mContext), "组图类型但未下发条数不足3条", -2047);
								return;
							}
								//动态设置尺寸 这里高度必须动态设置
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
							//可用宽度减去24后三等分
							int allWidth = viewWidth - 24;
							// The division is done in float: with viewWidth 360, allWidth is 336
							// and each image is dpToPx(112).
							int realWidth = BusDensityUtils.dpToPx(allWidth / 3.0f);

							int width = 4;
							int height = 3;
							int[] dimensions = mNativeResponse.getImgDimensions();
							if (dimensions != null) {
								try {
									if (dimensions[0] > 0 && dimensions[1] > 0) {
										width = dimensions[0];
										height = dimensions[1];
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// One image's height sets the row height: a 336 px image width at the
							// default 4:3 gives 252 px.
							layoutParams.height = (int) ((1.0f * realWidth / (width)) * height);
							if (!hasDes) {
								// The group layout gets an extra 5 dp top margin only when there
								// is no text.
								layoutParams.topMargin = BusDensityUtils.dpToPx(5);
							}
							imageContainer.setLayoutParams(layoutParams);

							String imagUrl1 = list.get(0);
							String imagUrl2 = list.get(1);
							String imagUrl3 = list.get(2);
							// Only the first three URLs are used; any extra entries are ignored.
							if (TextUtils.isEmpty(imagUrl1) || TextUtils.isEmpty(imagUrl2) || TextUtils.isEmpty(imagUrl3)) {
								callNativeRenderFail(new View(mContext), "组图下发的数据中有空值", -2048);
								return;
							}

							Glide.with(mContext).load(imagUrl1).into(ivImage1);
							Glide.with(mContext).load(imagUrl2).into(ivImage2);
							Glide.with(mContext).load(imagUrl3).into(ivImage3);
						}

						//view 通用的标准view 包含标题和下载按钮以及 V标志和关闭按钮会在这里处理
						TextView tvTitle = expressView.findViewById(R.id.tv_title);
						TextView tvAdLogo = expressView.findViewById(R.id.tv_ad_logo);
						ImageView ivAdLogo = expressView.findViewById(R.id.iv_ad_logo);
						TextView tvClick = expressView.findViewById(R.id.tv_click);
						ViewGroup vgIcon = expressView.findViewById(R.id.vg_icon);
						ImageView ivIcon = expressView.findViewById(R.id.iv_icon);
						ImageView ivClose = expressView.findViewById(R.id.iv_close);

						// Each of the inflated layouts is expected to contain these ids, since the
						// lookups below run for every mode.
						VivoNativeAdContainer nativeView = expressView.findViewById(R.id.vivo_nativeview);

						tvClick.setText(btText);
						ivClose.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The close button reports a dislike with position 0 and
										// an empty reason; hasDislike returns true to go with it.
										callNativeDislikeSelected(0, "");
									}
						});
						tvTitle.setText(titleData);
						// tvDesc is null only for the large no-text layout.
						if (tvDesc != null){
								tvDesc.setText(desData);
						}

						// The ad mark comes from the first available source: the logo bitmap, then
						// the mark URL loaded through GlideRatioScaleTransForm, and otherwise a
						// text label.
						if (mNativeResponse.getAdLogo() != null) {
							ivAdLogo.setVisibility(View.VISIBLE);
							tvAdLogo.setVisibility(View.GONE);
							ivAdLogo.setImageBitmap(mNativeResponse.getAdLogo());
						} else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
							ivAdLogo.setVisibility(View.VISIBLE);
							tvAdLogo.setVisibility(View.GONE);
							Glide.with(mContext).asBitmap().load(mNativeResponse.getAdMarkUrl()).into(new GlideRatioScaleTransForm(ivAdLogo));
						} else {
							// The label uses the mark text, then the ad tag, and falls back to
							// this default when both are empty.
							String tipData = "广告";
							if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
								tipData = mNativeResponse.getAdMarkText();
							} else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
								tipData = mNativeResponse.getAdTag();
							}
							tvAdLogo.setVisibility(View.VISIBLE);
							ivAdLogo.setVisibility(View.GONE);
							tvAdLogo.setText(tipData);
						}

						//view注册时VivoNativeAdContainer对象中包装的图标view以及AdLogo对象
						mNativeResponse.bindLogoView(VivoHelper.createLogoLayout());

						// Without an icon URL the whole icon group is hidden rather than left
						// empty.
						if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
							Glide.with(mContext).load(mNativeResponse.getIconUrl()).into(ivIcon);
						} else {
							vgIcon.setVisibility(View.GONE);
						}
						if (isVideo){
							// Video ads register the media view with the response, and the
							// feedback control is then removed from that view.
							mNativeResponse.registerView(nativeView, null, mediaView);

							VivoHelper.removeFeedback(mediaView);

							// vivo playback events are forwarded to the base-class video
							// callbacks; onVideoPlay maps to callNativeVideoResume, and
							// onVideoCached forwards nothing.
							mediaView.setMediaListener(new MediaListener() {
								@Override
								public void onVideoCompletion() {
									callNativeVideoCompleted();
								}

								@Override
								public void onVideoError(VivoAdError vivoAdError) {
									if (vivoAdError != null){
										// A null error object is still reported, with code -1222.
										callNativeVideoError(new GMCustomAdError(vivoAdError.getCode(), vivoAdError.getMsg()));
									}else{
										callNativeVideoError(new GMCustomAdError(-1222,"video error"));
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

								@Override
								public void onVideoCached() {
								}
							});
							// Playback starts only after the listener is attached, so the start
							// event reaches callNativeVideoStart.
							mediaView.start();
						}else{
							// Image and group ads register without a media view, and the feedback
							// control is removed from the container instead.
							mNativeResponse.registerView(nativeView, null, null);
							VivoHelper.removeFeedback(nativeView);
						}
						// Success is reported only after the views are filled and the container is
						// registered; every early return above reports a failure with its own
						// code.
						callNativeRenderSuccess(expressWidth, expressHeight);
					}
				} else {
					// A missing response is reported with a placeholder View built from mContext.
					callNativeRenderFail(new View(mContext), "VIVO渲染数据为空", -2045);
				}
            }
        });
	}

	/**
	 * Returns true unconditionally; dislikes come from the close button wired up in render.
	 */
	@Override
	public boolean hasDislike() {
		//因为本广告会直接传递一个关闭按钮由自己实现，因此此处做一个通知用的flag
		return true;
	}
}
