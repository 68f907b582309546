/*
 * Feeds a home-screen collection widget with the current month's expense categories, ranked by
 * amount. The platform binds the service and gets a MonthRankFactory for the widget id in the
 * intent. onDataSetChanged loads the month's bills for the current book, keeps the sorted expense
 * groups and sums them into monthTotal. getViewAt reads both fields to build each row's percentage
 * bar and a fill-in intent naming the category, so a data refresh must run before rows are drawn.
 */
package com.melvetro.sbookkeeping.smallwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.melvetro.sbookkeeping.R;

import app.backup.BillChartUtils;
import app.backup.BitmapUtils;
import app.backup.CategoryGroup;
import app.backup.BookIdProvider;
import app.backup.FormatUtils;
import app.backup.BookKeepingRepository;
import app.backup.ThemeManager;
import app.backup.ThemeColors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MonthRankService extends RemoteViewsService {


    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new MonthRankFactory(this.getApplicationContext(), intent);
    }


    /**
     * Holds the loaded rows and their sum between onDataSetChanged and the getCount and getViewAt
     * calls that follow it.
     */
    public static class MonthRankFactory implements RemoteViewsFactory{
        private Context context;
        private int appWidgetId;
        private List<CategoryGroup> rankItems;
        private double monthTotal;

        public MonthRankFactory(Context context, Intent intent) {
            this.context = context;
            appWidgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public int getCount() {
            // Before the first successful load the list is null, so the widget shows zero rows.
            if(rankItems == null){
                return 0;
            }
            return rankItems.size();
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the platform show its default loading view.
            return null;
        }

        @Override
        public RemoteViews getViewAt(int postion) {
            RemoteViews item = null;
            try {
                CategoryGroup rankDatas = rankItems.get(postion);
                item = new RemoteViews(context.getPackageName(), R.layout.item_statistics_category_widget);
                int color = ThemeColors.getThemeColor(ThemeManager.getThemeStyle());
                item.setImageViewBitmap(R.id.iv_subType_bg, BitmapUtils.decodeGradientBitmap(context, R.drawable.icon_widget_type_bg, new int[]{color}));
                // Share of the month in percent, scaled by 100 for a 0 to 10000 bar so two
                // decimals survive rounding: 25 of a 200 total gives 12.5 and a progress of 1250.
                double progressVal = rankDatas.money / monthTotal * 100;
                int progress = (int)Math.round(progressVal * 100);
                // Rows under 0.01 percent still get a progress of 1, so their bar is never empty.
                item.setProgressBar(R.id.progressBar, 10000, progress < 1 ? 1 : progress, false);
                item.setTextViewText(R.id.tv_percent, FormatUtils.formatMoney(progressVal) + "%");
                item.setImageViewResource(R.id.iv_subtype, BillChartUtils.getClassifyIcon(rankDatas.subType));
                item.setTextViewText(R.id.tv_subtype, rankDatas.subTypeName);
                // The divider is hidden under the last row only.
                item.setViewVisibility(R.id.line, postion == getCount() - 1 ? View.GONE : View.VISIBLE);
                // These are expense amounts, so they are shown with a leading minus.
                item.setTextViewText(R.id.tv_money, "-"+FormatUtils.formatMoney(rankDatas.money));
                // The platform merges these extras into the pending intent template set on the
                // collection, which tells the receiver which category to open.
                Intent fillInIntent = new Intent();
                Bundle extras = new Bundle();
                extras.putInt("subType", rankDatas.subType);
                extras.putString("subTypeName", rankDatas.subTypeName);
                extras.putString("action", "toClassifyChartDetail");
                fillInIntent.putExtras(extras);
                item.setOnClickFillInIntent(R.id.item_view, fillInIntent);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return item;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            try {
                monthTotal = 0;
                // Calendar months are zero-based, hence the +1 to get 1 to 12.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH)+1;
                int moneyType = 1;
                // Only expenseByCategory of the built stats is used, with moneyType fixed at 1 for
                // this query.
                Map<Integer, CategoryGroup> category = BillChartUtils.buildStats(
                        BookKeepingRepository.getInstance().getMonthBills(BookIdProvider.getCurrentBookId(), year, month),
                        moneyType).expenseByCategory;
                List<CategoryGroup> mapList = new ArrayList<>();
                for(Map.Entry<Integer, CategoryGroup> entry: category.entrySet()){
                    mapList.add(entry.getValue());
                }
                // Rank order comes from CategoryGroup's own comparison.
                Collections.sort(mapList);
                rankItems = mapList;
                if (rankItems.size() > 0) {
                    // monthTotal, reset to 0 above, becomes the denominator for every row's
                    // percentage.
                    for (CategoryGroup item : rankItems) {
                        monthTotal += item.money;
                    }
                }
            } catch (Exception e) {
                // If loading throws before the new list is assigned, the previous rows stay in
                // place and the exception is only printed.
                e.printStackTrace();
            }
        }

        @Override
        public void onDestroy() {
            if(rankItems != null){
                rankItems.clear();
            }
        }
    }
}
