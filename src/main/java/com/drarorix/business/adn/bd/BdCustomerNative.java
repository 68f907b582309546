/*
 * Native ad adapter that hands each load request to a LoadTask on the thread pool. LoadTask and
 * its listeners read isBidding to decide whether each returned ad gets a bidding price. Bid
 * results go unchanged to the base class.
 */
package com.drarorix.business.adn.bd;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.drarorix.business.utils.BusThreadUtils;
import com.qq.e.ads.nativ.ADSize;

import java.util.Map;

//百度兼容聚合适配器
public class BdCustomerNative extends GMCustomNativeAdapter {
    private static final String TAG = "BD_ADN";

    /**
     * Width defaults to MATCH_PARENT and height is always WRAP_CONTENT; a positive slot width
     * replaces the default, so a slot width of 360 gives ADSize(360, WRAP_CONTENT).
     */
    private ADSize getAdSize(GMAdSlotNative adSlot){
        ADSize size = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if(adSlot.getWidth()>0){
            int width = adSlot.getWidth();
            size = new ADSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return size;
    }

    /**
     * Only bidding type 1 counts as bidding; any other value leaves the ads unpriced.
     */
    public boolean isBidding(){
        return getBiddingType()==1;
    }

    @Override
    public void load(Context context, GMAdSlotNative gmAdSlotNative, GMCustomServiceConfig gmCustomServiceConfig) {
        // LoadTask receives this adapter so its listeners can report success or failure back
        // through callLoadSuccess and callLoadFail.
        LoadTask loadTask = new LoadTask(this,gmCustomServiceConfig,context,gmAdSlotNative);
        BusThreadUtils.runOnThreadPool(loadTask);
    }

    @Override
    public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {
        super.receiveBidResult(b, v, i, map);
    }

}
