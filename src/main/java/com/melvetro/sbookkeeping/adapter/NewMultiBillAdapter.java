/*
 * Binds a day-grouped bill list with three row kinds: type 1 date headers with a daily summary,
 * type 2 bill rows, and type 3 an empty-state row with a create button. Bill rows show the
 * category, a signed amount, remarks with tags, cycle text and an optional photo. They offer swipe
 * actions for edit and delete, and a tap opens the detail screen. Delete asks for confirmation,
 * then passes the bill to DbManager with a callback whose phases drive a loading dialog, an
 * EventBus event and a toast on the main thread. A one-shot guide can be armed so that its
 * listener receives a bill row's swipe view after that row is bound.
 */
package com.melvetro.sbookkeeping.adapter;

import android.content.Intent;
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
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.entity.ImagePreviewEntity;
import com.melvetro.sbookkeeping.event.BillDeleteFromDetailEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;
import com.melvetro.sbookkeeping.widget.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.backup.BillChartUtils;
import app.backup.ChartColors;
import app.backup. CycleTextUtils;
import app.backup.DailyBillItem;
import app.backup.DbManager;
import app.backup.TagTextUtils;
import app.backup.FormatUtils;
import app.backup.ThreadUtils;
import app.backup.ToastUtils;

import java.util.List;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;

public class NewMultiBillAdapter extends BaseMultiItemQuickAdapter<DailyBillItem, BaseViewHolder> {

    /**
     * Used to start screens, show dialogs and host the loading indicator. The adapter holds it for
     * its whole life.
     */
    private BaseActivity activity;

    /**
     * Set by enableGuideShow and cleared by the first qualifying bind, so the guide fires at most
     * once per arming.
     */
    private boolean guideShowPending = false;

    private IGuideShowListener guideListener;

    public NewMultiBillAdapter(BaseActivity activity, List<DailyBillItem> data) {
        super(data);
        this.activity = activity;

        // These type numbers must match DailyBillItem.getItemType(), and convert branches on the
        // same values 1, 2 and 3.
        addItemType(1, R.layout.item_bill_title_new);
        addItemType(2, R.layout.item_bill_content_new);
        addItemType(3, R.layout.item_bill_content_empty);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final DailyBillItem item) {

        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_date, FormatUtils.formatDate(item.summary.timestamp));
            helper.setText(R.id.tv_balance, item.summary.describe());

            // Hides the header divider only for the row at position getHeaderLayoutCount().
            helper.setGone(R.id.line, helper.getAdapterPosition() == getHeaderLayoutCount());
        } else if (item.getItemType() == 2) {
            TextView tvMoney = helper.getView(R.id.tv_money_content);
            ImageView ivClassify = helper.getView(R.id.iv_subtype);

            BillChartUtils.setClassifyIcon(ivClassify, item.bill.subType);

            helper.setText(R.id.tv_subtype, item.bill.subTypeName);

            ViewGroup viewGroup = (ViewGroup) helper.getView(R.id.vg_type);
            viewGroup.setBackgroundResource(R.drawable.shape_bill_edit_item_normal);
            BillChartUtils.applyThemeTint(viewGroup);

            // Type 0 is shown with a minus sign and any other type with a plus. For example, money
            // 12.5 of type 0 shows as "-" followed by the formatted 12.5.
            if (item.bill.type == 0) {
                //支出
                tvMoney.setText("-" + FormatUtils.formatAmount(item.bill.money));
            } else {
                tvMoney.setText("+" + FormatUtils.formatAmount(item.bill.money));
            }

            // Remarks and formatted tags are joined by a space. Trimming removes that leading
            // space when only tags exist, and an empty result hides the view.
            StringBuilder sbText = new StringBuilder();
            if (!TextUtils.isEmpty(item.bill.remarks)) {
                sbText.append(item.bill.remarks);
            }
            if (!TextUtils.isEmpty(item.bill.extra2)) {
                sbText.append(" ");
                sbText.append(TagTextUtils.formatTags(item.bill.extra2, ""));
            }

            String remarkText = sbText.toString().trim();
            helper.setText(R.id.tv_remarks, remarkText);
            helper.setGone(R.id.tv_remarks, TextUtils.isEmpty(remarkText));

            // Visibility follows the formatted cycle text, so a row with no cycle data shows no
            // extra line.
            String extraText = CycleTextUtils.formatCycleText(item.bill.extra1, item.bill.extra3);
            helper.setGone(R.id.tv_extra, TextUtils.isEmpty(extraText));
            helper.setText(R.id.tv_extra, extraText);

            // INVISIBLE rather than GONE keeps the line's space in the layout for the last row of
            // a group.
            helper.getView(R.id.bottom_line).setVisibility(item.lastInGroup ? View.INVISIBLE : View.VISIBLE);

            final TextView tvEdit = helper.getView(R.id.tv_edit);

            ImageView ivPhoto = helper.getView(R.id.iv_photo);

            // An empty image path hides the photo. The click listener below is still attached, but
            // a gone view receives no taps.
            if (TextUtils.isEmpty(item.bill.extra5)) {
                ivPhoto.setVisibility(View.GONE);
            } else {
                ivPhoto.setVisibility(View.VISIBLE);
                ChartColors.loadBillImage(ivPhoto, item.bill.extra5);
            }

            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreviewEntity previewEntity = new ImagePreviewEntity();
                    previewEntity.billId = item.bill.billId;
                    previewEntity.imgPath = item.bill.extra5;
                    // 112 is the request code passed when the preview screen starts.
                    ImagePreviewActivity.start(activity, previewEntity, 112);
                }
            });

            final SwipeItemLayout swipeItem = helper.getView(R.id.swipe_item);
            // getItemPosition looks up the item's index in the data list, and only the bill at
            // index 1 triggers the guide. The flag is cleared first, so rebinding that row does
            // not post the guide again.
            if (guideShowPending && getItemPosition(item) == 1) {
                guideShowPending = false;
                // The listener is read when the runnable runs one second later, not at bind time.
                // A null listener at that point means nothing is shown.
                swipeItem.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (guideListener != null) {
                            guideListener.onShow(swipeItem);
                        }
                    }
                }, 1000);
            }

            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the swipe first returns the row to its normal state before the edit
                    // screen opens.
                    swipeItem.close();
                    BillEditActivity.startWithBill(activity, item.bill);
                }
            });

            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TwoButtonDialog.create(activity)
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setContent("确认删除？")
                            .setClickListener(new TwoButtonDialog.ClickListener() {
                                @Override
                                public void onConfirm(TwoButtonDialog dialog) {
                                    // The id is captured before the asynchronous call, so the
                                    // event posted on success names this bill.
                                    final String billId = item.bill.billId;
                                    // The callback methods may run off the main thread, so each
                                    // one posts its UI work through ThreadUtils.runOnMain.
                                    DbManager.getInstance().saveBillWithCallback(item.bill, new ISucFailCallback() {
                                        @Override
                                        public void onStartReq() {
                                            ThreadUtils.runOnMain(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.showLoadingDialog("");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(boolean isOnlyLoadLocalData) {
                                            ThreadUtils.runOnMain(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.dismissLoadingDialog();
                                                    // Listeners of BillDeleteFromDetailEvent receive the
                                                    // id. This adapter does not remove the row itself.
                                                    EventBus.getDefault().post(new BillDeleteFromDetailEvent(billId));
                                                    ToastUtils.show("已删除");
                                                }
                                            });

                                        }

                                        @Override
                                        public void onFail() {
                                            ThreadUtils.runOnMain(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.dismissLoadingDialog();
                                                    // On failure only the dialog is dismissed and an
                                                    // error toast is shown, and the row stays as it was.
                                                    ToastUtils.show("发生错误，请重试!");
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onCancel(TwoButtonDialog dialog) {

                                }
                            })
                            .show();
                }
            });

            //整块
            helper.getView(R.id.constraintLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the detail screen with the application context rather than the
                    // activity.
                    SingleBillDetailActivity.startWithBill(BookKeepingApp.appContext, item.bill);
                }
            });

        } else if (item.getItemType() == 3) {

            TextView tvBill = helper.getView(R.id.tv_create_bill);

            tvBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A lapsed login sends the user to WeChat login instead of opening the editor.
                    if (UserHelper.isLoginLapsed()) {
                        UserHelper.loginWithWeChat(null, activity);
                    } else {
                        Intent intent = new Intent(BookKeepingApp.appContext, BillEditActivity.class);
                        // The flag is needed because the activity is started from the application
                        // context, not from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BookKeepingApp.appContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Arms the one-shot guide. Calling this again re-arms it and replaces the listener.
     */
    public void enableGuideShow(IGuideShowListener listener) {
        guideShowPending = true;
        this.guideListener = listener;
    }

    public interface IGuideShowListener {
        // 向用户展示引导
        void onShow(View itemView);
    }
}
