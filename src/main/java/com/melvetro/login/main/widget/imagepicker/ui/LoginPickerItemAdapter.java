package com.melvetro.login.main.widget.imagepicker.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.login.main.widget.imagepicker.IPickerPresenter;
import com.melvetro.sbookkeeping.imagepicker.ImagePickerConfig;
import com.melvetro.login.main.widget.imagepicker.entity.LoginImageItem;
import com.melvetro.login.main.widget.imagepicker.listener.ILoginPickHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体网格：开启拍照时第一格是拍照，其余每格一张图片
 */
public class LoginPickerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnActionResult {
        void onCheckItem(LoginImageItem loginImageItem);

        void onClickItem(@NonNull LoginImageItem loginImageItem, int position);
    }

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_ITEM = 1;

    private final ArrayList<LoginImageItem> selectList;
    private final List<LoginImageItem> items = new ArrayList<>();
    private final IPickerPresenter presenter;
    private final ImagePickerConfig config;
    private final ILoginPickHelper pickHelper;
    private OnActionResult onActionResult;

    public LoginPickerItemAdapter(ArrayList<LoginImageItem> selectList, List<LoginImageItem> items, IPickerPresenter presenter,
                                  ImagePickerConfig config, ILoginPickHelper pickHelper) {
        this.selectList = selectList;
        this.items.addAll(items);
        this.presenter = presenter;
        this.config = config;
        this.pickHelper = pickHelper;
    }

    public void setOnActionResult(OnActionResult onActionResult) {
        this.onActionResult = onActionResult;
    }

    public void refreshData(List<LoginImageItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    private boolean showCamera() {
        return config != null && config.showCamera;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera() && position == 0 ? TYPE_CAMERA : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size() + (showCamera() ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        return showCamera() && position == 0 ? -1L : items.get(position - (showCamera() ? 1 : 0)).id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        if (viewType == TYPE_CAMERA) {
            TextView camera = new TextView(parent.getContext());
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            camera.setTextColor(Color.WHITE);
            camera.setBackgroundColor(Color.DKGRAY);
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionResult != null) {
                        onActionResult.onClickItem(new LoginImageItem(), holder.getAdapterPosition());
                    }
                }
            });
            return;
        }
        LoginImageItem item = items.get(position - (showCamera() ? 1 : 0));
        ImageView image = (ImageView) ((ViewGroup) holder.itemView).getChildAt(0);
        if (presenter != null) {
            presenter.displayImage(image, item, holder.itemView.getLayoutParams().height, true);
        }
        item.isChecked = selectList.contains(item) || (pickHelper != null && pickHelper.isSelect(item));
        holder.itemView.setAlpha(item.isChecked ? 0.6f : 1f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionResult == null) {
                    return;
                }
                if (config != null && config.isSingleMode) {
                    onActionResult.onClickItem(item, holder.getAdapterPosition());
                } else if (item.isChecked || pickHelper == null || pickHelper.canSelect()) {
                    item.isChecked = !item.isChecked;
                    onActionResult.onCheckItem(item);
                }
            }
        });
    }
}
