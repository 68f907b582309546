/*
 * Shared state for an ad-request callback wrapper: which group and network served the request, how
 * many requests are still counted, and the statistics entity to report when loading ends. The
 * end-of-load report goes out at most once, guarded by hasSendStaticsRequest. It is sent either
 * when sendStatics finds requestCnt at zero, or when the countdown from startStaticsCountDown
 * completes. Subclasses supply the callback and may override callbackOnError.
 */
package com.drarorix.business.base;

import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusStaticsUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseCallbackWrapper {

	public abstract IBaseAdCallback getCallback();

	public List<Disposable> countDowns = new ArrayList<>();

	public Disposable expressSendLogCountDown;

	public int currentGroup;
	/**
	 *  请求次数
	 */
	public int requestCnt;
	/**
	 * gm广告商Code
	 */
	public String gmAdvertise;
	/**
	 * gm广告位id
	 */
	public String gmCodeId;
	/**
	 * TopOn广告商Code
	 */
	public String topOnAdvertise;
	/**
	 * TopOn广告位id
	 */
	public String topOnCodeId;

	/**
	 * 是否进行了竞价比较(比较有返回价格的)
	 */
	public boolean usePriceCompare;

	/**
	 * 上报统计信息
	 */
	public StaticsEntity staticsEntity;
	/**
	 * 统计上报的倒计时
	 */
	public Disposable staticsCountDown;

	/**
	 * 本组广告在请求的时间的时间戳
	 */
	public long startRequestTime;

	/**
	 * 本组广告在请求是整体加载的时间戳
	 */
	public long selfStartRequestTime;

	// 这个是设置，本次请求是否所有组均超时了
	public boolean isAllGroupTimeOut;

	private boolean hasSendStaticsRequest;

	public volatile boolean isFinish = false;

	public boolean canSendStaticsLog = true;

	public void cancelExpressSendLogCountDown() {
		if (expressSendLogCountDown != null && !expressSendLogCountDown.isDisposed()){
			expressSendLogCountDown.dispose();
		}
	}

	/**
	 * 发送统计信息
	 */
	public void sendStatics() {
		// Clearing canSendStaticsLog suppresses the report entirely; otherwise nothing happens
		// until requestCnt is back at zero.
		if (!canSendStaticsLog){
			return;
		}
		if (requestCnt == 0) {
			if (staticsCountDown != null && !staticsCountDown.isDisposed()){
				staticsCountDown.dispose();
			}
			if (isAllGroupTimeOut){
				// 所有请求都超时了，所以要上报
				isAllGroupTimeOut = false;
				// The flag is cleared before the call, so the all-groups timeout error, labelled
				// -123, is raised at most once.
				callbackOnError(-123, "所有组超时失败上报", "");
			}
			if (!hasSendStaticsRequest){
				hasSendStaticsRequest = true;
				BusStaticsUtils.onAdLoadEnd(staticsEntity);
			}
		}
	}

	/**
	 * Used by the countdown timeout to report regardless of requestCnt or canSendStaticsLog.
	 */
	public void sendStaticsWithoutCheck(){
		if (staticsCountDown != null && !staticsCountDown.isDisposed()){
			staticsCountDown.dispose();
		}
		if (!hasSendStaticsRequest){
			hasSendStaticsRequest = true;
			BusStaticsUtils.onAdLoadEnd(staticsEntity);
		}
	}

	/**
	 * Empty here; subclasses override it to forward errors, including the timeout error raised by
	 * sendStatics.
	 */
	public void callbackOnError(int errorCode, String errorMsg, String errorDetail) {

	}



	public void setGmAdvertiseAndCode(String className, String codeId){
		this.gmAdvertise = StringHelper.getGmAdvertise(className);
		this.gmCodeId = codeId;
	}

	public void setTOpOnAdvertiseAndCode(int adFormId, String codeId){
		this.topOnAdvertise = StringHelper.getTopOnAdvertise(adFormId);
		this.topOnCodeId = codeId;
	}

	/**
	 * 统计上报的倒计时,超时就强制发上报请求
	 */
	public void startStaticsCountDown() {
		// 200 ticks at 100 ms, starting at once, last about 20 seconds and the ticks themselves
		// are ignored; on completion, on the main thread, a statics_out_time event is added and
		// the report is forced.
		staticsCountDown = Flowable.intervalRange(0, 200, 0, 100, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
					@Override
					public void run() throws Exception {
							// 倒计时结束还未上报，则表示上报超时
							// 也不需要取消广告加载
							staticsEntity.events.add(new StaticsEntity.EventEntity("statics_out_time", ""));
							sendStaticsWithoutCheck();
					}
				}).subscribe();
	}

}
