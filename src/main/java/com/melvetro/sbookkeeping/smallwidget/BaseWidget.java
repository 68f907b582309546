/*
 * Common AppWidgetProvider base for every widget here; onEnabled only defers to the framework
 * default.
 */
package com.melvetro.sbookkeeping.smallwidget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class BaseWidget extends AppWidgetProvider{

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }
}
