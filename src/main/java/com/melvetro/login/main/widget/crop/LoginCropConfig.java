package com.melvetro.login.main.widget.crop;

import java.io.Serializable;

/**
 * 裁剪参数：图片路径（或content uri）、来源、裁剪比例、是否圆角
 */
public class LoginCropConfig implements Serializable {

    public String imgPath;
    public int fromType;
    public boolean isRoundRect;
    public int cropRatioX = 1;
    public int cropRatioY = 1;
}
