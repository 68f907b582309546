/*
 * Backs a list of square image tiles that the user can select, with at most maxCount selected (4
 * by default). getView reuses a ViewHolder stored as the view's tag and sizes each image to a
 * third of the screen width. bindItem sets a click handler that toggles the entity in the selected
 * list, then reports either the cap through onLimitReached or the change through onItemClick.
 * setSelected copies entries into the adapter's own list, while setItems may keep the caller's
 * list. The select icon is shown only when multiSelect is true, but clicks toggle selection in
 * both modes.
 */
package lyb.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarorix.feedback.R;
import com.drarorix.lyb.entity.ImageEntity;

import com.drarorix.feedback.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectImageAdapter extends BaseAdapter {
    private Context context;
    private boolean multiSelect;
    private int itemSize;
    private List<ImageEntity> items = new ArrayList<>();
    /**
     * Keeps selection state across view recycling; contains and remove match entries by equals.
     */
    private List<ImageEntity> selected = new ArrayList<>();
    private OnItemActionListener listener;
    /**
     * Once the selected count equals this value, a click on an unselected image triggers
     * onLimitReached instead of adding it.
     */
    private int maxCount = 4;

    public interface OnItemActionListener {
        void onItemClick(int i, ImageEntity imageEntity);

        void onLimitReached();
    }

    public SelectImageAdapter(Context context) {
        this.multiSelect = true;
        this.context = context;
        // Uses the full screen width from system display metrics; a 1080 px wide screen gives 360
        // px tiles.
        this.itemSize = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
    }

    /**
     * Applies only to later clicks; lowering it below the current count leaves already selected
     * entries in place.
     */
    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    public void setSelectable(boolean selectable) {
        this.multiSelect = selectable;
    }

    /**
     * Null leaves the current selection unchanged. No refresh is triggered here, so visible rows
     * show the new state on their next bind.
     */
    public void setSelected(ArrayList<ImageEntity> selected) {
        if (selected != null) {
            this.selected.clear();
            this.selected.addAll(selected);
        }
    }

    /**
     * A non-empty list is kept by reference, so later outside changes show up here; null or empty
     * resets the adapter to a new empty list instead.
     */
    public void setItems(List<ImageEntity> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public ImageEntity getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list order changes.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view gets a holder that tags itself onto the view; a recycled view hands that
        // holder back through getTag.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.lyb_select_image_item_layout, null);
            holder = new ViewHolder(convertView);
        } else {
            Object tag = convertView.getTag();
            holder = (ViewHolder) tag;
        }
        if (holder != null) {
            // Forces each image to an itemSize square on every bind.
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            layoutParams.height = this.itemSize;
            layoutParams.width = this.itemSize;
            holder.image.setLayoutParams(layoutParams);
            bindItem(holder, position, getItem(position));
        }
        return convertView;
    }

    private void bindItem(final ViewHolder holder, final int pos, final ImageEntity entity) {
        // A null entity leaves the row's icons, listener and image unchanged.
        if (entity == null) {
            return;
        }
        updateSelectState(holder, entity);
        // Each click toggles the entity: a selected one is removed, otherwise it is added while
        // below maxCount. With maxCount 4 and 4 already selected, a fifth click only fires
        // onLimitReached and changes nothing.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (SelectImageAdapter.this.selected.contains(entity)) {
                    SelectImageAdapter.this.selected.remove(entity);
                } else if (SelectImageAdapter.this.selected.size() < SelectImageAdapter.this.maxCount) {
                    SelectImageAdapter.this.selected.add(entity);
                } else {
                    if (SelectImageAdapter.this.listener != null) {
                        SelectImageAdapter.this.listener.onLimitReached();
                    }
                    return;
                }
                // The row is redrawn before the listener is told. The pos value reported is the
                // one captured when the row was bound.
                SelectImageAdapter.this.updateSelectState(holder, entity);
                if (SelectImageAdapter.this.listener != null) {
                    SelectImageAdapter.this.listener.onItemClick(pos, entity);
                }
            }
        });
        // Loads the entity's path into the tile image, passing null for the third argument.
        ImageLoader.load(this.context, entity.getPath(), null, holder.image);
    }

    /**
     * Selected rows show the selected icon plus the mask and mark. Unselected rows show the
     * unselected icon and hide both. With multiSelect off, only the select icon is hidden, and the
     * mask and mark keep their current visibility.
     */
    private void updateSelectState(ViewHolder holder, ImageEntity entity) {
        if (this.multiSelect) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            if (this.selected.contains(entity)) {
                holder.selectIcon.setImageResource(R.drawable.lyb_shape_image_selected);
                holder.maskView.setVisibility(View.VISIBLE);
                holder.markIcon.setVisibility(View.VISIBLE);
                return;
            }
            holder.selectIcon.setImageResource(R.drawable.lyb_icon_image_unselected);
            holder.maskView.setVisibility(View.GONE);
            holder.markIcon.setVisibility(View.GONE);
            return;
        }
        holder.selectIcon.setVisibility(View.GONE);
    }

    /**
     * Looks up the row's child views once and stores itself as the view's tag so getView can reuse
     * it.
     */
    public static class ViewHolder {
        public FrameLayout itemLayout;
        public ImageView image;
        public ImageView markIcon;
        public View maskView;
        public ImageView selectIcon;

        public ViewHolder(View itemView) {
            this.itemLayout = itemView.findViewById(R.id.select_item_layout);
            this.image = itemView.findViewById(R.id.iv_image);
            this.selectIcon = itemView.findViewById(R.id.iv_select_image);
            this.markIcon = itemView.findViewById(R.id.iv_select_image_mark);
            this.maskView = itemView.findViewById(R.id.view_image_select_mask);
            itemView.setTag(this);
        }
    }
}
