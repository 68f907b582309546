package app.backup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.module.calorie.add.listener.OnSelectListener;
import com.evtaza.func.module.calorie.detail.CalorieQuantityHeatDetail;

import java.util.List;

/**
 * The amount picker of a food: a unit (index into the detail list, 0 = grams) and a number; the
 * confirm button reports both to the listener and closes the sheet.
 */
public class ActionSheetDialog extends Dialog {

    private final OnSelectListener listener;
    private int titleColor = Color.BLACK;
    private int buttonColor = Color.BLACK;
    private String title;
    private String name;
    private float scale = 1f;
    private String imageUrl;
    private CharSequence description;
    private List<CalorieQuantityHeatDetail> detailList;
    private int selectedIndex;
    private TextView[] unitViews = new TextView[0];

    public ActionSheetDialog(Context context, OnSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public ActionSheetDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public ActionSheetDialog setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * The amount shown at first.
     */
    public ActionSheetDialog setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public ActionSheetDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ActionSheetDialog setDescription(CharSequence description) {
        this.description = description;
        return this;
    }

    public ActionSheetDialog setDetailList(List<CalorieQuantityHeatDetail> detailList) {
        this.detailList = detailList;
        return this;
    }

    public ActionSheetDialog setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    /**
     * Builds the sheet's views from the values set.
     */
    public ActionSheetDialog prepare() {
        setContentView(R.layout.func_kit_dialog_calorie_add);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        ImageLoader.load((ImageView) findViewById(R.id.iv_icon), imageUrl);
        ViewUtils.setText((TextView) findViewById(R.id.tv_name), name);
        ViewUtils.setText((TextView) findViewById(R.id.tv_value), description);
        final EditText numView = findViewById(R.id.et_num);
        numView.setText(CalorieFormatter.formatNumber(String.valueOf(scale), "1", 1));

        LinearLayout unitsView = findViewById(R.id.ll_units);
        int count = detailList == null ? 0 : detailList.size();
        if (selectedIndex < 0 || selectedIndex >= count) {
            selectedIndex = 0;
        }
        unitViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView unitView = new TextView(getContext());
            CalorieQuantityHeatDetail detail = detailList.get(i);
            unitView.setText(detail == null ? "" : detail.getName());
            unitView.setPadding(DimenUtils2.dp(12f), DimenUtils2.dp(8f), DimenUtils2.dp(12f), DimenUtils2.dp(8f));
            unitView.setOnClickListener(v -> {
                selectedIndex = index;
                numView.setText(index == 0 ? "100.0" : "1.0");
                markUnits();
            });
            unitsView.addView(unitView);
            unitViews[i] = unitView;
        }
        markUnits();

        TextView confirmView = findViewById(R.id.tv_confirm);
        confirmView.setTextColor(buttonColor);
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(selectedIndex, CalorieFormatter.parseNumber(numView.getText().toString(), "1"));
            }
            dismiss();
        });
        View cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> dismiss());
        return this;
    }

    private void markUnits() {
        for (int i = 0; i < unitViews.length; i++) {
            unitViews[i].setTextColor(i == selectedIndex ? buttonColor : Color.parseColor("#666666"));
        }
    }
}
