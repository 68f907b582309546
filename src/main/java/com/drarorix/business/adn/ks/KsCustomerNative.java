package com.drarorix.business.adn.ks;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.utils.BusThreadUtils;

import java.util.Map;

/**
 * @Description: 广告平台NativeAdapter
 */
public class KsCustomerNative extends GMCustomNativeAdapter {

    private static final String TAG = "KS_ADN";

    /**
     * 判断当前广告是bidding还是非bidding
     */
    public boolean isBidding() {
        // Only bidding type 1 counts as bidding. The result controls whether the load listeners
        // set a bidding price and whether the ad sends its eCPM back when bound.
        return getBiddingType() == 1;
    }

    /**
     * 在线程池中按平台广告位 Id 拉取快手广告，并通过 callLoadSuccess / callLoadFail 回传结果
     *
     * @param context              使用 SDK 广告接口需要的 Context 参数
     * @param gmAdSlotNative       GroMore 的广告位信息（不是平台的广告位信息）
     * @param gmCustomServiceConfig 自定义 Adapter 的参数封装，主要用于获取平台广告位 Id
     */
    @Override
    public void load(Context context, GMAdSlotNative gmAdSlotNative, GMCustomServiceConfig gmCustomServiceConfig) {
        // Returns at once. The request runs on a pool thread, and the result arrives later through
        // callLoadSuccess or callLoadFail from the listeners.
        BusThreadUtils.runOnThreadPool(new AdLoadTask(this,gmCustomServiceConfig,gmAdSlotNative,context));
    }

    /**
     * 用于接受竞价结果
     *
     * @param isWin  广告交易的结果 成功 or 失败
     * @param winnerPrice 平台竞胜广告价格
     * @param lossReason 竞败的原因
     * @param extraInfo 胜出方返回的请求方信息，如胜出方类型
     */
    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int lossReason, Map<String, Object> extraInfo) {
        // Only hands the result to the parent class. Nothing Kuaishou-specific happens on a win or
        // a loss.
        super.receiveBidResult(isWin, winnerPrice, lossReason, extraInfo);
    }

}
