/*
 * A Glide ImageView target that, once a bitmap arrives, displays it and resizes the view to a
 * fixed height while keeping the bitmap's aspect ratio.
 */
package com.drarorix.business.helper;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.drarorix.business.utils.BusDensityUtils;

import com.bumptech.glide.request.target.ImageViewTarget;

public class GlideRatioScaleTransForm extends ImageViewTarget<Bitmap> {
    /**
     * 保持宽高比，target的高度
     */
    public int outHeight = -1;

    /**
     * @param view 目标view
     */
    public GlideRatioScaleTransForm(ImageView view) {
        super(view);
    }


    /**
     * @param view      目标view
     * @param outHeight 保持宽高比，target的高度,单位为dp
     */
    public GlideRatioScaleTransForm(ImageView view, int outHeight) {
        super(view);
        this.outHeight = outHeight;
    }

    @Override
    public void setResource(@Nullable Bitmap resource) {
        if (resource == null) {
            return;
        }
        view.setImageBitmap(resource);
        int bW = resource.getWidth();
        int bH = resource.getHeight();
        // outHeight is in dp. Any non-positive value, including the default -1, falls back to
        // 16dp. Width is bitmap width × target height / bitmap height; for example, a 200x50
        // bitmap at a 48px height gets a width of 192px.
        int h = outHeight;
        //将dp转换为px
        if (h > 0) {
            h = BusDensityUtils.dpToPx(h);
        } else {
            h = BusDensityUtils.dpToPx(16.0f);
        }
        int w = (int) (bW * (1.0f * h / bH));

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        view.setLayoutParams(layoutParams);
    }
}
