// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
