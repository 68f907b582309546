/*
 * Shows five home-screen widget types and lets the user add each one. onViewInitialized binds one
 * button per widget and wires its click to AppWidgetHelper.requestAddWidget, opening a help web
 * page when that call returns false. onResume checks which widget providers already have instances
 * and restyles every button. A widget added from the launcher therefore shows as added when the
 * user comes back. The button fields set in onViewInitialized are shared with onResume, which
 * needs them bound first.
 */
package com.melvetro.sbookkeeping.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.browser.WebViewFragment;
import com.melvetro.sbookkeeping.smallwidget.BudgetWidget;
import com.melvetro.sbookkeeping.smallwidget.CreateBillWidget;
import com.melvetro.sbookkeeping.smallwidget.MonthBillBigWidget;
import com.melvetro.sbookkeeping.smallwidget.MonthBillSmallWidget;
import com.melvetro.sbookkeeping.smallwidget.MonthExpendRankWidget;

import app.backup.BundleBuilder;
import app.backup.ThemeColors;
import app.backup.ThemeManager;
import app.backup.AppWidgetHelper;

public class SelectWidgetActivity extends BaseActivity {

    @Override
    public int provideContentView() {
        return R.layout.activity_select_widget;
    }

    /**
     * Each button belongs to one widget provider. Its label, enabled state and colours are reset
     * on every resume.
     */
    private TextView createBillButton;
    private TextView monthBillBigButton;
    private TextView monthBillSmallButton;
    private TextView budgetButton;
    private TextView monthExpendRankButton;

    /**
     * Opens the in-app browser on the widget how-to page with a fixed title. It is used whenever
     * an add request is refused.
     */
    private void openHelpPage(){
        WebViewActivity.start(SelectWidgetActivity.this
                ,WebViewFragment.class, BundleBuilder.create()
                        .putString("URL","https://img.example/common/iscc/h5new/widgetHowAddIntroduction/introduction_zdjz.html")
                        .putString("Title","如何添加小组件?")
                        .build());
    }

    @Override
    public void onResume() {
        // Widget presence is queried on every resume rather than once, because widgets can be
        // added or removed while this screen is in the background.
        super.onResume();
        // 立即记账
        boolean isCreateBillExist = AppWidgetHelper.hasWidgets(CreateBillWidget.class);
        // 月度账单大
        boolean isMonthBillBigExist = AppWidgetHelper.hasWidgets(MonthBillBigWidget.class);
        // 月度账单小
        boolean isMonthBillSmallExist = AppWidgetHelper.hasWidgets(MonthBillSmallWidget.class);
        // 预算
        boolean isBudgetExist = AppWidgetHelper.hasWidgets(BudgetWidget.class);
        // 本月支出排行
        boolean isMonthExpendRankExist = AppWidgetHelper.hasWidgets(MonthExpendRankWidget.class);

        // Added buttons get a fixed light grey background with grey text, whatever the theme.
        int disableBtnBgColor = Color.parseColor("#f6f6f6");
        int disableBtnColor = ThemeColors.getColor(R.color.color_888888);
        int themeColor = ThemeManager.getCurrentTheme();
        int themeColorValue = ThemeColors.getThemeColor(themeColor);
        // Text colour for enabled buttons depends on the theme number. A non-zero theme below 101
        // gets white text, and anything else (0, or 101 and above) gets black. For example, theme
        // 5 gives white and theme 120 gives black, drawn over the colour ThemeColors returns for
        // that theme.
        int clickBtnColor;
        if (themeColor!=0&&themeColor<101){
            clickBtnColor = Color.WHITE;
        }else{
            clickBtnColor = Color.BLACK;
        }
        // 立即记账
        if (isCreateBillExist){
            createBillButton.setText("已添加");
            createBillButton.setEnabled(false);
            createBillButton.setBackgroundColor(disableBtnBgColor);
            createBillButton.setTextColor(disableBtnColor);
        }else{
            createBillButton.setText("立即添加");
            createBillButton.setEnabled(true);
            createBillButton.setBackgroundColor(themeColorValue);
            createBillButton.setTextColor(clickBtnColor);
        }
        // 月度账单大
        if (isMonthBillBigExist){
            monthBillBigButton.setText("已添加");
            monthBillBigButton.setEnabled(false);
            monthBillBigButton.setBackgroundColor(disableBtnBgColor);
            monthBillBigButton.setTextColor(disableBtnColor);
        }else{
            monthBillBigButton.setEnabled(true);
            monthBillBigButton.setText("立即添加");
            monthBillBigButton.setBackgroundColor(themeColorValue);
            monthBillBigButton.setTextColor(clickBtnColor);
        }
        // 月度账单小
        if (isMonthBillSmallExist){
            monthBillSmallButton.setText("已添加");
            monthBillSmallButton.setEnabled(false);
            monthBillSmallButton.setBackgroundColor(disableBtnBgColor);
            monthBillSmallButton.setTextColor(disableBtnColor);
        }else{
            monthBillSmallButton.setText("立即添加");
            monthBillSmallButton.setEnabled(true);
            monthBillSmallButton.setBackgroundColor(themeColorValue);
            monthBillSmallButton.setTextColor(clickBtnColor);
        }
        // 预算
        if (isBudgetExist){
            budgetButton.setText("已添加");
            budgetButton.setEnabled(false);
            budgetButton.setBackgroundColor(disableBtnBgColor);
            budgetButton.setTextColor(disableBtnColor);
        }else{
            budgetButton.setText("立即添加");
            budgetButton.setEnabled(true);
            budgetButton.setBackgroundColor(themeColorValue);
            budgetButton.setTextColor(clickBtnColor);
        }
        // 本月支出排行
        if (isMonthExpendRankExist){
            monthExpendRankButton.setText("已添加");
            monthExpendRankButton.setEnabled(false);
            monthExpendRankButton.setBackgroundColor(disableBtnBgColor);
            monthExpendRankButton.setTextColor(disableBtnColor);
        }else{
            monthExpendRankButton.setText("立即添加");
            monthExpendRankButton.setEnabled(true);
            monthExpendRankButton.setBackgroundColor(themeColorValue);
            monthExpendRankButton.setTextColor(clickBtnColor);
        }

    }


    @Override
    public void performDataRequest() {

    }

    @Override
    public void onViewInitialized() {
        // 立即记账
        createBillButton = findViewById(R.id.tv_add1);
        // If requestAddWidget returns false, the user is sent to the help page instead. The four
        // listeners below follow the same rule for their own widget classes.
        createBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppWidgetHelper.requestAddWidget(CreateBillWidget.class)){
                    openHelpPage();
                }
            }
        });
        // 月度账单大
        monthBillBigButton = findViewById(R.id.tv_add2);
        monthBillBigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppWidgetHelper.requestAddWidget(MonthBillBigWidget.class)){
                    openHelpPage();
                }
            }
        });
        // 月度账单小
        monthBillSmallButton = findViewById(R.id.tv_add3);
        monthBillSmallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppWidgetHelper.requestAddWidget(MonthBillSmallWidget.class)){
                    openHelpPage();
                }
            }
        });
        // 预算
        budgetButton = findViewById(R.id.tv_add4);
        budgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppWidgetHelper.requestAddWidget(BudgetWidget.class)){
                    openHelpPage();
                }
            }
        });
        // 本月支出排行
        monthExpendRankButton = findViewById(R.id.tv_add5);
        monthExpendRankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppWidgetHelper.requestAddWidget(MonthExpendRankWidget.class)){
                    openHelpPage();
                }
            }
        });
    }

}
