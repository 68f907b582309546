/*
 * Declares the camera operations: taking a photo, taking a video and receiving a possibly null
 * captured item.
 */
package com.melvetro.login.main.widget.imagepicker.listener;

import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import androidx.annotation.Nullable;


public interface ILoginCameraExecutor {
    void takePhoto();

    void takeVideo();

    void onTakePhotoResult(@Nullable LoginImageItem mImageItem);
}
