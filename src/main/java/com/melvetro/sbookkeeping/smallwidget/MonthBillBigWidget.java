/*
 * Renders a large widget with the current month's total expense, income and balance for the
 * current book, each with its decimal part drawn smaller, plus an add button that opens the bill
 * editor. getView rebuilds the views from the theme, the clock and the database on every call, and
 * appWidgetId is never read. onUpdate, onAppWidgetOptionsChanged and the static updateAppWidget
 * only push its result.
 */
package com.melvetro.sbookkeeping.smallwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.widget.RemoteViews;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.BillChartUtils;
import app.backup.BitmapUtils;
import app.backup.BookIdProvider;
import app.backup.FormatUtils;
import app.backup.DbManager;
import app.backup.ThemeManager;
import app.backup.ThemeColors;

import java.util.Calendar;
import java.util.List;

public class MonthBillBigWidget extends BaseWidget implements INoProguard{

    private static RemoteViews getView(Context context, int appWidgetId){
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_month_bill_big);

        int currentTheme = ThemeManager.getCurrentTheme();
        // The divider bitmap is tinted with the current theme's line color, so a theme change
        // shows only after the next rebuild.
        remoteViews.setImageViewBitmap(R.id.iv_line,
                BitmapUtils.decodeGradientBitmap(context, R.drawable.icon_widget_line,
                        new int[]{ThemeColors.getLineColor(currentTheme)}));

        Calendar calendar = Calendar.getInstance();
        // The month title comes from the same Calendar that sets the year and 1-based month of the
        // query below.
        remoteViews.setTextViewText(R.id.tv_date, FormatUtils.formatMonthTitle(calendar.getTimeInMillis()));

        Intent create = new Intent(context,BillEditActivity.class);
        // Request code 2001 keeps this PendingIntent apart from the other widgets' ones, and this
        // intent carries no index extra.
        remoteViews.setOnClickPendingIntent(R.id.iv_add,
                PendingIntent.getActivity(context,2001,create,PendingIntent.FLAG_UPDATE_CURRENT));

        String bookId = BookIdProvider.getCurrentBookId();
        List<BillEntity> list = DbManager.getInstance().listBillsOfMonth(bookId,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        // As the labels below use them, first is the expense total and second is the income total.
        // Balance is income minus expense, e.g. income 3000 and expense 1200.5 give 1799.5.
        Pair<Double, Double> pair = BillChartUtils.sumByType(list);

        String expendStr = FormatUtils.formatMoney(pair.first);
        SpannableString expendStrSp = new SpannableString(expendStr);
        // The span runs from the '.' through the two characters after it, so "1200.50" gives index
        // 4 and shrinks ".50" to 13dp. The true flag makes the size device-independent pixels.
        // This needs formatMoney output with a '.' followed by at least two characters.
        int index = expendStr.indexOf(".");
        expendStrSp.setSpan(new AbsoluteSizeSpan(13, true), index, index + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remoteViews.setTextViewText(R.id.tv_expend, expendStrSp);

        String incomeStr = FormatUtils.formatMoney(pair.second);
        SpannableString incomeStrSp = new SpannableString(incomeStr);
        index = incomeStr.indexOf(".");
        incomeStrSp.setSpan(new AbsoluteSizeSpan(13, true), index, index + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remoteViews.setTextViewText(R.id.tv_income, incomeStrSp);

        String balance = FormatUtils.formatMoney(pair.second - pair.first);
        SpannableString balanceSp = new SpannableString(balance);
        index = balance.indexOf(".");
        balanceSp.setSpan(new AbsoluteSizeSpan(13, true), index, index + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remoteViews.setTextViewText(R.id.tv_balance, balanceSp);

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
     * Static entry that catches and prints any exception, where onUpdate would let it propagate.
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
        // A resize rebuilds identical views; newOptions goes only to the superclass.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        RemoteViews remoteViews = getView(context, appWidgetId);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
