package com.drarorix.feedback.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.drarorix.feedback.R;
import com.drarorix.feedback.image.ImageLoader;

import common.feedback.core.model.FeedbackImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's pictures for the picture picker, with a camera cell first when asked.
 * Tapping a picture tells the listener; with multi-select, a picture can't be added past the
 * maximum (the listener is told to say so) and a selected one is marked.
 */
public class ImageGridAdapter extends BaseAdapter {

    public interface ImageSelectListener {
        void onItemSelected(int position, FeedbackImage image);

        void showMaxCountTips();
    }

    private final Context context;
    private final boolean showCamera;
    private final int itemSize;
    private List<FeedbackImage> images = new ArrayList<>();
    private final List<FeedbackImage> selectedImages = new ArrayList<>();
    private ImageSelectListener listener;
    private int maxSelectCount = 4;
    private boolean multiSelect = true;

    public ImageGridAdapter(Context context, boolean showCamera, int columns) {
        this.context = context;
        this.showCamera = showCamera;
        this.itemSize = Resources.getSystem().getDisplayMetrics().widthPixels / columns;
    }

    public void setImageSelectListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setSelectedImages(List<FeedbackImage> images) {
        selectedImages.clear();
        selectedImages.addAll(images);
        notifyDataSetChanged();
    }

    public void setImages(List<FeedbackImage> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size() + (showCamera ? 1 : 0);
    }

    @Override
    public FeedbackImage getItem(int position) {
        if (showCamera) {
            return position == 0 ? null : images.get(position - 1);
        }
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.feedback_item_image_grid, parent, false);
        ImageView imageView = view.findViewById(R.id.feedback_grid_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        imageView.setLayoutParams(params);
        View checkView = view.findViewById(R.id.feedback_grid_check);
        final FeedbackImage image = getItem(position);
        if (image == null) {
            imageView.setImageResource(R.drawable.feedback_add_image_default);
            checkView.setVisibility(View.GONE);
        } else {
            ImageLoader.load(context, image.getPath(), RequestOptions.placeholderOf(R.drawable.feedback_empty_default_image).centerCrop(), imageView);
            checkView.setVisibility(multiSelect && selectedImages.contains(image) ? View.VISIBLE : View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image != null && multiSelect) {
                    if (selectedImages.contains(image)) {
                        selectedImages.remove(image);
                    } else if (selectedImages.size() >= maxSelectCount) {
                        if (listener != null) {
                            listener.showMaxCountTips();
                        }
                        return;
                    } else {
                        selectedImages.add(image);
                    }
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onItemSelected(position, image);
                }
            }
        });
        return view;
    }
}
