/*
 * Contract for a view that picks images, shows ImageEntity lists, turns the commit action on and
 * off and triggers it, and takes a commit TextView and an EditCallback.
 */
package com.drarorix.lyb.callback;

import android.widget.TextView;

import com.drarorix.lyb.entity.ImageEntity;

import java.util.ArrayList;

public interface ImageSelectView {

    void pickImages();

    void setImages(ArrayList<ImageEntity> imageList);

    void setCommitEnabled(boolean enabled);

    void commit();

    /**
     * 提交
     *
     * @param commitView TextView
     */
    void setCommitView(TextView commitView);

    void setEditCallback(EditCallback editCallback);
}
