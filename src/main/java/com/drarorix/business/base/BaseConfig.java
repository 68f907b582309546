/*
 * Plain holder for the ad download type and the splash click-area setting.
 */
package com.drarorix.business.base;

public class BaseConfig {
	/**
	 * 广告下载类型
	 */
	public int adDownloadType;
	/**
	 * 开屏广告的点击区域
	 */
	public int kpClickArea;
}
