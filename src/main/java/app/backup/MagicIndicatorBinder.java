/*
 * Connects a ViewPager to a MagicIndicator by passing each page-change callback through unchanged,
 * so the indicator follows swipes and selection.
 */
package app.backup;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorBinder {

    /**
     * 绑定ViewPager的页面
     */
    public static void bindPageChanges(final MagicIndicator indicator, ViewPager viewPager) {
        // This adds a listener rather than replacing one, so binding the same pair twice forwards
        // each event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }

}
