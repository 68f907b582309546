/*
 * Binds one chart row per member, showing that member's share of a total as a progress bar and
 * percentage text, the record count, the amount signed by expense or income, an avatar and a
 * display name. setData must be called before rows bind, because convert divides each amount by
 * totalMoney and reads the expense flag on every row.
 */
package app.backup;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.entity.ChartListEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.widget.round.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FoundMemberAdapter extends BaseQuickAdapter<ChartListEntity, BaseViewHolder> {
    private double totalMoney;
    private boolean expense;

    public FoundMemberAdapter() {
        super(R.layout.layout_found_member_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChartListEntity entity) {
        int themeCode = ThemeManager.getCurrentTheme();
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        progressBar.setProgressTintList(ColorStateList.valueOf(ThemeColors.getColorByName("theme_color" + themeCode)));
        // Percent runs 0 to 100 and the bar uses hundredths of a percent: money 25 of total 200
        // gives 12.5 percent and progress 1250, with secondary progress fixed at 10000 as the full
        // track.
        double precent = (entity.money / totalMoney) * 100;
        int precentBar = (int) Math.round(precent * 100);
        // Clamped to at least 1, so a very small share, or a zero one, still draws a sliver.
        progressBar.setProgress(precentBar < 1 ? 1 : precentBar);
        progressBar.setSecondaryProgress(10000);
        holder.setText(R.id.tv_percent, FormatUtils.formatMoney(precent) + "%");
        holder.setText(R.id.tv_count, entity.count + "笔");
        TextView tvMoney = holder.getView(R.id.tv_money);
        tvMoney.setText((expense ? "-" : "+") + FormatUtils.formatMoney(entity.money));

        RoundedImageView tvTypeImg = holder.getView(R.id.iv_member);
        MemberEntity member = entity.member;
        ChartColors.loadMemberEntityAvatar(tvTypeImg, member, 0);

        // shareName is shown only when the user is logged in or logging in, the member type is 0
        // and shareName is non-empty; otherwise memberName is used.
        if ((UserHelper.isLoggedIn() || UserHelper.loggingIn) && member.type == 0 && !TextUtils.isEmpty(member.shareName)) {
            holder.setText(R.id.tv_subtype, CycleTextUtils.format(member.shareName));
        } else {
            holder.setText(R.id.tv_subtype, CycleTextUtils.format(member.memberName));
        }
    }

    /**
     * Stores the sign flag and the divisor; refresh the list after calling so existing rows pick
     * up the new values.
     */
    public void setData(boolean expense, double totalMoney) {
        this.expense = expense;
        this.totalMoney = totalMoney;
    }
}
