package lib.feedback.core.launcher;

import android.app.Activity;
import android.content.Intent;

import common.feedback.core.model.FeedbackImage;

import java.util.ArrayList;

/**
 * Opens the feedback module's picture picker (ImageSelectActivity) with its options; the picked
 * pictures come back under "select_result".
 */
public class ActivityLauncher {
    private boolean showCamera;
    private int maxCount = 4;
    private int selectCountMode = 0;
    private ArrayList<FeedbackImage> selectedImages;

    public static ActivityLauncher newInstance() {
        return new ActivityLauncher();
    }

    public ActivityLauncher showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ActivityLauncher setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ActivityLauncher multiSelect() {
        this.selectCountMode = 1;
        return this;
    }

    public ActivityLauncher setSelectedImages(ArrayList<FeedbackImage> images) {
        this.selectedImages = images;
        return this;
    }

    public void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.drarorix.feedback.activity.ImageSelectActivity");
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("select_count_mode", selectCountMode);
        intent.putExtra("max_select_count", maxCount);
        if (selectedImages != null) {
            intent.putParcelableArrayListExtra("origin_list", new ArrayList<>(selectedImages));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
