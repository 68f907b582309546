// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
