package com.melvetro.login.main.widget.imagepicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.listener.ILoginCameraExecutor;


import java.io.Serializable;
import java.util.ArrayList;
import androidx.annotation.Nullable;

/**
 * Extends Serializable so a presenter can be passed inside an Intent or Bundle; implementations
 * must keep all fields serializable.
 */
public interface IPickerPresenter extends Serializable {

    /**
     * 对相册和预览页面的每一项图片和视频进行显示控制，上层可以自定义图片显示效果
     *
     * @param holderView 自定义item view
     * @param data       当前显示数据
     */
    void displayImage(View holderView, LoginImageItem data, int itemType, boolean isDisplay);

    /**
     * 相机点击事件控制，上层可以拦截拾图内置相机直接打开上层注册的第三方相机SDK
     *
     * @param activity host activity
     * @param executor 相机执行类，点击相机后，应该执行executor的execute()方法
     * @return true表示需要拦截内部相机打开逻辑，false表示使用拾图内置打开相机逻辑
     */
    boolean interceptCameraClick(@Nullable Activity activity, ILoginCameraExecutor executor);

    /**
     * 拾图完成结果选中点击事件控制，上层可以做最终一步数据筛选
     *
     * @param activity host activity
     * @param items    当前已选数据
     * @return true表示需要拦截内部结果回调，false表示使用拾图内置打开回调
     */
    boolean interceptPickerCompleteClick(@Nullable Activity activity, ArrayList<LoginImageItem> items);


    /**
     * 拾图加载中弹窗，上层可以自定义，代替拾图内置弹窗
     *
     * @param activity host activity
     * @return 需要现实的DialogInterface，传空表示使用内置dialog
     */
    DialogInterface showProgressDialog(@Nullable Activity activity);

    /**
     * 拾图取消事件控制，上层可以拦截拾图内置取消事件，不退出拾图
     *
     * @param activity host activity
     * @param items    当前已选数据
     * @return true表示需要拦截，表示上层接管取消事件，false表示使用拾图内置取消事件
     */
    boolean interceptPickerCancel(@Nullable Activity activity, ArrayList<LoginImageItem> items);
}
