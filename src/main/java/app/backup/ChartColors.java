/*
 * Static helpers for the bookkeeping screens. They provide a shared pie palette, the fallback for
 * the selected member, and binding of one bill row with its preview, edit, delete and detail
 * actions. They also load bill photos and member avatars through Glide and set up a pie chart from
 * label and value pairs in one call. bindBillItem calls loadBillImage for photos, and
 * setupPieChart reads pieColors, so a change to the palette affects every chart built afterwards.
 */
package app.backup;

import org.greenrobot.eventbus.EventBus;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.ImagePreviewActivity;
import com.melvetro.sbookkeeping.activity.SingleBillDetailActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.entity.ImagePreviewEntity;
import com.melvetro.sbookkeeping.event.BillDeleteFromDetailEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;
import com.github.mikephil.charting.charts.PieChart;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.RequestBuilder;
import org.greenrobot.eventbus.EventBus;

/**
 * 图表 / 颜色 / 会员头像等静态工具
 */
public class ChartColors {

    /**
     * Shared, mutable list that the static block fills once. setupPieChart passes this same list
     * to each data set, so slice colors follow the list order.
     */
    public static List<Integer> pieColors;

    static {
        // Seven colors in a fixed order: the first slice gets the first color. With more slices
        // than colors, MPAndroidChart starts again from the first color.
        pieColors = new ArrayList<>();
        pieColors.add(Color.parseColor("#FFCA00"));
        pieColors.add(Color.parseColor("#F6647E"));
        pieColors.add(Color.parseColor("#8591F8"));
        pieColors.add(Color.parseColor("#5ABFFB"));
        pieColors.add(Color.parseColor("#FF763B"));
        pieColors.add(Color.parseColor("#07C160"));
        pieColors.add(Color.parseColor("#3E8EFF"));
    }

    /**
     * Returns the first member of the JSON list cached under LAST_SELECT_MEMBER_DATA. An empty
     * cache string, a parse that returns null or an empty list all fall through to a new type-0
     * member with the same fields that createDefaultMember sets. That fallback object is not
     * written back to the cache.
     */
    public static MemberEntity getCurrentMember() {
        String member = PrefHelper.getString(AppConfig.Cache.LAST_SELECT_MEMBER_DATA, "");
        if (!TextUtils.isEmpty(member)) {
            List<MemberEntity> members = JsonUtils.parseList(member, MemberEntity.class);
            if (members != null && members.size() > 0) {
                return members.get(0);
            }
        }
        MemberEntity entity = new MemberEntity();
        entity.memberId = "member_id_self";
        entity.memberName = "自己";
        entity.type = 0;
        return entity;
    }

    /**
     * Builds the same default member as the fallback in getCurrentMember, so keep the id and name
     * of the two in step.
     */
    public static MemberEntity createDefaultMember() {
        MemberEntity entity = new MemberEntity();
        entity.memberId = "member_id_self";
        entity.memberName = "自己";
        entity.type = 0;
        return entity;
    }

    /**
     * Fills one row of the holder from bill and wires its buttons. activity starts the edit and
     * preview screens and hosts the delete dialog and the loading indicator. The listeners capture
     * bill, so a recycled holder must be bound again through this method for its new bill.
     */
    public static void bindBillItem(BaseActivity activity, BaseViewHolder holder, boolean isLastItem, BillEntity bill) {
        TextView tvMoney = holder.getView(R.id.tv_money_content);
        BillChartUtils.setClassifyIcon((ImageView) holder.getView(R.id.iv_subtype), bill.subType);
        holder.setText(R.id.tv_subtype, bill.subTypeName);

        ViewGroup vgType = holder.getView(R.id.vg_type);
        vgType.setBackgroundResource(R.drawable.shape_bill_edit_item_normal);
        BillChartUtils.applyThemeTint(vgType);

        // Type 0 gets a minus sign and every other type value gets a plus sign, placed before
        // whatever formatMoney returns.
        if (bill.type == 0) {
            tvMoney.setText("-" + FormatUtils.formatMoney(bill.money));
        } else {
            tvMoney.setText("+" + FormatUtils.formatMoney(bill.money));
        }

        // The note is the remarks, then a space and the tags formatted from extra2. trim drops the
        // leading space when the remarks are empty, and the view is hidden when both parts are
        // empty.
        StringBuilder noteSb = new StringBuilder();
        if (!TextUtils.isEmpty(bill.remarks)) {
            noteSb.append(bill.remarks);
        }
        if (!TextUtils.isEmpty(bill.extra2)) {
            noteSb.append(" ");
            noteSb.append(TagTextUtils.formatTags(bill.extra2, ""));
        }
        String note = noteSb.toString().trim();
        holder.setText(R.id.tv_remarks, note);
        holder.setGone(R.id.tv_remarks, TextUtils.isEmpty(note));

        // The extra line is built from extra1 and extra3 and is hidden whenever that text is
        // empty.
        String extra = CycleTextUtils.formatCycleText(bill.extra1, bill.extra3);
        holder.setGone(R.id.tv_extra, TextUtils.isEmpty(extra));
        holder.setText(R.id.tv_extra, extra);

        View bottomLine = holder.getView(R.id.bottom_line);
        // INVISIBLE rather than GONE keeps the divider's space in the last row, so that row keeps
        // the same height as the others.
        bottomLine.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);

        TextView tvEdit = holder.getView(R.id.tv_edit);
        ImageView ivPhoto = holder.getView(R.id.iv_photo);

        // extra5 holds the photo path or URL. loadBillImage is reached only with a non-empty
        // value, which matters because it calls startsWith on the path.
        if (TextUtils.isEmpty(bill.extra5)) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
            loadBillImage(ivPhoto, bill.extra5);
        }

        // Opens the preview of this bill's photo with request code 112. The listener is set even
        // when the photo view is GONE, but a GONE view receives no taps.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewEntity entity = new ImagePreviewEntity();
                entity.billId = bill.billId;
                entity.imgPath = bill.extra5;
                ImagePreviewActivity.start(activity, entity, 112);
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillEditActivity.startWithBill(activity, bill);
            }
        });

        // Delete first asks for confirmation, and cancel does nothing.
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoButtonDialog.create(activity)
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setContent("确认删除？")
                        .setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onConfirm(TwoButtonDialog dialog) {
                                // The id is read when the user confirms, and the success event
                                // carries that value.
                                final String billId = bill.billId;
                                // Each callback switches to the UI thread before it touches the
                                // loading dialog or shows a toast. onStartReq shows the dialog,
                                // and both onFail and onSuccess dismiss it.
                                DbManager.getInstance().saveBillWithCallback(bill, new ISucFailCallback() {
                                    @Override
                                    public void onFail() {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.dismissLoadingDialog();
                                                ToastUtils.show("发生错误，请重试!");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onStartReq() {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.showLoadingDialog("");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onSuccess(boolean result) {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.dismissLoadingDialog();
                                                EventBus.getDefault().post(new BillDeleteFromDetailEvent(billId));
                                                ToastUtils.show("已删除");
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onCancel(TwoButtonDialog dialog) {
                            }
                        }).show();
            }
        });

        // A tap on the row body opens the single-bill detail screen with the application context
        // instead of activity.
        holder.getView(R.id.constraintLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleBillDetailActivity.startWithBill(BookKeepingApp.appContext, bill);
            }
        });
    }

    /**
     * Paths that begin with http load as URLs. Any other path has every local_ substring removed,
     * so local_/storage/a.jpg becomes /storage/a.jpg. path must not be null.
     */
    public static void loadBillImage(ImageView imageView, String path) {
        if (path.startsWith("http")) {
            Glide.with(imageView.getContext()).load(path).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(path.replace("local_", "")).into(imageView);
        }
    }

    /**
     * Type 0 loads the logged-in user's header URL, with the default user icon as placeholder and
     * on error. Type 1 shows the family icon. Any other type compares headerImg against the preset
     * keys in AppConfig.Member. equals is called on those constants, so a null or unmatched
     * headerImg falls to the last branch and goes to Glide as a URL or path.
     */
    public static void loadMemberAvatar(ImageView imageView, int type, String headerImg) {
        if (type == 0) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext())
                    .load(UserHelper.getUserHeaderUrl())
                    .placeholder(R.drawable.icon_theme_user_default))
                    .error(R.drawable.icon_theme_user_default))
                    .into(imageView);
        } else if (type == 1) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_family).into(imageView);
        } else if (AppConfig.Member.BABA.equals(headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_baba).into(imageView);
        } else if (AppConfig.Member.MAMA.equals(headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_mama).into(imageView);
        } else if (AppConfig.Member.YEYE.equals(headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_yeye).into(imageView);
        } else if (AppConfig.Member.NAINAI.equals(headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_nainai).into(imageView);
        } else if (AppConfig.Member.BOY.equals(headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_boy).into(imageView);
        } else if (AppConfig.Member.GIRL.equals(headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_girl).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(headerImg).into(imageView);
        }
    }

    /**
     * Uses the same mapping as loadMemberAvatar, but reads it from the entity. A null entity
     * returns without changing the view, so a recycled view keeps its old image. For type 0, a
     * memberType of 0 uses shareHeadUrl, with the default icon when that URL is empty; any other
     * memberType uses the logged-in user's header URL.
     */
    public static void loadMemberEntityAvatar(ImageView imageView, MemberEntity entity, int memberType) {
        if (entity == null) {
            return;
        }
        if (entity.type == 0) {
            if (memberType == 0) {
                if (TextUtils.isEmpty(entity.shareHeadUrl)) {
                    Glide.with(imageView.getContext())
                            .load(R.drawable.icon_theme_user_default)
                            .into(imageView);
                } else {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext())
                            .load(entity.shareHeadUrl)
                            .placeholder(R.drawable.icon_theme_user_default))
                            .error(R.drawable.icon_theme_user_default))
                            .into(imageView);
                }
            } else {
                ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext())
                        .load(UserHelper.getUserHeaderUrl())
                        .placeholder(R.drawable.icon_theme_user_default))
                        .error(R.drawable.icon_theme_user_default))
                        .into(imageView);
            }
        } else if (entity.type == 1) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_family).into(imageView);
        } else if (AppConfig.Member.BABA.equals(entity.headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_baba).into(imageView);
        } else if (AppConfig.Member.MAMA.equals(entity.headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_mama).into(imageView);
        } else if (AppConfig.Member.YEYE.equals(entity.headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_yeye).into(imageView);
        } else if (AppConfig.Member.NAINAI.equals(entity.headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_nainai).into(imageView);
        } else if (AppConfig.Member.BOY.equals(entity.headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_boy).into(imageView);
        } else if (AppConfig.Member.GIRL.equals(entity.headerImg)) {
            Glide.with(imageView.getContext()).load(R.drawable.icon_member_girl).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(entity.headerImg).into(imageView);
        }
    }

    /**
     * Looks up the drawable named icon_property_ plus index, so index 3 looks up icon_property_3.
     * If the lookup or setImageResource throws, the view shows icon_property_0 instead.
     */
    public static void setPropertyIcon(ImageView imageView, int index) {
        try {
            int resId = ThemeColors.getDrawableIdByName("icon_property_" + index);
            imageView.setImageResource(resId);
        } catch (Exception e) {
            imageView.setImageResource(R.drawable.icon_property_0);
        }
    }

    /**
     * Builds one data set with one slice for each item and applies a fixed style. When ListUtils
     * reports the list empty, the method returns at once and the chart keeps whatever data it had
     * before.
     */
    public static void setupPieChart(PieChart pieChart, List<PieSliceData> dataList) {
        if (!ListUtils.isNotEmpty(dataList)) {
            return;
        }
        // Percent mode is turned on below, so the formatter receives a percentage: 12.5 is shown
        // as 12.50%.
        final DecimalFormat formatter = new DecimalFormat("0.00");
        List<PieEntry> entries = new ArrayList<>();
        for (PieSliceData data : dataList) {
            // Each value is narrowed to float, so very large or very precise amounts lose digits.
            // The label is what the legend shows.
            entries.add(new PieEntry((float) data.getValue(), data.getLabel()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.M(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.F(Color.parseColor("#cccccc"));
        List<Integer> valueColors = new ArrayList<>();
        valueColors.add(Color.BLACK);
        dataSet.setValueTextColors(valueColors);
        dataSet.setValueTextSize(13.0f);
        dataSet.h(pieColors);
        dataSet.setDrawValues(false);
        dataSet.J(true);
        dataSet.C(10.0f);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String formatValue(float value) {
                return formatter.format(value) + "%";
            }
        });

        PieData pieData = null;
        if (!entries.isEmpty()) {
            pieData = new PieData(dataSet);
        }

        // Text the chart draws when it has no data.
        pieChart.setNoDataText("暂无数据");
        pieChart.setNoDataTextColor(Color.BLACK);
        pieChart.setUsePercentValues(true);
        pieChart.setDescription(null);
        pieChart.setExtraBottomOffset(12.5f);
        pieChart.setExtraTopOffset(12.5f);
        pieChart.setCenterTextSize(20.0f);
        pieChart.setDrawEntryLabels(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setDragDecelerationEnabled(false);
        // The listener does nothing, but a tap still highlights a slice because per-tap
        // highlighting is on.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        pieChart.setRotationEnabled(false);
        pieChart.setDrawEntryLabels(true);
        pieChart.getLegend().g(false);
        pieChart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
        pieChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        pieChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        pieChart.getLegend().d0(true);
        // A transparent-circle radius of zero and a hole radius of zero draw a full pie instead of
        // a ring.
        pieChart.setTransparentCircleAlpha(0);
        pieChart.setTransparentCircleColor(Color.parseColor("#000000"));
        pieChart.setTransparentCircleRadius(0.0f);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setHoleRadius(0.0f);
        pieChart.setData(pieData);
        pieChart.w(0f, 0);
    }
}
