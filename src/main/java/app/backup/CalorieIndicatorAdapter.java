/*
 * Supplies the portion tab strip for the detail screen: one title view per entry in titles and one
 * sliding line indicator. Each title view gets a UnitTabClickListener that carries its index. The
 * listener reads this adapter's fragment, titles, values and bean back, which is why those fields
 * are package-visible, and titles and values must keep the same length and order.
 */
package app.backup;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.evtaza.func.base.widget.viewpager.FuncKitLinePagerIndicator;
import com.evtaza.func.base.widget.viewpager.FuncKitPagerTitleView;
import com.evtaza.func.module.calorie.detail.CalorieDetailBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

class CalorieIndicatorAdapter extends CommonNavigatorAdapter {
    final CalorieDetailFragment fragment;
    final List<String> titles;
    final List<String> values;
    final CalorieDetailBean bean;

    public CalorieIndicatorAdapter(CalorieDetailFragment fragment, List<String> titles, List<String> values, CalorieDetailBean bean) {
        this.fragment = fragment;
        this.titles = titles;
        this.values = values;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // The tab count comes from titles alone, and values is read at the same positions when a
        // tab is tapped.
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The indicator is a 20dp by 4dp line with a 4dp corner radius and a two-colour gradient.
        // Its start edge accelerates and its end edge decelerates as it slides.
        FuncKitLinePagerIndicator indicator = new FuncKitLinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setColors(Color.parseColor("#FFFD8E01"), Color.parseColor("#FFFF5000"));
        indicator.setGradientColors(Color.parseColor("#FFFD8E01"), Color.parseColor("#FFFF5000"));
        indicator.setLineHeight(DimenUtils2.dp(4f));
        indicator.setLineWidth(DimenUtils2.dp(20f));
        indicator.setRoundRadius(DimenUtils2.dp(4f));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        FuncKitPagerTitleView titleView = new FuncKitPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setNormalColor(Color.parseColor("#666666"));
        titleView.setSelectedColor(Color.parseColor("#222222"));
        titleView.setPadding(DimenUtils2.dp(15f), 0, DimenUtils2.dp(15f), 0);
        // The index captured here is the position used in both titles and values.
        titleView.setOnClickListener(new UnitTabClickListener(this, index));
        return titleView;
    }
}
