/*
 * Callbacks an ad wrapper fires on show, click, failure or error, and when no ad is shown.
 */
package com.drarorix.business.base;

public interface IBaseAdCallback {
	void onAdShow(String adName, int requestGroup, String adId);

	void onAdClick(String adName, String adId);

	void onFail(int errorCode, String errorMsg, String errorDetail);

	void onError(int errorCode, String errorMsg, String errorDetail);

	void notShowAd();


}
