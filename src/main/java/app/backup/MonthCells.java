package app.backup;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvetro.sbookkeeping.R;

/**
 * Shared look of a year or month cell: the checked cell on the theme colour with white text.
 */
final class MonthCells {
    private MonthCells() {
    }

    static void bind(BaseViewHolder holder, boolean checked) {
        TextView name = holder.getView(R.id.tv_name);
        if (checked) {
            name.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColor("theme_color" + ThemeManager.getCurrentTheme())));
            name.setTextColor(Color.WHITE);
        } else {
            name.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F6F6F6")));
            name.setTextColor(Color.parseColor("#333333"));
        }
    }
}
