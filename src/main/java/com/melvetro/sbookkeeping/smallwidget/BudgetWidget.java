/*
 * Renders a home-screen widget with the current month's total budget, amount spent, amount left
 * and share left for the current book. getView rebuilds the whole RemoteViews on each call from
 * the theme, the clock and the database. onUpdate, onAppWidgetOptionsChanged and the static
 * updateAppWidget only push its result to AppWidgetManager. The appWidgetId argument is never
 * read, so every instance shows identical content.
 */
package com.melvetro.sbookkeeping.smallwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.NewBudgetDetailActivity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.BitmapUtils;
import app.backup.BookIdProvider;
import app.backup.FormatUtils;
import app.backup.DbManager;
import app.backup.ThemeManager;
import app.backup.ThemeColors;

import java.util.Calendar;

public class BudgetWidget extends BaseWidget implements INoProguard{

    private static RemoteViews getView(Context context, int appWidgetId){
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_budget);

        int currentTheme = ThemeManager.getCurrentTheme();
        remoteViews.setImageViewBitmap(R.id.iv_line,
                BitmapUtils.decodeGradientBitmap(context, R.drawable.icon_widget_line,
                        new int[]{ThemeColors.getLineColor(currentTheme)}));

        // One Calendar snapshot feeds the title, the budget query and the spend query, so all
        // three use the same year and month; Calendar.MONTH is zero-based, so January becomes 1.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        remoteViews.setTextViewText(R.id.tv_date, month + "月总预算");
        remoteViews.setTextColor(R.id.tv_total, Color.BLACK);

        Intent intent = new Intent(context, NewBudgetDetailActivity.class);
        // Request code 4001 keeps this PendingIntent distinct from those built by the other
        // widgets.
        remoteViews.setOnClickPendingIntent(R.id.item_view,
                PendingIntent.getActivity(context, 4001, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        String bookId = BookIdProvider.getCurrentBookId();
        NewBudgetEntity budgetTotalEntity = DbManager.getInstance().getMonthBudgetTotal(bookId,
                calendar.get(Calendar.YEAR), month);
        // With no budget row for the month, the three amounts show zeros and the percent text and
        // progress bar keep their layout defaults.
        if(budgetTotalEntity == null){
            remoteViews.setTextViewText(R.id.tv_total, "0.00");
            remoteViews.setTextViewText(R.id.tv_used, "0.00");
            remoteViews.setTextViewText(R.id.tv_remain, "0.00");
        }else{
            remoteViews.setTextViewText(R.id.tv_total, FormatUtils.formatMoney(budgetTotalEntity.money));
            double totalExpend = DbManager.getInstance().sumBillsByMonth(bookId, calendar.get(Calendar.YEAR),
                    month);
            // Spend is shown through Math.abs, so a negative sum displays as a positive amount,
            // and remaining is the budget minus that absolute value.
            remoteViews.setTextViewText(R.id.tv_used, FormatUtils.formatMoney(Math.abs(totalExpend)));
            remoteViews.setTextViewText(R.id.tv_remain, FormatUtils.formatMoney(budgetTotalEntity.money - Math.abs(totalExpend)));
            // Worked example: budget 1000, spend 250 gives percent 0.25 and p = 75; spend 1200
            // gives percent 1.2 and p = -20.
            double percent = totalExpend / budgetTotalEntity.money;

            // percentage of the budget still left
            double p = (100 - percent * 100);
            // p of 100 or more shows 100%, below 0 shows the overspent label in red, exactly 0
            // shows 0%; otherwise the same 100 minus spend/budget*100 is run through formatMoney
            // with a % appended.
            if(p >= 100){
                remoteViews.setTextViewText(R.id.tv_percent, "100%");
            }else if(p < 0){
                remoteViews.setTextViewText(R.id.tv_percent, "已超支");
                remoteViews.setTextColor(R.id.tv_percent, Color.parseColor("#EC5658"));
            }else if(p == 0){
                remoteViews.setTextViewText(R.id.tv_percent, "0%");
            }else{
                remoteViews.setTextViewText(R.id.tv_percent, FormatUtils.formatMoney((100 - totalExpend / budgetTotalEntity.money * 100)) + "%");
            }
            // The bar value is p clamped to 0..100 and truncated: 62.7 becomes 62, -20 becomes 0,
            // 130 becomes 100.
            remoteViews.setProgressBar(R.id.progress_bar, 100, (int) (p > 100 ? 100 : p <= 0 ? 0 : p), false);
        }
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
     * Static entry for callers outside the provider callbacks; unlike onUpdate, it catches any
     * exception from building or pushing the views and only prints the trace.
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
        // A resize rebuilds the same views; the new options do not change what is drawn.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        RemoteViews remoteViews = getView(context, appWidgetId);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
