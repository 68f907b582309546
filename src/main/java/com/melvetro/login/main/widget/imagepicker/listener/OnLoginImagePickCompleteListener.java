package com.melvetro.login.main.widget.imagepicker.listener;

import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;

import java.util.ArrayList;

/**
 * 选择（或拍摄）完成的回调；失败时回调 onPickFailed
 */
public interface OnLoginImagePickCompleteListener {

    void onImagePickComplete(ArrayList<LoginImageItem> itemList);

    default void onPickFailed(int code) {
    }
}
