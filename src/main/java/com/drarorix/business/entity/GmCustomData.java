/*
 * Plain holder of display settings for custom express ad rendering.
 */
package com.drarorix.business.entity;

public class GmCustomData {
    //扩展广告样式
    public int expressType;

    //信息流广告类型
    public int oppoXxlStyle;

    // 站内广告根据信息流尺寸按一定的比例设置大小
    public double zxrRatio;
}
