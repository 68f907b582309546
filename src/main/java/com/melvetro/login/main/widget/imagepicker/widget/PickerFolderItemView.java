/*
 * Abstract folder row for the picker, built on PBaseLayout's inflate-then-initView setup.
 * Subclasses report a row height, fill in the row from a LoginImageSet through loadItem, and draw
 * the folder's cover with the IPickerPresenter passed to displayCoverImage.
 */
package com.melvetro.login.main.widget.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melvetro.login.main.widget.imagepicker.IPickerPresenter;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageSet;
import androidx.annotation.Nullable;


public abstract class PickerFolderItemView extends PBaseLayout {
    public PickerFolderItemView(Context context) {
        super(context);
    }

    public PickerFolderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerFolderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getItemHeight();

    public abstract void displayCoverImage(LoginImageSet folder, IPickerPresenter imagePresenter);

    public abstract void loadItem(LoginImageSet folder);
}
