package com.drarorix.business.selfrender.interaction;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.bytedance.sdk.openadsdk.TTImage;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.huawei.hms.ads.Image;
import com.kwad.sdk.api.KsImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the self-rendered interstitial dialogs: a transparent dialog showing getLayoutId(), and
 * helpers that pick the first image of each network's image list.
 */
public abstract class BusBaseDialog extends Dialog {
    /**
     * True while a self-rendered interstitial is on screen.
     */
    public static boolean brandCpDialogShow;

    /**
     * The content view inflated from getLayoutId().
     */
    protected View mRootView;

    public BusBaseDialog(Activity context) {
        super(context);
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(mRootView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    public static String getStrImageUrl(String url) {
        return url == null ? "" : url;
    }

    public static String getStrImageUrl(List<String> urls) {
        return urls == null || urls.isEmpty() ? "" : getStrImageUrl(urls.get(0));
    }

    public static String getCsjImageUrl(List<TTImage> images) {
        return images == null || images.isEmpty() || images.get(0) == null ? "" : getStrImageUrl(images.get(0).getImageUrl());
    }

    public static KsImage getKsImage(List<KsImage> images) {
        return images == null || images.isEmpty() ? null : images.get(0);
    }

    public static String getKsImageUrl(List<KsImage> images) {
        KsImage image = getKsImage(images);
        return image == null ? "" : getStrImageUrl(image.getImageUrl());
    }

    public static String getOppoImageUrl(List<INativeAdFile> files) {
        return files == null || files.isEmpty() || files.get(0) == null ? "" : getStrImageUrl(files.get(0).getUrl());
    }

    public static List<String> getOppoImageUrls(List<INativeAdFile> files) {
        List<String> urls = new ArrayList<>();
        if (files != null) {
            for (INativeAdFile file : files) {
                if (file != null) {
                    urls.add(getStrImageUrl(file.getUrl()));
                }
            }
        }
        return urls;
    }

    public static Image getHwImageObj(List<Image> images) {
        return images == null || images.isEmpty() ? null : images.get(0);
    }

    public static Uri getHwImageUrl(List<Image> images) {
        Image image = getHwImageObj(images);
        return image == null ? null : image.getUri();
    }
}
