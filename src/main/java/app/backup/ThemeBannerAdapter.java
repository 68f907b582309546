package app.backup;

import android.widget.ImageView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.entity.SelectThemeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThemeBannerAdapter extends BaseQuickAdapter<SelectThemeEntity, BaseViewHolder>{

    private BaseActivity activity;

    private int itemWidth;
    private int itemHeight;

    public ThemeBannerAdapter(BaseActivity activity, @Nullable List<SelectThemeEntity> data, int itemHeight) {
        super(R.layout.layout_select_theme_item, data);
        this.activity = activity;
        this.itemHeight = itemHeight;
        // Width follows height at a ratio of 1 to 2.17, truncated. For example, height 434 gives
        // width 200.
        this.itemWidth = (int) (itemHeight / 2.17);
    }

    @Override
    public void convert( @NotNull BaseViewHolder helper, SelectThemeEntity item) {

        ImageView imageView = helper.getView(R.id.iv_theme);
        // Fixed size on every bind, regardless of the image's own dimensions.
        imageView.getLayoutParams().width = itemWidth;
        imageView.getLayoutParams().height = itemHeight;

        imageView.setImageResource(item.imgRes);

    }

}
