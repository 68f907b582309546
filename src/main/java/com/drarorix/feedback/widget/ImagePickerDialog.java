package com.drarorix.feedback.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.drarorix.feedback.image.ImageLoader;

import java.util.List;

/**
 * Full-screen preview of the picked pictures: shows the one at the position; a tap on it shows
 * the next, a tap on the last closes the preview.
 */
public class ImagePickerDialog extends Dialog {
    private List<String> imageUrls;
    private int position;
    private final ImageView imageView;

    public ImagePickerDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUrls != null && position + 1 < imageUrls.size()) {
                    position++;
                    showImage();
                } else {
                    dismiss();
                }
            }
        });
        setContentView(imageView);
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private void showImage() {
        ImageLoader.load(getContext(), imageUrls.get(position), null, imageView);
    }

    public void showDialog() {
        if (imageUrls == null || position < 0 || position >= imageUrls.size()) {
            return;
        }
        showImage();
        show();
    }
}
