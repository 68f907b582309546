/*
 * Abstract picker item view, inflated through PBaseLayout. Subclasses bind a LoginImageItem with a
 * presenter and config in initItem, update the item in enableItem, and can supply a camera view.
 * The owning adapter and the item's position are stored here, so an item can ask its list to
 * redraw after a change.
 */
package com.melvetro.login.main.widget.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.login.main.widget.imagepicker.IPickerPresenter;
import com.melvetro.sbookkeeping.imagepicker.ImagePickerConfig;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import androidx.annotation.Nullable;


public abstract  class PickerItemView extends PBaseLayout{
    /**
     * Null until setAdapter is called.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Stays 0 until setPosition is called, so it only means something once the binding code has
     * set it.
     */
    private int position;

    public PickerItemView(Context context) {
        super(context);
    }

    public PickerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 初始化
     * @param image 相关数据
     * @param imagePresenter 代理
     * @param config 相关配置
     * */
    public abstract void initItem(LoginImageItem image, IPickerPresenter imagePresenter, ImagePickerConfig config);

    /**
     * item 选中状态变化
     */
    public abstract void enableItem(LoginImageItem image);

    /**
     * 获取照相机View
     * @param presenter 代理
     * */
    public abstract View getCameraView(IPickerPresenter presenter);

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Does nothing when no adapter is set. Otherwise it redraws every item of that adapter, not
     * only this one.
     */
    public void notifyDataSetChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
