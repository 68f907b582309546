package com.drarorix.feedback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * An image view that loads its picture from a URL, showing the progress view while loading and
 * the failed view when the picture can't be had.
 */
public class NetworkImageView extends AppCompatImageView {
    private View progressView;
    private View failedView;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatusViews(View progressView, View failedView) {
        this.progressView = progressView;
        this.failedView = failedView;
    }

    public void setImageUrl(String url) {
        showStatus(true, false);
        Glide.with(getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                showStatus(false, true);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                showStatus(false, false);
                return false;
            }
        }).into(this);
    }

    private void showStatus(boolean loading, boolean failed) {
        if (progressView != null) {
            progressView.setVisibility(loading ? VISIBLE : GONE);
        }
        if (failedView != null) {
            failedView.setVisibility(failed ? VISIBLE : GONE);
        }
    }
}
