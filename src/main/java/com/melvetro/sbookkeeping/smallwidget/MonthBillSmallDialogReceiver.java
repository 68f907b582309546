/*
 * Handles broadcasts from the small month-bill widget. The show action sets the picker-visible
 * preference; the dismiss action clears it and stores the "type" extra, defaulting to 0. After
 * either action, or any other, AppWidgetUpdater redraws the small widget, which reads both
 * preferences.
 */
package com.melvetro.sbookkeeping.smallwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.backup.AppConfig;
import app.backup.PrefHelper;
import app.backup.AppWidgetUpdater;

public class MonthBillSmallDialogReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(AppConfig.Other.MONTH_BILL_SMALL_ACTION_SHOW_DIALOG.equals(action)){
            PrefHelper.putBoolean(AppConfig.Cache.MONTH_BILL_SMALL_WIDGET_SHOW_DIALOG, true);
        }else if(AppConfig.Other.MONTH_BILL_SMALL_ACTION_DISMISS_DIALOG.equals(action)){
            PrefHelper.putBoolean(AppConfig.Cache.MONTH_BILL_SMALL_WIDGET_SHOW_DIALOG, false);
            PrefHelper.putInt(AppConfig.Cache.MONTH_BILL_SMALL_WIDGET_TYPE, intent.getIntExtra("type", 0));
        }
        AppWidgetUpdater.updateSmallBillWidget();
    }

}
