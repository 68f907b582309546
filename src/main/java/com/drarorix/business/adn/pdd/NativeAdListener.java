/*
 * Receives the SDK's feed load callbacks for one NativeLoadTask and posts each outcome to the UI
 * thread as a Runnable. That Runnable then reports failure or success through the task's adapter.
 */
package com.drarorix.business.adn.pdd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarorix.business.entity.GmCustomData;
import com.drarorix.business.utils.BusThreadUtils;
import com.xunmeng.amiibo.feedsAD.customized.FeedsCustomizedADListener;

import pdd.union.sdk.ad.model.PddAdData;

import java.util.List;

public class NativeAdListener implements FeedsCustomizedADListener {

	/**
	 * The Runnables read these fields: loadTask supplies the adapter, context and slot, and
	 * customData supplies the bid ratio.
	 */
	public final NativeLoadTask loadTask;
	public final GmCustomData customData;

	public NativeAdListener(NativeLoadTask loadTask, GmCustomData customData) {
		this.loadTask = loadTask;
		this.customData = customData;
	}

	@Override
	public void onADLoadFailure(@NonNull Exception e) {
		BusThreadUtils.runOnUIThread(new NativeAdFailureRunnable(this, e));
	}

	@Override
	public void onADLoadSuccess(@Nullable List<PddAdData> list) {
		// A null or empty list, or a null first entry, counts as no fill. Null entries after the
		// first are not checked here.
		if (list == null || list.size() == 0 || list.get(0) == null) {
			BusThreadUtils.runOnUIThread(new NoAdListRunnable(this));
			return;
		}
		BusThreadUtils.runOnUIThread(new NativeAdSuccessRunnable(this, list));
	}
}
