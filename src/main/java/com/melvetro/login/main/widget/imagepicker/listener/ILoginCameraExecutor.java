package com.melvetro.login.main.widget.imagepicker.listener;

import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;

import vendor.lib.ext.deps.shared.common.Nullable2;

public interface ILoginCameraExecutor {
    void takePhoto();

    void takeVideo();

    /**
     * Receives the captured item; mImageItem may be null.
     */
    void onTakePhotoResult(@Nullable2 LoginImageItem mImageItem);
}
