/*
 * Renders a small widget with the current month's expense or income total for the current book, a
 * type-picker overlay and a button that opens the bill editor for the chosen type. The chosen type
 * and the overlay's visibility live in preferences written by MonthBillSmallDialogReceiver.
 * Tapping the type label broadcasts the show action, and tapping either picker option broadcasts
 * the dismiss action with that option's type. The receiver then has the widget rebuilt through
 * getView. Any stored type other than 0 is treated as income.
 */
package com.melvetro.sbookkeeping.smallwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.BillChartUtils;
import app.backup.BitmapUtils;
import app.backup.BookIdProvider;
import app.backup.FormatUtils;
import app.backup.PrefHelper;
import app.backup.AppConfig;
import app.backup.DbManager;
import app.backup.ThemeManager;
import app.backup.ThemeColors;

import java.util.Calendar;
import java.util.List;

public class MonthBillSmallWidget extends BaseWidget implements INoProguard{

    private static RemoteViews getView(Context context, int appWidgetId){
        // The type is re-read from preferences on every build, defaulting to 0 for expense, so the
        // view shows the last choice the receiver saved.
        int type = PrefHelper.getInt(AppConfig.Cache.MONTH_BILL_SMALL_WIDGET_TYPE, 0);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_month_bill_small);

        int currentTheme = ThemeManager.getCurrentTheme();
        remoteViews.setImageViewBitmap(R.id.iv_line,
                BitmapUtils.decodeGradientBitmap(context, R.drawable.icon_widget_line,
                        new int[]{ThemeColors.getLineColor(currentTheme)}));

        // The action icon is tinted with the theme text color, while the divider uses the line
        // color.
        remoteViews.setImageViewBitmap(R.id.iv_action,
                BitmapUtils.decodeGradientBitmap(context, R.drawable.icon_month_bill_small_btn,
                        new int[]{ThemeColors.getTextColor(currentTheme)}));

        // The action text is black for theme 0 or any theme of 101 or above, and white otherwise.
        remoteViews.setTextColor(R.id.tv_action, (currentTheme == 0 || currentTheme >= 101) ? Color.BLACK : Color.WHITE);
        remoteViews.setTextViewText(R.id.tv_action, type == 0 ? "记支出" : "记收入");


        remoteViews.setTextViewText(R.id.tv_change_type, type == 0 ? "支出" : "收入");
        // The current option is bolded in the picker. Below, it also takes the theme text color
        // while the other option is white.
        if(type == 0){
            SpannableString expend = new SpannableString("支出");
            expend.setSpan(new StyleSpan(Typeface.BOLD), 0, "支出".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            remoteViews.setTextViewText(R.id.tv_expend_tip, expend);
            remoteViews.setTextViewText(R.id.tv_income_tip, "收入");
        }else{
            remoteViews.setTextViewText(R.id.tv_expend_tip, "支出");
            SpannableString income = new SpannableString("收入");
            income.setSpan(new StyleSpan(Typeface.BOLD), 0, "收入".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            remoteViews.setTextViewText(R.id.tv_income_tip, income);
        }
        // The overlay is visible only while the show flag is true. The flag defaults to false, so
        // the overlay stays hidden until the first show broadcast.
        remoteViews.setViewVisibility(R.id.vg_dialog, PrefHelper.getBoolean(AppConfig.Cache.MONTH_BILL_SMALL_WIDGET_SHOW_DIALOG, false) ? View.VISIBLE : View.GONE);

        remoteViews.setTextColor(R.id.tv_expend_tip, type == 0 ? ThemeColors.getTextColor(currentTheme) : Color.WHITE);
        remoteViews.setTextColor(R.id.tv_income_tip, type == 0 ? Color.WHITE : ThemeColors.getTextColor(currentTheme));

        // Both picker options send the dismiss action and differ only in the type extra. Their
        // separate request codes, 3001 and 3002, are what keep them as separate PendingIntents,
        // since extras are ignored when PendingIntents are matched.
        Intent expend = new Intent(context,MonthBillSmallDialogReceiver.class);
        expend.setAction(AppConfig.Other.MONTH_BILL_SMALL_ACTION_DISMISS_DIALOG);
        expend.putExtra("type", 0);
        remoteViews.setOnClickPendingIntent(R.id.tv_expend_tip,
                PendingIntent.getBroadcast(context,3001,expend,PendingIntent.FLAG_UPDATE_CURRENT));

        Intent income = new Intent(context,MonthBillSmallDialogReceiver.class);
        income.setAction(AppConfig.Other.MONTH_BILL_SMALL_ACTION_DISMISS_DIALOG);
        income.putExtra("type", 1);
        remoteViews.setOnClickPendingIntent(R.id.tv_income_tip,
                PendingIntent.getBroadcast(context,3002,income,PendingIntent.FLAG_UPDATE_CURRENT));

        // The show action carries no type, so opening the picker leaves the stored type as it was.
        Intent showDialog = new Intent(context,MonthBillSmallDialogReceiver.class);
        showDialog.setAction(AppConfig.Other.MONTH_BILL_SMALL_ACTION_SHOW_DIALOG);
        remoteViews.setOnClickPendingIntent(R.id.tv_change_type,
                PendingIntent.getBroadcast(context,3003,showDialog,PendingIntent.FLAG_UPDATE_CURRENT));

        Calendar calendar = Calendar.getInstance();
        // The month label adds 1 to the zero-based Calendar.MONTH, so January shows as 1.
        remoteViews.setTextViewText(R.id.tv_date, (calendar.get(Calendar.MONTH) + 1) + "月");

        Intent action = new Intent(context,BillEditActivity.class);
        // Index 0 opens the editor on expense and 1 on income, the same convention the quick-entry
        // widget uses.
        action.putExtra("index",type == 0 ? 0 : 1);
        remoteViews.setOnClickPendingIntent(R.id.vg_action,
                PendingIntent.getActivity(context,3004,action,PendingIntent.FLAG_UPDATE_CURRENT));

        // The month query gets the same 0 or 1 type, and the absolute balance is shown, so a net
        // of -820.3 displays as 820.3 after formatMoney.
        List<BillEntity> list = DbManager.getInstance().listBillsByDate(BookIdProvider.getCurrentBookId(),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, type == 0 ? 0 : 1);
        String moneyStr = FormatUtils.formatMoney(Math.abs(BillChartUtils.balance(list)));
        SpannableString moneyStrSp = new SpannableString(moneyStr);
        // The '.' and the two characters after it are drawn at 16dp, so "820.30" gives index 3 and
        // restyles ".30".
        int index = moneyStr.indexOf(".");
        moneyStrSp.setSpan(new AbsoluteSizeSpan(16, true), index, index + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remoteViews.setTextViewText(R.id.tv_money, moneyStrSp);
        return remoteViews;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds){
        for(int appWidgetId : appWidgetIds){
            RemoteViews remoteViews = getView(context, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * Static entry used for redraws such as the receiver's. It catches and prints any exception,
     * whereas onUpdate does not.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        try {
            RemoteViews views = getView(context, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // A resize rebuilds the same views; newOptions reaches only the superclass.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        RemoteViews remoteViews = getView(context, appWidgetId);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
