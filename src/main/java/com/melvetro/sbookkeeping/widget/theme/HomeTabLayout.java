/*
 * Bottom tab bar of four icons plus a separate new-bill button, where the selected icon is tinted
 * by theme style. The constructor registers with ThemeManager and inflates the layout but applies
 * no style, so the icons keep their layout state until setSelect is called or a theme change
 * arrives. setSelect stores the index and reruns onThemeStyleChange with the current style. That
 * method tints the new-bill parts and switches each tab icon between its selected and normal
 * drawable.
 */
package com.melvetro.sbookkeeping.widget.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.ThemeColors;
import app.backup.ThemeManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeTabLayout extends FrameLayout implements IThemeListener {

    private ViewGroup newBillContainer;
    private ImageView homeIcon;
    private ImageView statisticsIcon;
    private ImageView billIcon;
    private ImageView mineIcon;
    private ImageView newBillIcon;

    /**
     * Selected tab: 0 home, 1 statistics, 2 the bill icon bound to iv_found, 3 mine. It starts at
     * 0, and any other value leaves all four tab icons as they were.
     */
    private int selectedIndex;

    public HomeTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);

        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tab, null);
        newBillContainer = view.findViewById(R.id.new_bill);
        homeIcon = view.findViewById(R.id.iv_home);
        statisticsIcon = view.findViewById(R.id.iv_statistics);
        billIcon = view.findViewById(R.id.iv_found);
        mineIcon = view.findViewById(R.id.iv_mine);
        newBillIcon = view.findViewById(R.id.iv_new_bill);
        addView(view);
    }


    @Override
    public void onThemeStyleChange(int themeStyle) {
        // Both new-bill tints are set on their backgrounds: the icon takes the tab background
        // color list and its container takes the tab icon color list.
        newBillIcon.setBackgroundTintList(ThemeColors.getTabBackgroundColor(themeStyle));
        newBillContainer.setBackgroundTintList(ThemeColors.getTabIconColor(themeStyle));

        // Exactly one branch runs. The chosen tab gets its selected drawable tinted with the tab
        // icon color, and the other three get their normal drawable with no tint. For example,
        // setSelect(2) selects the bill icon and resets home, statistics and mine.
        if (selectedIndex == 0) {
            homeIcon.setImageResource(R.drawable.icon_main_home_select);
            homeIcon.setImageTintList(ThemeColors.getTabIconColor(themeStyle));

            // The null is needed because ImageView keeps its tint list across setImageResource, so
            // without it a normal drawable would stay tinted from an earlier selection.
            statisticsIcon.setImageTintList(null);
            statisticsIcon.setImageResource(R.drawable.icon_tab_statistics_normal);
            billIcon.setImageTintList(null);
            billIcon.setImageResource(R.drawable.icon_main_bill);
            mineIcon.setImageTintList(null);
            mineIcon.setImageResource(R.drawable.icon_mine);
        } else if (selectedIndex == 1) {
            statisticsIcon.setImageResource(R.drawable.icon_tab_statistics_selected);
            statisticsIcon.setImageTintList(ThemeColors.getTabIconColor(themeStyle));

            homeIcon.setImageTintList(null);
            homeIcon.setImageResource(R.drawable.icon_main_home);
            billIcon.setImageTintList(null);
            billIcon.setImageResource(R.drawable.icon_main_bill);
            mineIcon.setImageTintList(null);
            mineIcon.setImageResource(R.drawable.icon_mine);
        } else if (selectedIndex == 2) {
            billIcon.setImageResource(R.drawable.icon_main_bill_select);
            billIcon.setImageTintList(ThemeColors.getTabIconColor(themeStyle));

            homeIcon.setImageTintList(null);
            homeIcon.setImageResource(R.drawable.icon_main_home);
            statisticsIcon.setImageTintList(null);
            statisticsIcon.setImageResource(R.drawable.icon_tab_statistics_normal);
            mineIcon.setImageTintList(null);
            mineIcon.setImageResource(R.drawable.icon_mine);
        } else if (selectedIndex == 3) {
            mineIcon.setImageResource(R.drawable.icon_mine_select);
            mineIcon.setImageTintList(ThemeColors.getTabIconColor(themeStyle));

            homeIcon.setImageTintList(null);
            homeIcon.setImageResource(R.drawable.icon_main_home);
            statisticsIcon.setImageTintList(null);
            statisticsIcon.setImageResource(R.drawable.icon_tab_statistics_normal);
            billIcon.setImageTintList(null);
            billIcon.setImageResource(R.drawable.icon_main_bill);
        }
    }


    /**
     * The index is not range-checked, and the theme style is read fresh from ThemeManager on each
     * call.
     */
    public void setSelect(int index) {
        selectedIndex = index;
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }
}
