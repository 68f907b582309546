/*
 * Binds chart list rows for either a trend chart (type 1, one row per date) or a pie chart (one
 * row per category, member or tag, chosen by displayMode). Each row shows a tinted progress bar
 * for its share of a total, the percent, the record count and the signed amount. setParams
 * supplies the sign, the total and the date granularity that convert reads, so it should be
 * called, and the list refreshed, before rows are bound. One shared Calendar formats trend dates.
 */
package app.backup;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.entity.ChartListEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.evtaza.func.base.widget.round.FuncKitRoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Calendar;
import androidx.annotation.NonNull;

public class ChartListAdapter extends BaseQuickAdapter<ChartListEntity, BaseViewHolder> {
    /**
     * Chooses the amount prefix: "-" when true, "+" when false.
     */
    private boolean expense;
    /**
     * Denominator for every row's percent; set only through setParams.
     */
    private double totalMoney;
    /**
     * Compared with AppConfig.Query.BY_YEAR to pick the trend date format.
     */
    private int dateType;

    private Calendar calendar;

    /**
     * 1 selects the trend layout and theme tint; any other value selects the pie layout and
     * palette colors.
     */
    private int chartType;
    private int displayMode;
    /**
     * Palette size cached once, used to clamp row indexes into ChartColors.pieColors.
     */
    private int colorCount;

    public ChartListAdapter(int type, int displayMode) {
        // The layout is fixed at construction, so chartType cannot be switched later without a
        // mismatched layout.
        super(type == 1 ? R.layout.layout_trend_frag_item : R.layout.layout_pie_frag_item);
        this.chartType = type;
        this.displayMode = displayMode;
        calendar = Calendar.getInstance();
        colorCount = ChartColors.pieColors.size();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChartListEntity item) {
        int position = helper.getAdapterPosition();

        // Removing header rows gives the data index, which both the palette lookup and the
        // last-row divider check rely on.
        int adapterPosition = position - getHeaderLayoutCount();

        int currentThemeId = ThemeManager.getCurrentTheme();

        ProgressBar progressBar = helper.getView(R.id.progressBar);
        if (chartType == 1) {
            ColorStateList colorStateList = ColorStateList.valueOf(ThemeColors.getColorByName("theme_color" + currentThemeId));
            progressBar.setProgressTintList(colorStateList);
        } else {
            // Rows past the palette reuse its last color; with 5 colors, data index 7 gets color
            // 4.
            if (adapterPosition < colorCount) {
                ColorStateList colorStateList = ColorStateList.valueOf(ChartColors.pieColors.get(adapterPosition));
                progressBar.setProgressTintList(colorStateList);
            } else {
                ColorStateList colorStateList = ColorStateList.valueOf(ChartColors.pieColors.get(colorCount - 1));
                progressBar.setProgressTintList(colorStateList);
            }
        }
        // Example: money 25 against a total of 200 gives 12.5.
        double percent = item.money / totalMoney * 100;
        // Progress is kept in hundredths of a percent, so 12.5% becomes 1250, and secondary
        // progress 10000 marks the full 100% at that scale.
        int progress = (int) Math.round(100 * percent);
        //保证进度条至少可见
        if (progress < 1) {
            progress = 1;
        }
        progressBar.setProgress(progress);
        progressBar.setSecondaryProgress(10000);

        helper.setText(R.id.tv_percent, FormatUtils.formatMoney(percent) + "%");
        helper.setText(R.id.tv_count, item.count + "笔");
        //最后一项隐藏分割线
        helper.setVisible(com.drarorix.feedback.R.id.line, (adapterPosition) != (getData().size() - 1));
        TextView moneyView = helper.getView(R.id.tv_money);
        String prefix = expense ? "-" : "+";
        moneyView.setText(prefix + FormatUtils.formatMoney(item.money));
        if (chartType == 1) {
            // The shared Calendar is overwritten for each row, so it holds no state between
            // bindings.
            calendar.setTimeInMillis(item.date);
            // Yearly queries show year and month; any other dateType shows month and day.
            if (dateType == AppConfig.Query.BY_YEAR) {
                helper.setText(R.id.tv_date, calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
            } else {
                helper.setText(R.id.tv_date, (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日");
            }
        } else {
            //显示子项
            if (displayMode == 2) {
                helper.setText(R.id.tv_subtype, item.subTypeName);
                BillChartUtils.setClassifyIcon(helper.getView(R.id.iv_subtype), item.subType);
            } else if (displayMode == 3) {
                FuncKitRoundedImageView imageView = helper.getView(R.id.iv_member);
                MemberEntity memberEntity = item.member;
                ChartColors.loadMemberEntityAvatar(imageView, memberEntity, 0);
                // The share name is shown only when a user is logged in or logging in, the
                // member's type is 0 and the share name is non-empty; every other case falls back
                // to memberName.
                if ((UserHelper.isLoggedIn() || UserHelper.loggingIn) && memberEntity.type == 0 && !TextUtils.isEmpty(memberEntity.shareName)) {
                    helper.setText(R.id.tv_subtype, CycleTextUtils.format(memberEntity.shareName));
                } else {
                    helper.setText(R.id.tv_subtype, CycleTextUtils.format(memberEntity.memberName));
                }
            } else if (displayMode == 4) {
                TextView mTvFirst = helper.getView(R.id.tv_first);
                mTvFirst.setTextColor(ThemeColors.getThemeTextColor(currentThemeId));
                // The tag's first character fills tv_first as a badge, and the full tag name goes
                // into tv_subtype.
                if (!TextUtils.isEmpty(item.singleTagName)) {
                    mTvFirst.setText(String.valueOf(item.singleTagName.charAt(0)));
                    helper.setText(R.id.tv_subtype, item.singleTagName);
                } else {
                    helper.setText(R.id.tv_subtype, "");
                }
            }
            // Runs for every pie row whatever the display mode.
            BillChartUtils.applyThemeTint(helper.getView(R.id.vg_subtype));
        }
    }

    public void setParams(boolean expense, double totalMoney, int dateType) {
        this.expense = expense;
        this.totalMoney = totalMoney;
        this.dateType = dateType;
    }
}
