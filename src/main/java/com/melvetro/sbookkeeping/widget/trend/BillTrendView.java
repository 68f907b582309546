/*
 * Shows bill entries as a themed, filled bezier line chart with a floating tip box and a marker
 * circle over the selected point. Callers feed data through updateChart, which sets the x-axis
 * labels and tip box width for the chart type and builds the data set. After layout it records the
 * chart width and places the circle when there is a single entry. The selection listener installed
 * in the constructor then uses that width and the stored chartType to fill and clamp the tip box,
 * while onThemeStyleChange recolors any existing data sets.
 */
package com.melvetro.sbookkeeping.widget.trend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.theme.IThemeListener;
import com.melvetro.sbookkeeping.widget.InterceptLineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.github.mikephil.charting.components.AxisBase;
import app.backup.BillEntryData;
import com.github.mikephil.charting.data.ChartData;
import app.backup.AppConfig;
import app.backup.DimenUtils;
import app.backup.FormatUtils;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.LineData;
import app.backup.ListUtils;
import app.backup.ThemeColors;
import app.backup.ThemeManager;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BillTrendView extends FrameLayout implements IThemeListener {

    /**
     * Assigned from the inflated layout in the constructor; every method below uses this and the
     * other view fields without null checks.
     */
    private InterceptLineChart lineChart;
    private ViewGroup indicatorLayout;
    private TextView tip1Text;
    private TextView tip2Text;

    /**
     * circleParent is the marker moved to a point by its margins; circle inside it carries the
     * theme tint.
     */
    private View circleParent;
    private View circle;

    /**
     * Kept from the last updateChart call so the selection handler can choose the tip box width.
     */
    private int chartType;
    /**
     * Zero until the post-layout runnable from updateChart runs; the selection handler clamps the
     * tip box against it.
     */
    private int chartWidth;

    /**
     * Pixel sizes computed once in the constructor: circleRadius 1.5dp, indicatorOffset 8dp, tip
     * box widths 145dp wide and 116dp narrow.
     */
    private int circleRadius;
    private int indicatorOffset;
    private float wideIndicatorWidth;
    private float narrowIndicatorWidth;

    /**
     * Fixes the look of both axes once at construction; the label formatters that depend on the
     * data are set per call in updateChart.
     */
    private void configureAxes() {
        final XAxis axis = lineChart.getXAxis();
        //x轴位置
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置两个label之间的最小间隔
        axis.l0(1f);
        //是否绘制label
        axis.h0(false);
        //字体尺寸
        axis.i(13);
        //设置刻度线距离label的距离
        axis.l(10.5f);
        //x轴的线宽
        axis.a0(0.5f);
        //x轴颜色
        axis.Y(Color.parseColor("#e6e6e6"));
        //字体颜色
        axis.h(Color.parseColor("#aaaaaa"));

        final YAxis yAxis = lineChart.getAxisLeft();
        //Y轴的最小值
        yAxis.e0(0f);
        //Y轴label
        yAxis.h0(false);
        yAxis.g0(false);
        //不绘制Y轴
        yAxis.j0(false);
        //网格颜色
        yAxis.n0(Color.parseColor("#e6e6e6"));
        //网格线宽
        yAxis.p0(0.5f);
        //设置网格为虚线
        yAxis.o0(new DashPathEffect(new float[]{DimenUtils.dpToPx(5f), DimenUtils.dpToPx(2.5f)}, 0f));
        //是否绘制网格线
        yAxis.g(true);

        lineChart.getAxisRight().g(false);
    }

    private void configureLegend() {
        //不显示图例
        lineChart.getLegend().g(false);
    }

    /**
     * Hands the pager to the chart; does nothing while lineChart is null.
     */
    public void setViewPager(ViewPager2 viewPager2) {
        if (lineChart != null) {
            lineChart.setViewPager(viewPager2);
        }
    }

    @Override
    public void onThemeStyleChange(int style) {
        circle.setBackgroundTintList(ThemeColors.getThemeTintList(style));

        @SuppressWarnings("unchecked")
        final ChartData data = (LineData) lineChart.getData();
        // The circle is recolored even with no data; with no data sets there is nothing else to
        // do, and the next updateChart reads the current style itself.
        if (data != null) {
            final List<ILineDataSet> sets = data.q();
            if (sets != null) {
                for (ILineDataSet iSet : sets) {
                    LineDataSet set = (LineDataSet) iSet;
                    set.f(ThemeColors.getThemeColor(style));
                    // Each set gets a new gradient running from transparent at the bottom to the
                    // style's fill color at the top, the same as updateChart builds.
                    GradientDrawable gradientDrawable = new GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[] {Color.TRANSPARENT, ThemeColors.getThemeFillColor(style)});
                    set.setFillDrawable(gradientDrawable);
                }
                lineChart.invalidate();
            }
        }
    }

    /**
     * Replaces the chart contents with entries and resets the selection overlay; chartType picks
     * the x-axis labels and tip box width. Lists that ListUtils.isNotEmpty rejects leave the chart
     * and chartType unchanged.
     */
    public void updateChart(final List<Entry> entries, final int chartType) {
        if (!ListUtils.isNotEmpty(entries)) {
            return;
        }

        this.chartType = chartType;

        final ViewGroup.LayoutParams lp = indicatorLayout.getLayoutParams();
        if (chartType == AppConfig.Query.BY_YEAR) {
            lp.width = (int) narrowIndicatorWidth;
        } else {
            lp.width = (int) wideIndicatorWidth;
        }
        indicatorLayout.setVisibility(INVISIBLE);

        lineChart.k();

        AxisBase xAxis = lineChart.getXAxis();
        if (chartType == AppConfig.Query.BY_MONTH) {
            lineChart.setExtraLeftOffset(15);
            xAxis.r0(5, false);
            // The x value is truncated to an index into entries and labelled with that entry's
            // BillEntryData date; a failed lookup or cast lands in the catch and gives an empty
            // label.
            xAxis.u0(new IAxisValueFormatter() {
                @Override
                public String f(float value) {
                    final int index = (int) value;
                    if (index > entries.size()) {
                        return "";
                    }

                    try {
                        BillEntryData data = (BillEntryData) entries.get(index).z();
                        return FormatUtils.formatDate(data.date);
                    } catch (Exception e) {
                        return "";
                    }
                }
            });
        } else if (chartType == AppConfig.Query.BY_WEEK) {
            lineChart.setExtraLeftOffset(10);
            xAxis.r0(5, false);
            // Same lookup as the month case, but shows the entry's weekLabel.
            xAxis.u0(new IAxisValueFormatter() {
                @Override
                public String f(float value) {
                    final int index = (int) value;
                    if (index > entries.size()) {
                        return "";
                    }

                    try {
                        BillEntryData data = (BillEntryData) entries.get(index).z();
                        return data.weekLabel;
                    } catch (Exception e) {
                        return "";
                    }
                }
            });
        } else if (chartType == AppConfig.Query.BY_YEAR) {
            lineChart.setExtraLeftOffset(10);
            xAxis.r0(5, false);
            // Year labels need no entry lookup: index 0 is blank and any other index gets the
            // month suffix, so 3.0 becomes "3月".
            xAxis.u0(new IAxisValueFormatter() {
                @Override
                public String f(float value) {
                    final int index = (int) value;
                    return index == 0 ? "" : (index + "月");
                }
            });
        }

        indicatorLayout.setLayoutParams(lp);

        // The style is read here because onThemeStyleChange only recolors data that already
        // exists.
        int type = ThemeManager.getThemeStyle();
        LineDataSet set = new LineDataSet(entries, "");
        set.e0(false);
        set.setDrawFilled(true);
        set.setDrawValues(false);
        //设置颜色
        set.f(ThemeColors.getThemeColor(type));

        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {Color.TRANSPARENT, ThemeColors.getThemeFillColor(type)});
        set.setFillDrawable(gradientDrawable);

        //设置宽度
        set.N(3f);
        //设置折线圆滑
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //设置折点的小圆圈的半径
        set.I(1f);
        //折点外部圆圈的颜色
        set.A(Color.parseColor("#cccccc"));
        //不显示高亮的虚线
        set.G(false);

        LineData lineData = new LineData(set);
        lineChart.setData(lineData);

        // Deferred until after layout so getWidth returns the measured width for the selection
        // handler. A lone entry gets its circle shown at once; the 40dp added to the top margin
        // matches the extraOffset the selection handler adds when r() is 1. Both margins subtract
        // indicatorOffset, as in that handler.
        lineChart.post(new Runnable() {
            @Override
            public void run() {
                chartWidth = lineChart.getWidth();
                if (entries.size() == 1) {
                    Highlight highlight = lineChart.r(0, 0);
                    circleParent.setVisibility(VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) circleParent.getLayoutParams();
                    lp.leftMargin = (int) (highlight.i() - indicatorOffset);
                    lp.topMargin = (int) (highlight.k() - indicatorOffset + DimenUtils.dpToPx(40) - circleRadius);
                    circleParent.setLayoutParams(lp);
                } else {
                    circleParent.setVisibility(GONE);
                }
            }
        });
        indicatorLayout.setVisibility(INVISIBLE);

        // Listeners are told the selection is cleared, matching the tip box being hidden above.
        if (selectListener != null) {
            selectListener.unSelect();
        }
    }

    /**
     * Optional; every call site checks for null, and only the most recently set listener is kept.
     */
    private IChartValueSelectListener selectListener;
    public void setChartValueSelectListener(IChartValueSelectListener l) {
        this.selectListener = l;
    }

    /**
     * Lets a host react when a point is selected or the selection is cleared, including the clear
     * sent by each updateChart that accepts its list.
     */
    public interface IChartValueSelectListener {

        void onSelect();

        void unSelect();
    }

    public BillTrendView(@NonNull Context context) {
        this(context, null);
    }

    public BillTrendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillTrendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.addListener(this);

        // Converted to pixels once; the selection handler and the post-layout placement read these
        // values.
        indicatorOffset = DimenUtils.dpToPx(8);
        wideIndicatorWidth = DimenUtils.dpToPxF(145);
        narrowIndicatorWidth = DimenUtils.dpToPxF(116);
        circleRadius = DimenUtils.dpToPx(1.5f);

        // The tip box, the marker views and both text views must exist in this layout, because
        // later methods use them without checks.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_bill_trend, null);
        addView(root);

        lineChart = root.findViewById(R.id.line_chart);
        indicatorLayout = root.findViewById(R.id.vg_indicator);
        circleParent = root.findViewById(R.id.view_circle_parent);
        circle = root.findViewById(R.id.view_circle);
        circle.setBackgroundTintList(ThemeColors.getThemeTintList(ThemeManager.getThemeStyle()));
        tip1Text = root.findViewById(R.id.tv_tip1);
        tip2Text = root.findViewById(R.id.tv_tip2);

        configureLegend();
        configureAxes();

        lineChart.setEnabled(false);
        lineChart.getDescription().g(false);
        lineChart.setScaleEnabled(false);
        lineChart.setMinOffset(0f);
        lineChart.setExtraBottomOffset(5);
        lineChart.setExtraRightOffset(20);
        // Selection drives the overlay: it fills the tip texts, moves the circle to the highlight,
        // clamps the tip box inside the chart width and notifies the listener.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                int extraOffset = 0;
                // Adds the same 40dp that the post-layout placement in updateChart uses when r()
                // returns 1.
                if (((LineData) lineChart.getData()).r() == 1) {
                    extraOffset = DimenUtils.dpToPx(40);
                }

                BillEntryData data = (BillEntryData) e.z();
                // A null payload hides the tip box, but the circle below is still moved and shown.
                if (data != null) {
                    indicatorLayout.setVisibility(VISIBLE);
                    tip1Text.setText(data.tip1);
                    tip2Text.setText(data.tip2);
                } else {
                    indicatorLayout.setVisibility(INVISIBLE);
                }

                circleParent.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) circleParent.getLayoutParams();
                lp.leftMargin = (int) (highlight.i() - indicatorOffset);
                lp.topMargin = (int) (highlight.k() - indicatorOffset + extraOffset - circleRadius);
                circleParent.setLayoutParams(lp);

                lp = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
                float w;
                // A chartType equal to 2 takes the narrow width; any other type takes the wide
                // one.
                if (chartType == 2) {
                    w = narrowIndicatorWidth;
                } else {
                    w = wideIndicatorWidth;
                }

                // Centers the box on highlight.i() but keeps it within 0 and chartWidth. With
                // chartWidth 1000 and w 400, i() 100 gives margin 0, i() 900 gives 600 and i() 500
                // gives 300.
                if (highlight.i() < w / 2f) {
                    lp.leftMargin = 0;
                } else if (highlight.i() + w / 2f > chartWidth) {
                    lp.leftMargin = (int) (chartWidth - w);
                } else {
                    lp.leftMargin = (int) (highlight.i() - w / 2f);
                }
                indicatorLayout.setLayoutParams(lp);

                if (selectListener != null) {
                    selectListener.onSelect();
                }
            }

            @Override
            public void onNothingSelected() {
                circleParent.setVisibility(GONE);
                indicatorLayout.setVisibility(INVISIBLE);

                if (selectListener != null) {
                    selectListener.unSelect();
                }
            }
        });
    }
}
