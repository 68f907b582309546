package com.drarorix.feedback.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture (a file path or a URL) into an image view, with the given options if any.
 */
public class ImageLoader {

    public static void load(Context context, String path, RequestOptions options, ImageView imageView) {
        if (context == null || imageView == null || TextUtils.isEmpty(path)) {
            return;
        }
        if (options != null) {
            Glide.with(context).load(path).apply(options).into(imageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
