package com.melvetro.login.main.widget.imagepicker.listener;

import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageSet;

import java.util.ArrayList;

/**
 * 选择器外层页面提供给各个子页面的操作
 */
public interface ILoginPickHelper {

    void addItem(LoginImageItem item);

    boolean canSelect();

    void deleteItem(LoginImageItem item);

    void folderLoadSuc(ArrayList<LoginImageSet> lists);

    void folderShow(boolean show);

    void folderTitle(LoginImageSet set);

    boolean isSelect(LoginImageItem item);
}
