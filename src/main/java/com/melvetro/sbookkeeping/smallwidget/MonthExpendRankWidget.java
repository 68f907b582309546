/*
 * Renders a widget with the current month's expense, income and balance for the current book, and
 * a list fed by MonthRankService. When the month has no expense bill, a no-data text replaces the
 * list. getView rebuilds all views on each call and reads appWidgetId, passing it to the list
 * service. onUpdate, onAppWidgetOptionsChanged and the static updateAppWidget push its result.
 */
package com.melvetro.sbookkeeping.smallwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.MainActivity;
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

public class MonthExpendRankWidget extends BaseWidget implements INoProguard{

    private static RemoteViews getView(Context context, int appWidgetId){
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_month_expend_rank);

        int currentTheme = ThemeManager.getCurrentTheme();
        // The background bitmap is tinted with the theme's text color.
        remoteViews.setImageViewBitmap(R.id.p_bg,
                BitmapUtils.decodeGradientBitmap(context, R.drawable.icon_widget_month_rank_bg,
                        new int[]{ThemeColors.getTextColor(currentTheme)}));

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        remoteViews.setTextViewText(R.id.tv_date, FormatUtils.formatMonthTitle(calendar.getTimeInMillis()));

        currentTheme = ThemeManager.getCurrentTheme();
        // textColor is black for themes of 0 or below or of 101 or above, and white otherwise. It
        // tints the add icon and every summary text set below.
        int textColor = ((currentTheme <= 0 || currentTheme >= 101) ? Color.BLACK : Color.WHITE);
        remoteViews.setImageViewBitmap(R.id.iv_add,
                BitmapUtils.decodeGradientBitmap(context, R.drawable.icon_calendar_add_new,
                        new int[]{textColor}));

        List<BillEntity> list = DbManager.getInstance().listBillsOfMonth(BookIdProvider.getCurrentBookId(),
                year, month);
        // The scan stops at the first bill of type 0. The top view and the list show only when
        // such a bill exists, and the month totals are filled either way.
        boolean hasExpend = false;
        for(BillEntity billEntity : list){
            // type 0 is an expense
            if(billEntity.type == 0){
                hasExpend = true;
                break;
            }
        }

        if(!hasExpend){
            remoteViews.setViewVisibility(R.id.tv_no_data, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.lv_top, View.GONE);
            remoteViews.setViewVisibility(R.id.lv_list, View.GONE);
        }else{
            remoteViews.setViewVisibility(R.id.tv_no_data, View.GONE);
            remoteViews.setViewVisibility(R.id.lv_top, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.lv_list, View.VISIBLE);
        }

        // The divider reads the theme again and tints it with the line color.
        remoteViews.setImageViewBitmap(R.id.iv_line,
                BitmapUtils.decodeGradientBitmap(context, R.drawable.icon_widget_line,
                        new int[]{ThemeColors.getLineColor(ThemeManager.getCurrentTheme())}));

        // first is the expense total and second is the income total, as the labels use them.
        // Balance is second minus first, e.g. income 500 and expense 800 give -300.
        Pair<Double, Double> pair = BillChartUtils.sumByType(list);

        String expendStr = FormatUtils.formatMoney(pair.first);
        SpannableString expendStrSp = new SpannableString(expendStr);
        // From the '.' the span covers the next two characters at 13dp, so "800.00" gives index 3
        // and shrinks ".00". A '.' followed by two characters must be present in the formatted
        // text.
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

        // Each summary value and its tip label take the same theme-dependent color as the add
        // icon.
        remoteViews.setTextColor(R.id.tv_date, textColor);
        remoteViews.setTextColor(R.id.tv_expend, textColor);
        remoteViews.setTextColor(R.id.tv_expend_tip, textColor);
        remoteViews.setTextColor(R.id.tv_income, textColor);
        remoteViews.setTextColor(R.id.tv_income_tip, textColor);
        remoteViews.setTextColor(R.id.tv_balance, textColor);
        remoteViews.setTextColor(R.id.tv_balance_tip, textColor);


        Intent adapter = new Intent(context, MonthRankService.class);
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,appWidgetId);
        // Intent equality ignores extras, so this turns the intent itself into its data URI. That
        // makes the adapter intents for different widget ids unequal, so each widget gets its own
        // list factory instead of sharing one cached adapter.
        adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.lv_list, adapter);

        Intent lv = new Intent(context,MainActivity.class);
        lv.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // List rows cannot carry their own PendingIntents. Their clicks merge into this template,
        // which opens MainActivity in a new task and clears any activities above an existing
        // instance.
        remoteViews.setPendingIntentTemplate(R.id.lv_list, PendingIntent.getActivity(context,
                5001,lv,PendingIntent.FLAG_UPDATE_CURRENT));


        Intent create = new Intent(context,BillEditActivity.class);
        // Request code 5002 keeps the add button's PendingIntent separate from the list template's
        // 5001.
        remoteViews.setOnClickPendingIntent(R.id.iv_add,
                PendingIntent.getActivity(context,5002,create,PendingIntent.FLAG_UPDATE_CURRENT));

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
     * Static entry that catches and prints any exception from building or pushing the views,
     * unlike onUpdate.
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
        // A resize rebuilds the views, including the list adapter for this appWidgetId; newOptions
        // is only passed to the superclass.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        RemoteViews remoteViews = getView(context, appWidgetId);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
