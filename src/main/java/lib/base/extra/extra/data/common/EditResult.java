package lib.base.extra.extra.data.common;

import android.app.Activity;
import android.content.Intent;

import com.drarorix.lyb.entity.ImageEntity;

import java.util.ArrayList;

/**
 * A request from the message editor to its page: type 4 is "pick pictures", which opens the
 * message board's picture picker (SelectImageActivity) with the pictures already chosen; the
 * picked ones come back under "select_image_result".
 */
public class EditResult {
    private int type;
    private ArrayList<ImageEntity> images;

    public static EditResult create() {
        return new EditResult();
    }

    public EditResult setType(int type) {
        this.type = type;
        return this;
    }

    /** The request is complete. */
    public EditResult finish() {
        return this;
    }

    public EditResult setImages(ArrayList<ImageEntity> images) {
        this.images = images;
        return this;
    }

    public int getType() {
        return type;
    }

    public void open(Activity activity, int requestCode) {
        if (type != 4 || activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.drarorix.lyb.activity.SelectImageActivity");
        intent.putExtra("select_image_mode", 1);
        intent.putExtra("select_image_max_count", 4);
        if (images != null) {
            intent.putParcelableArrayListExtra("select_image_def_select", new ArrayList<>(images));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
