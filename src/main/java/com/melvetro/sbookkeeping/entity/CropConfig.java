package com.melvetro.sbookkeeping.entity;

import java.io.Serializable;

/**
 * 裁剪图片配置类
 */
public class CropConfig implements Serializable {
    /**
     * 图片来源类型
     */
    public int fromType;
    /**
     * 图片路径
     */
    public String imgPath;
    /**
     * 裁剪框x比例
     */
    public float cropRatioX;
    /**
     * 裁剪框y比例
     */
    public float cropRatioY;

    /**
     * 是否圆角矩形
     */
    public boolean isRoundRect;
}
