/*
 * Renders a quick-entry widget with three buttons, for a new expense, a new income and a voice
 * record, plus one line giving today's spending for the current book. getView rebuilds everything
 * on each call and never reads appWidgetId. The three update paths push its result unchanged.
 */
package com.melvetro.sbookkeeping.smallwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.BillChartUtils;
import app.backup.BookIdProvider;
import app.backup.FormatUtils;
import app.backup.DbManager;

import java.util.Calendar;
import java.util.List;

public class CreateBillWidget extends BaseWidget implements INoProguard{

    private static RemoteViews getView(Context context, int appWidgetId){
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_create_bill);
        // BillEditActivity gets an "index" extra: 0 from the expense button, 1 from the income
        // button.
        Intent expend = new Intent(context,BillEditActivity.class);
        expend.putExtra("index",0);

        Intent income = new Intent(context,BillEditActivity.class);
        income.putExtra("index",1);

        Intent intent = new Intent(context,MainActivity.class);
        // The voice button opens MainActivity with the action extra "voiceRecord" rather than a
        // screen of its own.
        intent.putExtra("action","voiceRecord");
        // Each button has its own request code, 1001 to 1003. The expense and income intents
        // differ only in extras, which PendingIntent matching ignores, so with a shared code
        // FLAG_UPDATE_CURRENT would give both buttons the extras written last.
        remoteViews.setOnClickPendingIntent(R.id.tv_create_expend,
                PendingIntent.getActivity(context,1001,expend,PendingIntent.FLAG_UPDATE_CURRENT));

        remoteViews.setOnClickPendingIntent(R.id.tv_create_income,
                PendingIntent.getActivity(context,1002,income,PendingIntent.FLAG_UPDATE_CURRENT));

        remoteViews.setOnClickPendingIntent(R.id.tv_voice_record,
                PendingIntent.getActivity(context,1003,intent,PendingIntent.FLAG_UPDATE_CURRENT));

        String bookId = BookIdProvider.getCurrentBookId();
        Calendar calendar = Calendar.getInstance();
        // The query uses today's year, 1-based month and day of month from the same Calendar
        // snapshot, with 0 as the last argument.
        List<BillEntity> billEntityList = DbManager.getInstance().listBillsByTypeRange(bookId,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), 0);
        // A null or empty list shows the no-entries prompt. Otherwise the absolute value of
        // BillChartUtils.balance over the list is shown after today's formatted date, so a net of
        // -35.5 displays as 35.5 after formatMoney.
        if(billEntityList == null || billEntityList.size() == 0){
            remoteViews.setTextViewText(R.id.tv_content, "今天还没有记账哦~");
        }else{
            double total = Math.abs(BillChartUtils.balance(billEntityList));
            remoteViews.setTextViewText(R.id.tv_content, FormatUtils.formatDate(calendar.getTimeInMillis()) + "花了" + FormatUtils.formatMoney(total) + "元");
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
     * Static entry that catches and prints any exception instead of letting it reach the caller,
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
        // A resize rebuilds the same views; newOptions is only handed to the superclass.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        RemoteViews remoteViews = getView(context, appWidgetId);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
