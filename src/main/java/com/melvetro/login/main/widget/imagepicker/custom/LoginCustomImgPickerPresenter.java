/*
 * Shows picker images with Glide and supplies a progress dialog, while its three intercept hooks
 * return false without reading their arguments. displayImage loads the item's Uri if present,
 * otherwise its path, then picks a decoding format and size based on whether the image is shown in
 * a list or full size. It keeps no state between calls.
 */
package com.melvetro.login.main.widget.imagepicker.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.melvetro.login.main.widget.imagepicker.IPickerPresenter;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.listener.ILoginCameraExecutor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import androidx.annotation.Nullable;

public class LoginCustomImgPickerPresenter implements IPickerPresenter {

    @Override
    public void displayImage(final View view, final LoginImageItem imageItem, final int width, boolean isListDisplay) {
        // A non-null Uri takes precedence, so path is loaded only when getUri() returns null.
        Object loadObject;
        if (imageItem.getUri() != null) {
            loadObject = imageItem.getUri();
        } else {
            loadObject = imageItem.path;
        }

        // List thumbnails decode as RGB_565, using half the bytes per pixel of ARGB_8888, which is
        // kept for full views.
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(loadObject)
                .apply(new RequestOptions()
                        .format(isListDisplay ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888));
        // In a list, override(width) sets both target dimensions, so width 200 gives a 200x200
        // request; otherwise the image loads at its original size. The view must be an ImageView
        // or the cast throws ClassCastException.
        request.override(isListDisplay ? width : Target.SIZE_ORIGINAL).into((ImageView) view);
    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity) {
        // The dialog has no title and is returned as a DialogInterface, so the caller holds it and
        // must dismiss it.
        return ProgressDialog.show(activity, null, "正在加载...");
    }

    @Override
    public boolean interceptPickerCompleteClick(@Nullable Activity activity, ArrayList<LoginImageItem> selectedList) {
        return false;
    }

    @Override
    public boolean interceptPickerCancel(@Nullable Activity activity, ArrayList<LoginImageItem> selectedList) {
        return false;
    }

    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, ILoginCameraExecutor cameraExecutor) {
        return false;
    }
}
