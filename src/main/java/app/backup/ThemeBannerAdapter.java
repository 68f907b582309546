package app.backup;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.entity.SelectThemeEntity;

import java.util.List;

/**
 * The pages of the skin picker: one preview picture (imgRes) a skin, itemHeight pixels high.
 */
public class ThemeBannerAdapter extends RecyclerView.Adapter<ThemeBannerAdapter.Holder> {
    private final Context context;
    private final List<SelectThemeEntity> data;
    private final int itemHeight;

    public ThemeBannerAdapter(Context context, List<SelectThemeEntity> data, int itemHeight) {
        this.context = context;
        this.data = data;
        this.itemHeight = itemHeight;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewPager2 pages must fill the pager; the picture inside is itemHeight high.
        FrameLayout page = new FrameLayout(context);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight, Gravity.CENTER));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(imageView);
        return new Holder(page, imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.imageView.setImageResource(data.get(position).imgRes);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        Holder(FrameLayout itemView, ImageView imageView) {
            super(itemView);
            this.imageView = imageView;
        }
    }
}
