/*
 * Shows a screen listing calorie and nutrient values for one food, passed through fragment
 * arguments. launch() packs the bean, unit text, scale and type into a Bundle for
 * FragmentContainerFuncKitActivity. onHandleArguments() turns them into 23 labelled rows in a
 * fixed order. onInitializeView() feeds those rows and the scale to a CalorieNutrientsAdapter in a
 * vertical RecyclerView and shows the unit text. Because the view setup reads fields that
 * onHandleArguments fills, it relies on that method running first.
 */
package app.backup;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.R;
import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.module.calorie.detail.CalorieNutrientBean;
import com.evtaza.func.module.calorie.detail.CalorieNutrientDetailBean;
import com.evtaza.func.module.calorie.detail.nutrients.CalorieNutrientsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NutrientDetailLauncher extends BaseFragment {

    private static final String ARG_BEAN = "bean";
    private static final String ARG_UNIT = "unit";
    private static final String ARG_MULTIPLY = "multiply";
    private static final String ARG_TYPE = "type";
    /**
     * onHandleArguments appends to this list and never clears it.
     */
    private List<CalorieNutrientDetailBean> details = new ArrayList<>();
    private String unit;
    /**
     * Read with Bundle.getFloat, which yields 0 when the key is absent.
     */
    private float multiply;
    /**
     * Defaults to 0 when absent. It is passed to CalorieFormatter to format the heat row.
     */
    private int type;

    /**
     * The parameter f becomes the unit text. multiply is stored with putSerializable but read back
     * with getFloat. The screen is started from FunctionKit.getContext(), not from the caller.
     */
    public static void launch(CalorieNutrientBean bean, String f, float multiply, int type) {
        FragmentContainerFuncKitActivity.start(FunctionKit.getContext(), NutrientDetailLauncher.class, false, BundleBuilder.create().putSerializable(ARG_BEAN, bean).putString(ARG_UNIT, f).putSerializable(ARG_MULTIPLY, multiply).putInt(ARG_TYPE, type).build());
    }

    @Override
    public void onHandleArguments(@NonNull Bundle args) {
        type = args.getInt(ARG_TYPE, 0);
        // The bean may be null. Every row below is still added with a null value, so the list
        // always has 23 rows.
        CalorieNutrientBean bean = (CalorieNutrientBean) args.getSerializable(ARG_BEAN);
        // formatCalorie, given type and the raw value, returns an array whose first two entries
        // fill the heat row together with its note. Without a bean or a calory, the row uses the
        // two-argument form with null.
        if (bean != null && bean.getCalory() != null) {
            String[] values = CalorieFormatter.formatCalorie(type, bean.getCalory().getValue());
            details.add(new CalorieNutrientDetailBean("热量", values[0], values[1], bean.getCalory().getNote()));
        } else {
            details.add(new CalorieNutrientDetailBean("热量", null));
        }
        // The remaining 22 rows follow in this order, and the adapter shows them in the same
        // order.
        details.add(new CalorieNutrientDetailBean("蛋白质", bean == null ? null : bean.getProtein()));
        details.add(new CalorieNutrientDetailBean("脂肪", bean == null ? null : bean.getFat()));
        details.add(new CalorieNutrientDetailBean("碳水化合物", bean == null ? null : bean.getCarbohydrate()));
        details.add(new CalorieNutrientDetailBean("膳食纤维", bean == null ? null : bean.getFiberDietary()));
        details.add(new CalorieNutrientDetailBean("维生素A", bean == null ? null : bean.getVitaminA()));
        details.add(new CalorieNutrientDetailBean("维生素C", bean == null ? null : bean.getVitaminC()));
        details.add(new CalorieNutrientDetailBean("维生素E", bean == null ? null : bean.getVitaminE()));
        details.add(new CalorieNutrientDetailBean("胡萝卜素", bean == null ? null : bean.getCarotene()));
        details.add(new CalorieNutrientDetailBean("维生素B1", bean == null ? null : bean.getThiamine()));
        details.add(new CalorieNutrientDetailBean("维生素B2", bean == null ? null : bean.getLactoflavin()));
        details.add(new CalorieNutrientDetailBean("烟酸", bean == null ? null : bean.getNiacin()));
        details.add(new CalorieNutrientDetailBean("胆固醇", bean == null ? null : bean.getCholesterol()));
        details.add(new CalorieNutrientDetailBean("镁", bean == null ? null : bean.getMagnesium()));
        details.add(new CalorieNutrientDetailBean("钙", bean == null ? null : bean.getCalcium()));
        details.add(new CalorieNutrientDetailBean("铁", bean == null ? null : bean.getIron()));
        details.add(new CalorieNutrientDetailBean("锌", bean == null ? null : bean.getZinc()));
        details.add(new CalorieNutrientDetailBean("铜", bean == null ? null : bean.getCopper()));
        details.add(new CalorieNutrientDetailBean("锰", bean == null ? null : bean.getManganese()));
        details.add(new CalorieNutrientDetailBean("钾", bean == null ? null : bean.getKalium()));
        details.add(new CalorieNutrientDetailBean("磷", bean == null ? null : bean.getPhosphor()));
        details.add(new CalorieNutrientDetailBean("钠", bean == null ? null : bean.getNatrium()));
        details.add(new CalorieNutrientDetailBean("硒", bean == null ? null : bean.getSelenium()));
        // Both unit and multiply are read after the rows are built, and neither depends on the
        // bean.
        unit = args.getString(ARG_UNIT);
        multiply = args.getFloat(ARG_MULTIPLY);
    }

    @Override
    public void onInitializeView(View rootView) {
        super.onInitializeView(rootView);
        // The title colour is set only when a title bar exists.
        if (titleBar != null)
            titleBar.setViewTextColor(titleBar.getTitleView(), ColorUtils.getColor(R.color.func_kit_color_white));
        RecyclerView rcvList = rootView.findViewById(R.id.rcv_list);
        // Without a context, the list gets no layout manager or adapter, but the unit text below
        // is still set.
        if (getContext() != null) {
            rcvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            CalorieNutrientsAdapter adapter = new CalorieNutrientsAdapter(getContext());
            // The scale from the arguments goes to the adapter before the rows do.
            adapter.setScale(multiply);
            adapter.setItems(details);
            rcvList.setAdapter(adapter);
        }
        ViewUtils.setTextById(rootView, R.id.tv_unit, unit);
    }

    @Override
    public boolean isStatusDark() {
        return false;
    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_calorie_nutrients;
    }

    @Override
    public void onSelectionChanged(int currentSelectedItemId) {

    }
}
