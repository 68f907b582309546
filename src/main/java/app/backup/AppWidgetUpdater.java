/*
 * Refreshes the app's home-screen widgets using BookKeepingApp.appContext. Each method asks
 * AppWidgetManager for the ids of every placed instance of a widget provider class and passes each
 * id to that provider's static updateAppWidget. updateBudgetWidget and updateSmallBillWidget each
 * cover one provider. updateAllWidgets covers five providers, and first tells the manager that the
 * list data behind the rank widget's R.id.lv_list has changed.
 */
package app.backup;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.smallwidget.BudgetWidget;
import com.melvetro.sbookkeeping.smallwidget.CreateBillWidget;
import com.melvetro.sbookkeeping.smallwidget.MonthBillBigWidget;
import com.melvetro.sbookkeeping.smallwidget.MonthBillSmallWidget;
import com.melvetro.sbookkeeping.smallwidget.MonthExpendRankWidget;

public class AppWidgetUpdater {
    /**
     * When no budget widget is placed, getAppWidgetIds returns an empty array and the loop does
     * nothing.
     */
    public static void updateBudgetWidget() {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(BookKeepingApp.appContext);
        ComponentName cptName = new ComponentName(BookKeepingApp.appContext, BudgetWidget.class);
        int[] appWidgetIds = widgetManager.getAppWidgetIds(cptName);


        for (int appWidgetId : appWidgetIds) {
            BudgetWidget.updateAppWidget(BookKeepingApp.appContext, widgetManager, appWidgetId);
        }
    }
    /**
     * Same pattern as updateBudgetWidget, limited to the small monthly bill widget.
     */
    public static void updateSmallBillWidget() {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(BookKeepingApp.appContext);
        ComponentName cptName = new ComponentName(BookKeepingApp.appContext, MonthBillSmallWidget.class);
        int[] appWidgetIds = widgetManager.getAppWidgetIds(cptName);


        for (int appWidgetId : appWidgetIds) {
            MonthBillSmallWidget.updateAppWidget(BookKeepingApp.appContext, widgetManager, appWidgetId);
        }
    }

    /**
     * All five id lookups run before any widget is redrawn, reusing one manager and one
     * ComponentName variable.
     */
    public static void updateAllWidgets() {
        AppWidgetManager   widgetManager;
        ComponentName      cptName;
        widgetManager = AppWidgetManager.getInstance(BookKeepingApp.appContext);
        cptName = new ComponentName(BookKeepingApp.appContext, CreateBillWidget.class);
        int[] CreateBillIds = widgetManager.getAppWidgetIds(cptName);

        cptName = new ComponentName(BookKeepingApp.appContext, MonthBillBigWidget.class);
        int[] MonthBillBigIds = widgetManager.getAppWidgetIds(cptName);

        cptName = new ComponentName(BookKeepingApp.appContext, MonthBillSmallWidget.class);
        int[] MonthBillSmallIds = widgetManager.getAppWidgetIds(cptName);

        cptName = new ComponentName(BookKeepingApp.appContext, BudgetWidget.class);
        int[] budgetIds = widgetManager.getAppWidgetIds(cptName);

        cptName = new ComponentName(BookKeepingApp.appContext, MonthExpendRankWidget.class);
        int[] MonthExpendRankIds = widgetManager.getAppWidgetIds(cptName);

        // This makes the collection behind the rank widget's list view reload its rows. The
        // updateAppWidget loop for that widget further down redraws the rest of each instance.
        widgetManager.notifyAppWidgetViewDataChanged(MonthExpendRankIds, R.id.lv_list);

        for (int i : CreateBillIds) {
            CreateBillWidget.updateAppWidget(BookKeepingApp.appContext, widgetManager, i);
        }
        for (int i : MonthBillBigIds) {
            MonthBillBigWidget.updateAppWidget(BookKeepingApp.appContext, widgetManager, i);
        }
        for (int i : MonthBillSmallIds) {
            MonthBillSmallWidget.updateAppWidget(BookKeepingApp.appContext, widgetManager, i);
        }
        for (int i : budgetIds) {
            BudgetWidget.updateAppWidget(BookKeepingApp.appContext, widgetManager, i);
        }


        for (int i : MonthExpendRankIds) {
            MonthExpendRankWidget.updateAppWidget(BookKeepingApp.appContext, widgetManager, i);
        }
    }
}
