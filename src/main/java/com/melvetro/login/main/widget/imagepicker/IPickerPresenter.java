package com.melvetro.login.main.widget.imagepicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.listener.ILoginCameraExecutor;

import java.util.ArrayList;

/**
 * 选择器的可定制部分：图片加载、加载进度、完成/取消/拍照的拦截
 */
public interface IPickerPresenter {

    void displayImage(View view, LoginImageItem imageItem, int width, boolean isListDisplay);

    DialogInterface showProgressDialog(Activity activity);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<LoginImageItem> selectedList);

    boolean interceptPickerCancel(Activity activity, ArrayList<LoginImageItem> selectedList);

    boolean interceptCameraClick(Activity activity, ILoginCameraExecutor cameraExecutor);
}
