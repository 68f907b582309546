/*
 * Shows the detail screen for one food item. start puts the item id in the arguments,
 * onHandleArguments reads it, onInitializeView finds the views and attaches the ViewModel, and
 * performDataRequest asks the ViewModel to load that id. A successful result is passed to
 * bindDetail, which fills the header, the portion tabs, the nutrient block, the GI/GL rows, the
 * comparison row and the portion list. Later redraws are driven by fields: a portion tab tap
 * rewrites unitText and scale and then rebinds the nutrients, and the toolbar button flips
 * unitMode and then calls refreshSummary, which works from the stored calorieDetail.
 */
package app.backup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.R;
import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.widget.bubble.FuncKitBubbleView;
import com.evtaza.func.module.calorie.detail.CalorieDetail;
import com.evtaza.func.module.calorie.detail.CalorieDetailBean;
import com.evtaza.func.module.calorie.detail.CalorieNutrientBean;
import com.evtaza.func.module.calorie.detail.CalorieNutrientDetailBean;
import com.evtaza.func.module.calorie.detail.CalorieQuantityHeatDetail;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

public class CalorieDetailFragment extends BaseFragment {
    private static final String TAG = "CalorieDetailFragment";
    private static final String KEY_ID = "id";
    private ImageView iconView;
    private TextView nameView;
    private TextView valueView;
    private TextView heatValueView;
    private TextView titleView;
    private MagicIndicator magicIndicator;
    private TextView nutrientsUnitView;
    private TextView heatValueView2;
    private TextView heatNoteView;
    private TextView proteinValueView;
    private TextView proteinNoteView;
    private TextView fatValueView;
    private TextView fatNoteView;
    private TextView carbohydrateValueView;
    private TextView carbohydrateNoteView;
    private TextView fiberValueView;
    private TextView fiberNoteView;
    private TextView giValueView;
    /**
     * Label above the nutrient block. It starts as the per-100-gram label that also heads the
     * first portion tab, and a tab tap replaces it with that tab's title.
     */
    private String unitText = "每100克";
    /**
     * Multiplier passed to getRealValue and getRealValueStr for every nutrient figure. The value
     * 1.0 matches the first, per-100-gram tab, and each tab tap replaces it with
     * CalorieFormatter.scaleValue of that tab's amount against "100.00".
     */
    private float scale = 1.0f;
    /**
     * Energy unit selector, which only the toolbar toggle changes and which stays 0 or 1. Every
     * energy formatter on this screen receives it.
     */
    private int unitMode;
    private String calorieId;
    private CalorieDetailViewModel viewModel;
    /**
     * Last successful detail, kept so the unit toggle can redraw without reloading. It is null
     * until the first successful load.
     */
    private CalorieDetail calorieDetail;
    /**
     * Nutrient bean of the last bound detail, which the more link hands to the nutrient detail
     * screen. It is null until bindDetail runs, and it stays null if the detail has no nutrients.
     */
    private CalorieNutrientBean nutrient;
    private TextView giNoteView;
    private TextView glNoteView;
    private TextView glValueView;
    private View heatView;
    private View heatDividerView;
    private ImageView heatIcon;
    private TextView heatNameView;
    private LinearLayout heatListView;
    private View heatTitleDivider;
    private TextView heatTitleView;

    // Accessors used by the indicator adapter and its tab click listener
    public static MagicIndicator getMagicIndicator(CalorieDetailFragment fragment) {
        return fragment.magicIndicator;
    }

    public static String setUnitText(CalorieDetailFragment fragment, String unitText) {
        fragment.unitText = unitText;
        return unitText;
    }

    public static float setScale(CalorieDetailFragment fragment, float scale) {
        fragment.scale = scale;
        return scale;
    }

    /**
     * Rebinds only the nutrient block from the given bean. The caller must set unitText and scale
     * first, because bindNutrients reads them.
     */
    public static void refreshNutrients(CalorieDetailFragment fragment, CalorieDetailBean bean) {
        fragment.bindNutrients(bean);
    }

    /**
     * The ViewModel exists only after observeViewModel has run at the end of onInitializeView, so
     * an earlier call loads nothing.
     */
    private void loadDetail() {
        if (viewModel != null) {
            viewModel.load(calorieId);
        }
    }

    /**
     * The popup is as wide as the screen less 30dp. Without a context this returns null, but
     * showPopup only calls it when a context exists.
     */
    private View createPopupContent(String text) {
        if (getContext() != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.func_kit_item_calorie_gi_text, null);
            int screenWidth = DimenUtils2.getScreenWidth(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth - DimenUtils2.dp(30f), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            ViewUtils.setChildText(view, R.id.tv_note, text);
            return view;
        }
        return null;
    }

    /**
     * Builds a leading per-100-gram tab followed by one tab per valid portion. titles and values
     * are filled in step, so index i of each describes the same tab; UnitTabClickListener relies
     * on this pairing. For example, portions named A (num 150) and B (num 30) give titles [per 100
     * g, A, B] and values [100, 150, 30].
     */
    private void bindIndicator(CalorieDetailBean result) {
        // With no portions the whole tab strip is hidden, and the nutrients stay at the default
        // scale of 1.
        if (!(result != null && result.getQuantityHeatDetail() != null && !result.getQuantityHeatDetail().isEmpty())) {
            ViewUtils.setVisibility(View.GONE, magicIndicator);
            return;
        }
        List<String> titles = new ArrayList<>();
        titles.add("每100克");
        List<String> values = new ArrayList<>();
        values.add("100");
        if (result != null && result.getQuantityHeatDetail() != null && !result.getQuantityHeatDetail().isEmpty()) {
            for (CalorieQuantityHeatDetail detail : result.getQuantityHeatDetail()) {
                if (!ActivityUtils.isValid(detail)) {
                    continue;
                }
                values.add(detail.getNum());
                titles.add(detail.getName());
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.25f);
        // The adapter keeps this result, so tab taps rebind nutrients from it rather than from
        // calorieDetail.
        commonNavigator.setAdapter(new CalorieIndicatorAdapter(this, titles, values, result));
        if (magicIndicator != null) {
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            magicIndicator.setNavigator(commonNavigator);
        }

    }

    private void observeViewModel() {
        // The ViewModel is scoped to this fragment and observed with the fragment as lifecycle
        // owner, so results are delivered only while the fragment is active.
        viewModel = new ViewModelProvider(this).get(CalorieDetailViewModel.class);
        viewModel.getDetailData().observe(this, this::onDetailResult);
    }

    /**
     * Only SUCCESS is handled, and its data is cast to CalorieDetail. All other states leave the
     * screen as it is.
     */
    private void onDetailResult(ResourceState result) {
        if (result == null) {
            return;
        }
        switch (result.getStatus()) {
            case SUCCESS -> bindDetail((CalorieDetail) result.getData());
            default -> {
            }
        }
    }

    /**
     * Redraws after an energy-unit switch: the headline value, the energy figure in the nutrient
     * block and the portion rows are recomputed with the new unitMode. The other nutrients, the
     * notes and the tabs are left as they are.
     */
    private void refreshSummary(CalorieDetail detail) {
        if (!ActivityUtils.isValid(detail)) {
            return;
        }
        CalorieDetailBean result = detail.getDetail();
        ViewUtils.setSpannedText(valueView, SpannableBuilder.create()
                .appendHeat(result.getRealGaloriesStr(unitMode), 20, "#222222")
                .appendUnit("/100克", 16, "#222222")
                .build());
        // A missing nutrient bean is replaced by an empty one, so the calls below need no null
        // check.
        CalorieNutrientBean nutrient = result.getNutrient() == null ? new CalorieNutrientBean() : result.getNutrient();
        // This uses the current scale, so the energy figure keeps the selected portion tab across
        // a unit switch.
        ViewUtils.setText(heatValueView2, CalorieFormatter.formatHeat(unitMode, nutrient.getCalory() != null ? nutrient.getCalory().getRealValue(scale) : "--"));
        bindHeatDetails(result.getQuantityHeatDetail());
    }

    /**
     * Full bind for a new result. It stores the detail for later unit redraws and then fills each
     * section in turn. nutrient is set last, and only the more link reads it.
     */
    private void bindDetail(CalorieDetail detail) {
        if (!ActivityUtils.isValid(detail)) {
            return;
        }
        calorieDetail = detail;
        CalorieDetailBean result = detail.getDetail();
        ViewUtils.setText(titleView, result.getName());
        ImageLoader.load(iconView, result.getImgUrl());
        ViewUtils.setText(nameView, result.getName());
        ViewUtils.setSpannedText(valueView, SpannableBuilder.create()
                .appendHeat(result.getRealGaloriesStr(unitMode), 20, "#222222")
                .appendUnit("/100克", 16, "#222222")
                .build());
        bindIndicator(result);
        bindNutrients(result);
        bindGlycemic(result);
        bindCompare(result);
        bindHeatDetails(result.getQuantityHeatDetail());
        nutrient = result.getNutrient();
    }

    private void bindGlycemic(CalorieDetailBean bean) {

        // A null bean becomes an empty one, so the GI and GL rows are still written with whatever
        // the formatter returns for unset values.
        CalorieDetailBean result = bean == null ? new CalorieDetailBean() : bean;
        ViewUtils.setText(giValueView, CalorieFormatter.formatNumber(result.getGi(), 1));
        ViewUtils.setText(giNoteView, result.getGiNote());

        ViewUtils.setText(glValueView, CalorieFormatter.formatNumber(result.getgL(), 1));
        ViewUtils.setText(glNoteView, result.getgLNote());

    }


    /**
     * The comparison row and its divider are shown only when the detail has a valid comparison.
     * Otherwise both are hidden, and if there are also no portions, the portion section title is
     * hidden as well.
     */
    private void bindCompare(CalorieDetailBean result) {

        if (result != null && ActivityUtils.isValid(result.getCompare())) {
            ImageLoader.load(heatIcon, result.getCompare().getImageUrl(result.getImageHost()));
            ViewUtils.setText(heatNameView, result.getCompare().getMultiStr());
            ViewUtils.setText(heatValueView, result.getCompare().getMultiValue(result.getName()));
            ViewUtils.setVisibility(View.VISIBLE, heatView, heatDividerView);
        } else {
            ViewUtils.setVisibility(View.GONE, heatView, heatDividerView);
            if (result == null || !ActivityUtils.hasItems(result.getQuantityHeatDetail())) {
                ViewUtils.setVisibility(View.GONE, heatDividerView, heatTitleView);
            }
        }


    }


    /**
     * Rebuilds the portion list from scratch. Clearing first matters because refreshSummary calls
     * this again on every unit toggle, and without it the rows would be appended twice. A null or
     * empty list hides the list and the shared divider.
     */
    private void bindHeatDetails(List<CalorieQuantityHeatDetail> details) {
        if (details != null && !details.isEmpty()) {
            // 先清除旧HotDetail视图
            if (heatListView != null) {
                heatListView.removeAllViews();
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // One LayoutParams object is shared by every row: 45dp tall with 15dp side margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils2.dp(45f));
            layoutParams.leftMargin = DimenUtils2.dp(15f);
            layoutParams.rightMargin = DimenUtils2.dp(15f);
            for (CalorieQuantityHeatDetail detail : details) {
                if (!ActivityUtils.isValid(detail)) {
                    continue;
                }
                View child = inflater.inflate(R.layout.func_kit_item_calorie_detail_heat, null);
                if (child != null) {
                    // These views belong to the row and shadow the fields with the same names.
                    TextView nameView = child.findViewById(R.id.tv_name);
                    TextView valueView = child.findViewById(R.id.tv_value);
                    TextView unitView = child.findViewById(R.id.tv_unit);
                    // Each row shows the portion name after a leading "1", its num followed by the
                    // gram suffix, and its value formatted for the current unitMode.
                    ViewUtils.setFormattedText(nameView, "1%s", detail.getName());
                    ViewUtils.setFormattedText(unitView, "%s克", CalorieFormatter.formatNumber(detail.getNum(), 0));
                    ViewUtils.setFormattedText(valueView, "%s", CalorieFormatter.formatValue(unitMode, detail.getValue(), 0));
                    if (heatListView != null) {
                        heatListView.addView(child, layoutParams);
                    }

                }
            }
            ViewUtils.setVisibility(View.VISIBLE, heatListView);
        } else {
            ViewUtils.setVisibility(View.GONE, heatListView, heatDividerView);
        }

    }

    /**
     * Fills the nutrient block from the current unitText and scale fields, which lets both the
     * first bind and a tab tap reuse it. Missing values show "--" and missing notes show empty
     * text.
     */
    private void bindNutrients(CalorieDetailBean bean) {

        CalorieDetailBean result = bean == null ? new CalorieDetailBean() : bean;
        CalorieNutrientBean nutrient = result.getNutrient() == null ? new CalorieNutrientBean() : result.getNutrient();
        ViewUtils.setText(nutrientsUnitView, unitText);
        ViewUtils.setText(heatValueView2, CalorieFormatter.formatHeat(unitMode, nutrient.getCalory() != null ? nutrient.getCalory().getRealValue(scale) : "--"));
        ViewUtils.setText(heatNoteView, nutrient.getCalory() != null ? nutrient.getCalory().getNote() : "");
        bindNutrientItem(proteinValueView, proteinNoteView, nutrient.getProtein());
        bindNutrientItem(fatValueView, fatNoteView, nutrient.getFat());
        bindNutrientItem(carbohydrateValueView, carbohydrateNoteView, nutrient.getCarbohydrate());
        bindNutrientItem(fiberValueView, fiberNoteView, nutrient.getFiberDietary());
    }

    private void bindNutrientItem(TextView valueView, TextView noteView, CalorieNutrientDetailBean bean) {
        ViewUtils.setText(valueView, bean != null ? bean.getRealValueStr(scale) : "--");
        ViewUtils.setText(noteView, bean != null ? bean.getNote() : "");
    }

    /**
     * The bubble opens above the tapped view, and the view's window x position is passed as the
     * anchor so the bubble lines up with it.
     */
    private void showPopup(View view, String text) {
        if (getContext() != null && view != null) {
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            FuncKitBubbleView.create(getContext(), R.layout.func_kit_layout_calorie_gi_popup)
                    .setContent(createPopupContent(text))
                    .setAnchorX(loc[0])
                    .show(view, 0, 0, Gravity.TOP);
        }
    }

    /**
     * Opens this fragment in the container activity from the application context. The id is stored
     * under KEY_ID, where onHandleArguments reads it back.
     */
    public static void start(String id) {
        FragmentContainerFuncKitActivity.start(FunctionKit.getContext(), CalorieDetailFragment.class, false, BundleBuilder.create().putString(KEY_ID, id).build());
    }

    @Override
    public boolean isStatusDark() {
        return false;
    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_calorie_detail;
    }

    @Override
    public void onToolbarAction(int actionId) {
        // 2: the title bar's right button toggles between kilojoule and kilocalorie
        if (actionId == 2) {
            // Flips between 0 and 1. The right button then shows the joule string for 0 and the
            // calorie string for 1.
            unitMode = unitMode == 0 ? 1 : 0;
            ViewUtils.setTextRes(titleBar.getRightBtn(), unitMode == 0 ? R.string.func_kit_calorie_kilo_joule : R.string.func_kit_calorie_kilo_calorie);
            refreshSummary(calorieDetail);
        }
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        calorieId = bundle.getString(KEY_ID, "");
    }

    @Override
    public void onInitializeView(View view) {
        super.onInitializeView(view);


        if (titleBar != null) {
            ViewUtils.setTextSizeAndColor(titleBar.getRightBtn(), DimenUtils2.dp(16f), ColorUtils.getColor(R.color.func_kit_color_white));
            // titleView is the title bar's own text view, so bindDetail puts the item name into
            // the bar. It stays null when there is no title bar.
            titleView = titleBar.getTitleView();
            ViewUtils.setTextSizeAndColor(titleView, DimenUtils2.dp(18f), ColorUtils.getColor(R.color.func_kit_color_white));
        }
        iconView = view.findViewById(R.id.iv_icon);
        nameView = view.findViewById(R.id.tv_name);
        valueView = view.findViewById(R.id.tv_value);

        magicIndicator = view.findViewById(R.id.magic_calorie);

        nutrientsUnitView = view.findViewById(R.id.tv_nutrients_unit);
        heatValueView2 = view.findViewById(R.id.tv_heat_value);
        heatNoteView = view.findViewById(R.id.tv_heat_note);
        proteinValueView = view.findViewById(R.id.tv_protein_value);
        proteinNoteView = view.findViewById(R.id.tv_protein_note);
        fatValueView = view.findViewById(R.id.tv_fat_value);
        fatNoteView = view.findViewById(R.id.tv_fat_note);
        carbohydrateValueView = view.findViewById(R.id.tv_carbohydrate_value);
        carbohydrateNoteView = view.findViewById(R.id.tv_carbohydrate_note);
        fiberValueView = view.findViewById(R.id.tv_fiber_value);
        fiberNoteView = view.findViewById(R.id.tv_fiber_note);
        ViewUtils.setOnClick(view, R.id.tv_nutrients_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at click time, so the nutrient screen gets the currently
                // selected portion label, scale and energy unit.
                NutrientDetailLauncher.launch(nutrient, unitText, scale, unitMode);
            }
        });

        giValueView = view.findViewById(R.id.tv_gi_value);
        giNoteView = view.findViewById(R.id.tv_gi_note);

        glNoteView = view.findViewById(R.id.tv_gl_note);
        glValueView = view.findViewById(R.id.tv_gl_value);
        // Both help links share showPopup and differ only in the explanatory string.
        ViewUtils.setOnClick(view, R.id.tv_gi_help, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view, ColorUtils.getString(R.string.func_kit_calorie_detail_gi_text));
            }
        });
        ViewUtils.setOnClick(view, R.id.tv_gl_help, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view, ColorUtils.getString(R.string.func_kit_calorie_detail_gl_text));
            }
        });

        heatView = view.findViewById(R.id.tv_heat_view);
        heatDividerView = view.findViewById(R.id.heat_divider_view);
        heatIcon = view.findViewById(R.id.iv_heat_icon);
        heatNameView = view.findViewById(R.id.tv_heat_name);
        heatValueView = view.findViewById(R.id.tv_h_value);
        heatListView = view.findViewById(R.id.heat_list_view);
        heatTitleDivider = view.findViewById(R.id.tv_heat_view_title_divider_view);
        heatTitleView = view.findViewById(R.id.tv_heat_view_title);


        // This stays after the view lookups, so any result delivered to bindDetail finds every
        // view field already assigned.
        observeViewModel();
    }

    @Override
    public void performDataRequest() {
        loadDetail();
    }
}
