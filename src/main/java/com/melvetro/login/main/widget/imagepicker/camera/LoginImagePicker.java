package com.melvetro.login.main.widget.imagepicker.camera;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.melvetro.login.main.widget.imagepicker.MimeType;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageSet;
import com.melvetro.login.main.widget.imagepicker.error.LoginPickerError;
import com.melvetro.login.main.widget.imagepicker.error.LoginPickerErrorExecutor;
import com.melvetro.login.main.widget.imagepicker.listener.OnLoginImagePickCompleteListener;
import com.melvetro.login.main.widget.imagepicker.loader.LoginMediaItemsDataSource;
import com.melvetro.login.main.widget.imagepicker.loader.LoginMediaSetsDataSource;

import java.util.Set;

/**
 * 选择器入口：读取媒体库，拍照/录像
 */
public class LoginImagePicker {

    /**
     * 是否选择原图
     */
    public static boolean isOriginalImage = false;

    public static void provideMediaSets(FragmentActivity activity, Set<MimeType> mimeTypes,
                                        LoginMediaSetsDataSource.MediaSetProvider provider, int loaderId) {
        LoginMediaSetsDataSource.loadMediaSets(activity, mimeTypes, provider);
    }

    public static void provideMediaItemsFromSetWithPreload(FragmentActivity activity, LoginImageSet set,
                                                           Set<MimeType> mimeTypes, int preloadSize,
                                                           LoginMediaItemsDataSource.MediaItemPreloadProvider preloadProvider,
                                                           LoginMediaItemsDataSource.MediaItemProvider provider, int loaderId) {
        LoginMediaItemsDataSource.loadMediaItems(activity, set, mimeTypes, preloadSize, preloadProvider, provider);
    }

    /**
     * 没有相机可用：回调失败
     */
    public static void takePhoto(Activity activity, String savePath, boolean isCopyInDCIM,
                                 OnLoginImagePickCompleteListener listener) {
        LoginPickerErrorExecutor.executeError(listener, LoginPickerError.CAMERA_UNAVAILABLE.getCode());
    }

    public static void takeVideo(Activity activity, String savePath, long maxDuration, boolean isCopyInDCIM,
                                 OnLoginImagePickCompleteListener listener) {
        LoginPickerErrorExecutor.executeError(listener, LoginPickerError.CAMERA_UNAVAILABLE.getCode());
    }
}
