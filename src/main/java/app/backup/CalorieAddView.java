/*
 * Shows a calorie-entry panel and reports the chosen unit index and quantity back through the
 * params' listeners. The constructor copies the start values from CalorieAddParams and calls
 * initView. initView either inflates the built-in layout or hands a custom layout to
 * params.customListener. In the built-in layout, two fields are shared: unit-tab clicks and the
 * number board callback both update selectedIndex and number, and each change rewrites the tv_num
 * text through formatDetail. A submit click passes the two values to onSelectListener through
 * notifySelect, and every button click ends in dismiss().
 */
package app.backup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;
import com.evtaza.func.base.widget.viewpager.FuncKitLinePagerIndicator;
import com.evtaza.func.base.widget.viewpager.FuncKitPagerTitleView;
import com.evtaza.func.module.calorie.add.BaseCalorieView;
import com.evtaza.func.module.calorie.add.CalorieNumberBoard;
import com.evtaza.func.module.calorie.detail.CalorieQuantityHeatDetail;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 添加卡路里
 *
 */
public class CalorieAddView extends BaseCalorieView implements View.OnClickListener{
    /**
     * Tags set on the title bar buttons so the single onClick can tell submit from cancel.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    /**
     * 顶部单位切换容器
     */
    private MagicIndicator magicIndicator;
    /**
     * 分割线
     */
    private View divider;
    /**
     * 和下方输入框 交互
     */
    public CalorieNumberBoard numberBoard;

    /**
     * Current unit index and quantity. notifySelect reads them, and formatDetail may reset the
     * index when it is out of range.
     */
    private int selectedIndex;
    private float number;

    /**
     * params must be assigned before initView, because every layout step reads from it.
     */
    public CalorieAddView(CalorieAddParams params) {
        super(params.context);
        this.params = params;
        this.selectedIndex = params.selectedIndex;
        this.number = params.number;
        initView(params.context);
    }

    /**
     * Formats with first set to false, so the quantity is always formatted with "1" as the second
     * argument.
     */
    private String formatDetailAt(int i) {
        return formatDetail(i, false);
    }
    /**
     * Also clamps selectedIndex as a side effect. A null or empty list, or any out-of-range index,
     * resets it to 0. For example, with 3 entries and i = 5, max is 2, so the text uses entry 0's
     * name and selectedIndex becomes 0.
     */
    private String formatDetail(int i, boolean first) {
        if (params.quantityHeats == null || params.quantityHeats.isEmpty()) {
            selectedIndex = 0;
            return "100.0克";
        }
        int max = params.quantityHeats.size() - 1;
        String num = "";
        CalorieQuantityHeatDetail quantityHeat = null;
        // i <= 0 includes index 0 itself, so index 0 and negative indices share this branch. Only
        // this branch lets first choose "100" over "1".
        if (i > max || i <= 0) {
            selectedIndex = 0;
            quantityHeat = params.quantityHeats.get(0);
            num = first ? CalorieFormatter.formatNumber(String.valueOf(number), "100", 1) : CalorieFormatter.formatNumber(String.valueOf(number), "1", 1);
        } else {
            selectedIndex = i;
            quantityHeat = params.quantityHeats.get(i);
            num = CalorieFormatter.formatNumber(String.valueOf(number), "1", 1);
        }
        // An entry in the list can be null, and then the fixed default text is returned.
        if (quantityHeat != null) {
            return String.format("%s%s", num, quantityHeat.getName());
        }
        return "100.0克";
    }

    /**
     * 创建magicIndicator-单位的指示器
     * @param context
     * @param quantityHeats
     */
    private void setupNavigator(Context context, List<CalorieQuantityHeatDetail> quantityHeats) {
        // A single unit needs no tabs, so the indicator and divider are hidden. An empty list does
        // not hide them; it goes on and builds a navigator with no titles.
        if (quantityHeats == null || quantityHeats.size() == 1) {
            ViewUtils.setVisibilityAll(View.GONE, magicIndicator, divider);
            return ;
        }
        final List<String> titleDataList = new ArrayList<>();
        final List<String> numList = new ArrayList<>();

        if (quantityHeats != null && !quantityHeats.isEmpty()) {
            for (CalorieQuantityHeatDetail i : quantityHeats) {
                // Entries that fail ActivityUtils.isValid get no tab.
                if (!ActivityUtils.isValid(i)) continue;
                numList.add(i.getNum());
                titleDataList.add(i.getName());
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Sets the scroll pivot to a quarter of the width.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Gradient line indicator, 20dp wide and 4dp high, with accelerate and decelerate
                // easing.
                FuncKitLinePagerIndicator indicator = new FuncKitLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(0xFFFD8E01, 0xFFFF5000);
                indicator.setGradientColors(0xFFFD8E01, 0xFFFF5000);
                indicator.setLineHeight(DimenUtils2.dp2px(4f));
                indicator.setLineWidth(DimenUtils2.dp2px(20f));
                indicator.setRoundRadius(DimenUtils2.dp2px(4f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                FuncKitPagerTitleView simplePagerTitleView = new FuncKitPagerTitleView(context);
                simplePagerTitleView.setText(titleDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#222222"));
                simplePagerTitleView.setPadding(DimenUtils2.dp2px(15f), 0, DimenUtils2.dp2px(15f), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab click moves the indicator and resets the quantity: 100 for the
                        // first tab and 1 for the others. It then clears the number board and
                        // redraws tv_num; formatDetailAt also stores the new selectedIndex.
                        if (magicIndicator != null) {
                            magicIndicator.onPageSelected(index);
                        }
                        if (index == 0) { // 克
                            number = 100;
                        } else {
                            number = 1;
                        }
                        numberBoard.setNumber("");
                        ViewUtils.setTextById(contentContainer, R.id.tv_num, formatDetailAt(index));
                    }
                });
                return simplePagerTitleView;
            }
        });
        // selectedIndex was already clamped by formatDetailAt in initView, so the highlighted tab
        // matches the shown text.
        if (magicIndicator != null) {
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            magicIndicator.setNavigator(commonNavigator);
            magicIndicator.onPageSelected(selectedIndex);
        }

    }

    /**
     * 设置布局
     * @param context
     */
    private void initView(Context context) {
        // The base view's containers and events are set up before any layout is inflated into
        // contentContainer.
        initViews();
        initAnim();
        initEvents();

        // 设置布局
        if (params.customListener == null) {
            // Built-in layout path. In the custom path, magicIndicator, divider and numberBoard
            // stay null.
            LayoutInflater.from(context).inflate(R.layout.func_kit_layout_calorie_add, contentContainer);
            // 顶部标题栏
            final FuncKitTitleBar funcKitTitleBar = contentContainer.findViewById(R.id.func_kit_title_bar);
            if (funcKitTitleBar != null) {
                TextView tvTitle = funcKitTitleBar.getTitleView();
                TextView tvSubmit = funcKitTitleBar.getRightBtn();
                TextView tvCancel = funcKitTitleBar.getLeftBtn();

                // Without these tags, onClick could not route the click.
                tvSubmit.setTag(TAG_SUBMIT);
                tvCancel.setTag(TAG_CANCEL);

                tvSubmit.setOnClickListener(this);
                tvCancel.setOnClickListener(this);

                // Empty texts fall back to the standard picker submit and cancel strings.
                tvSubmit.setText(TextUtils.isEmpty(params.submitText) ? context.getResources().getString(R.string.pickerview_submit) : params.submitText);
                tvCancel.setText(TextUtils.isEmpty(params.cancelText) ? context.getResources().getString(R.string.pickerview_cancel) : params.cancelText);
                tvTitle.setText(TextUtils.isEmpty(params.titleText) ? "" : params.titleText);

                tvSubmit.setTextColor(params.submitColor);
                tvCancel.setTextColor(params.cancelColor);
                tvTitle.setTextColor(params.titleColor);
                funcKitTitleBar.setBackgroundColor(params.titleBarColor);
                tvSubmit.setTextSize(params.buttonTextSize);
                tvCancel.setTextSize(params.buttonTextSize);
                tvTitle.setTextSize(params.titleTextSize);

                // The title view text is set again from barTitle, with an 18dp size and a fixed
                // color, after the titleText settings above.
                funcKitTitleBar.setTitleText(params.barTitle);
                ViewUtils.setTextAndStyle(funcKitTitleBar.getTitleView(), params.barTitle, DimenUtils2.dp2px(18), ColorUtils.getColor(R.color.func_kit_color_222222));

            }
            ViewUtils.setTextById(contentContainer, R.id.tv_name, params.name);
            ViewUtils.setSpannedTextById(contentContainer, R.id.tv_value, params.value);
            // Must run before setupNavigator so that selectedIndex is clamped before the tab is
            // selected.
            ViewUtils.setTextById(contentContainer, R.id.tv_num, formatDetailAt(selectedIndex));

            ImageView ivIcon = contentContainer.findViewById(R.id.iv_icon);
            ImageLoader.load(ivIcon, params.icon);
            magicIndicator = contentContainer.findViewById(R.id.magic_calorie);
            divider = contentContainer.findViewById(R.id.magic_divider);

            setupNavigator(context, params.quantityHeats);
            // Looked up after setupNavigator, but tab clicks only read it later, once the view is
            // shown.
            numberBoard = contentContainer.findViewById(R.id.cnb_view);
            if (numberBoard != null) {
                numberBoard.setCallback(new CalorieNumberBoard.OnNumberChangeCallback() {
                    @Override
                    public void onResult(String s) {
                        // Parses the typed text with "1" as the second argument and keeps the
                        // current unit. formatDetail may still re-clamp the index.
                        number = CalorieFormatter.parseNumber(s, "1");
                        ViewUtils.setTextById(contentContainer, R.id.tv_num, formatDetail(selectedIndex, false));
                    }
                });
            }
        } else {
            params.customListener.customLayout(LayoutInflater.from(context).inflate(params.layoutRes, contentContainer));
        }
    }

    /**
     * Does nothing when no select listener is set.
     */
    public void notifySelect() {
        if (params.onSelectListener != null) {
            params.onSelectListener.onSelect(selectedIndex, number);
        }
    }

    /**
     * 设置标题
     * @param name
     */
    public void setTitle(String name) {
        // Does nothing when the view has no tvTitle.
        TextView titleTv = (TextView) findView(R.id.tvTitle);
        if (titleTv != null) {
            titleTv.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two title buttons register this listener, and both carry String tags. The
        // cancel listener is optional, and both paths dismiss.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            notifySelect();
        } else if (tag.equals(TAG_CANCEL)) {
            if (params.cancelListener != null) {
                params.cancelListener.onClick(v);
            }
        }
        dismiss();
    }

    @Override
    public boolean isDialog() {
        return this.params.dialog;
    }
}
