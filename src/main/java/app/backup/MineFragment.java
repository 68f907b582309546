/*
 * Drives the account tab: the profile header, VIP status, the first-charge banner, record
 * statistics, the asset summary and the entry rows that open other screens. onViewCreated binds
 * every view, fills them from UserHelper and PrefHelper, and wires the click handlers. It also
 * subscribes to two database streams that keep the bill count and the asset totals current. After
 * that, EventBus handlers and theme callbacks redraw single parts when login, VIP, profile or
 * binding state changes. The fields assetTotal and liabilityTotal carry the computed sums from the
 * database stream to updateAssetDisplay, which also runs on resume and when the eye icon is
 * tapped.
 */
package app.backup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.AccountActivity;
import com.melvetro.sbookkeeping.activity.property.PropertyListActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.dialog.BindWxQqDialog;
import com.melvetro.sbookkeeping.entity.PayDescEntity;
import com.melvetro.sbookkeeping.event.BindWxQqEvent;
import com.melvetro.sbookkeeping.event.DismissFirstChargeEvent;
import com.melvetro.sbookkeeping.event.ExistFirstChargeEvent;
import com.melvetro.sbookkeeping.event.LoginSucEvent;
import com.melvetro.sbookkeeping.event.LogoutEvent;
import com.melvetro.sbookkeeping.event.ModifyPersonInfoEvent;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.BatchBackUpCallback;
import com.melvetro.sbookkeeping.pay.PayActivity;
import com.melvetro.sbookkeeping.theme.IThemeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Registered with EventBus and ThemeManager in onCreate, so its onEvent overloads and
 * onThemeStyleChange update views bound in onViewCreated.
 */
public class MineFragment extends BaseFragment3 implements
        IThemeListener {
    public List<MineItem> items = new ArrayList<>();
    private TextView nickText;
    private TextView dueDateText;
    private TextView vipStateText;
    private TextView openText;
    private ImageView defaultHeader;
    private ImageView netHeader;
    private TextView adText;
    private ImageView vipStatusIcon;
    private ViewGroup topLayout;
    private ImageView vipBadge;
    //首充提示
    private TextView vipPriceTipText;
    private View vipPriceTipGroup;
    private TextView recordDayText;
    private TextView recordBillCountText;
    private TextView netWorthText;
    private TextView assetsText;
    private TextView liabilitiesText;
    /**
     * Sum of all positive property balances, rebuilt on each emission of the property stream and
     * read by updateAssetDisplay.
     */
    private double assetTotal;
    /**
     * Sum of all balances that are zero or negative, so it is stored as a negative number; for
     * example, balances of -50 and -20 give -70.
     */
    private double liabilityTotal;
    private ImageView eyeIcon;
    private ViewGroup bindWxQqGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the view exists, so every handler below relies on the fields
        // bound in onViewCreated.
        EventBus.getDefault().register(this);
        ThemeManager.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSucEvent event) {
        nickText.setText(UserHelper.getNickName());
        updateUserHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders from the cached totals and the current eye preference; it does not recompute
        // the balances.
        updateAssetDisplay();
    }

    @Override
    public void onThemeStyleChange(int style) {
        // Called once at the end of onViewCreated and again whenever the theme style changes, so
        // the header colour follows the active theme.
        topLayout.setBackgroundColor(ThemeColors.getBackgroundColor(style));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nickText = view.findViewById(R.id.tv_user_nick);
        dueDateText = view.findViewById(R.id.tv_due_date);
        vipStateText = view.findViewById(R.id.tv_vip_state);
        openText = view.findViewById(R.id.tv_open);
        defaultHeader = view.findViewById(R.id.iv_header);
        netHeader = view.findViewById(R.id.iv_header_net);
        vipStatusIcon = view.findViewById(R.id.iv_vip_status);
        vipPriceTipText = view.findViewById(R.id.tv_vip_price_tip);
        vipPriceTipGroup = view.findViewById(R.id.vg_vip_price_tip);
        adText = view.findViewById(R.id.tv_ad_view);
        vipBadge = view.findViewById(R.id.vip_logo);
        recordDayText = view.findViewById(R.id.tv_record_day);
        recordBillCountText = view.findViewById(R.id.tv_record_bill_cnt);
        netWorthText = view.findViewById(R.id.tv_jzc);
        assetsText = view.findViewById(R.id.tv_zc);
        liabilitiesText = view.findViewById(R.id.tv_fz);
        eyeIcon = view.findViewById(R.id.iv_property_eye);
        bindWxQqGroup = view.findViewById(R.id.vg_bind_wxqq);
        // Reuses the event handler to set the initial visibility of the binding row; bindWxQqGroup
        // must already be bound, because the handler skips its work when the field is null.
        onEvent(new BindWxQqEvent());

        try {
            //记账天数
            int dayNum = DateUtils.dayCountBetweenMillis(ClockUtils.getStartTime()
                    , System.currentTimeMillis());
            // Adds one so the start day itself counts; if the start time and now fall on the same
            // day, 0 + 1 shows 1. On a ParseException the text keeps its layout value.
            recordDayText.setText(String.valueOf(dayNum + 1));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        topLayout = view.findViewById(R.id.rl_top);
        ViewGroup.LayoutParams params = topLayout.getLayoutParams();
        // Makes the header tall enough to extend under the status bar, plus a fixed 108.5dp for
        // its content.
        params.height = ScreenUtils.getStatusBarHeight(activity) + DimenUtils.dp2px(108.5f);
        topLayout.setLayoutParams(params);
        // A logged-in user first gets the cached nickname and VIP state, and then a refresh is
        // requested. A logged-out user gets the same reset that a LogoutEvent applies.
        if (UserHelper.isLogin()) {
            nickText.setText(UserHelper.getNickName());
            boolean isVip = UserHelper.isVip();
            onEvent(new VipEvent(isVip));
            UserHelper.refreshUserInfo(null);
        } else {
            vipStatusIcon.setImageResource(R.drawable.icon_me_hg_gray);
            onEvent(new LogoutEvent());
        }
        updateUserHeader();
        // The profile block opens login when signed out and the account screen when signed in.
        view.findViewById(R.id.vg_people).setOnClickListener(v -> {
            if (!UserHelper.isLogin()) {
                UserHelper.toLogin(null, ((BaseActivity) activity));
            } else {
                Intent accountIntent = new Intent(activity, AccountActivity.class);
                activity.startActivity(accountIntent);
            }
        });
        openText.setOnClickListener(v -> {
            // Both VIP entry points open PayActivity and differ only in the analytics label they
            // send.
            AnalyticsTracker.track("会员中心-我的");
            Intent intent = new Intent(activity,
                    PayActivity.class);
            startActivity(intent);

        });
        adText.setOnClickListener(v -> {
            AnalyticsTracker.track("会员中心-我的TAB广告位");
            Intent intent = new Intent(activity, PayActivity.class);
            startActivity(intent);
        });
        eyeIcon.setOnClickListener(v -> {
            // The preference defaults to true, so amounts are visible until the user first taps
            // the eye. Each tap flips and stores it, so the choice persists across restarts.
            boolean isOpen = PrefHelper.getBoolean(
                    AppConfig.Cache.PROPERTY_EYE_OPEN, true);
            PrefHelper.putBoolean(AppConfig.Cache.PROPERTY_EYE_OPEN, !isOpen);
            updateAssetDisplay();
        });
        view.findViewById(R.id.vg_to_property).setOnClickListener(v -> {
            Intent intent = new Intent(activity, PropertyListActivity.class);
            activity.startActivity(intent);
        });

        view.findViewById(R.id.vg_book_manager).setOnClickListener(v -> {
            SettingsNavigator.toBookManager(activity);
        });
        view.findViewById(R.id.vg_tag_manager).setOnClickListener(v -> {
            SettingsNavigator.toTagManager(activity);
        });
        view.findViewById(R.id.vg_classify_manager).setOnClickListener(v -> {
            SettingsNavigator.toClassifyManager(activity);
        });
        view.findViewById(R.id.vg_member_manager).setOnClickListener(v -> {
            SettingsNavigator.toMemberManager(activity);
        });
        view.findViewById(R.id.vg_period_manager).setOnClickListener(v -> {
            SettingsNavigator.toPeriodManager(activity);
        });
        view.findViewById(R.id.vg_month_start_manager).setOnClickListener(v -> {
            SettingsNavigator.toMonthStartManager(activity);
        });
        view.findViewById(R.id.vg_tax_manager).setOnClickListener(v -> {
            SettingsNavigator.toTaxManager(activity);
        });
        view.findViewById(R.id.vg_change_theme).setOnClickListener(v -> {
            SettingsNavigator.toChangeTheme(activity);
        });
        view.findViewById(R.id.vg_protect).setOnClickListener(v -> {
            SettingsNavigator.toProtect(activity);
        });
        view.findViewById(R.id.vg_add_widget).setOnClickListener(v -> {
            SettingsNavigator.toAddWidget(activity);
        });
        view.findViewById(R.id.vg_feedback).setOnClickListener(v -> {
            SettingsNavigator.toFeedback(activity);
        });
        view.findViewById(R.id.vg_privacy_setting).setOnClickListener(v -> {
            SettingsNavigator.toPrivacySetting(activity);
        });
        view.findViewById(R.id.vg_privacy_protocol).setOnClickListener(v -> {
            SettingsNavigator.toPrivacyProtocol(activity);
        });
        view.findViewById(R.id.vg_about).setOnClickListener(v -> {
            SettingsNavigator.toAbout(activity);
        });
        view.findViewById(R.id.vg_export).setOnClickListener(v -> {
            SettingsNavigator.toExport(activity);
        });
        view.findViewById(R.id.vg_data_recovery)
                .setOnClickListener(v -> {
                    SettingsNavigator.toDataRecovery(activity);
                });
        //数据备份
        view.findViewById(R.id.vg_data_backup)
                .setOnClickListener(v -> {
                    // Backup needs a logged-in user. Accounts flagged as phone-only are shown
                    // BindWxQqDialog with false and return without starting the backup.
                    if (!UserHelper.isLogin()) {
                        UserHelper.toLogin(null, ((BaseActivity) activity));
                        return;
                    }
                    //仅有手机号没有第三方登录账号不允许备份
                    if (PrefHelper.getSpBoolean(PrefHelper.getUserSp(),
                            AppConfig.Cache.IS_ONLY_PHONE_ACCOUNT, false)) {
                        BindWxQqDialog bindWxQqDialog
                                = new BindWxQqDialog(activity, false);
                        bindWxQqDialog.show();
                        return;
                    }
                    // Each callback that touches the UI posts to the UI thread and is skipped once
                    // the activity is no longer alive, so a late result cannot update a destroyed
                    // screen.
                    CloudApi.Companion.backUpAllWithCallback(UserHelper.getUserId(), 2, true, new BatchBackUpCallback() {
                        @Override
                        public void onStart() {
                            showLoadingDialog2("开始备份...");
                        }

                        @Override
                        public void onProgress(int progress) {
                            // Updates the text of the already open loading dialog; for example, a
                            // progress of 40 shows the prefix followed by "40%".
                            if (ActivityUtils.isAlive(activity)) {
                                activity.runOnUiThread(
                                        () -> showDialogMessage("备份进度" + progress + "%"));
                            }
                        }

                        @Override
                        public void onFail() {
                            if (ActivityUtils.isAlive(activity)) {
                                activity.runOnUiThread(() -> {
                                    hideLoadingDialog();
                                    ToastUtils.show("备份失败");
                                });
                            }
                        }

                        @Override
                        public void onResult(int totalAutoCount, int totalSimpleCount) {
                            if (ActivityUtils.isAlive(activity)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoadingDialog();
                                        // With a second count of zero only a plain success toast
                                        // appears. Otherwise both counts are shown, the first as
                                        // succeeded and the second as failed; for example, 10 and
                                        // 2 give "10" succeeded and "2" failed.
                                        if (totalSimpleCount == 0) {
                                            ToastUtils.show("备份成功");
                                        } else {
                                            ToastUtils.show("备份成功 " + totalAutoCount + " 条，"
                                                    + "失败 " + totalSimpleCount + " 条");
                                        }
                                    }
                                });
                            }
                        }
                    });
                });
        // Opens the same dialog as the phone-only backup path, but passes true instead of false.
        bindWxQqGroup.setOnClickListener(v -> {
            if (!UserHelper.isLogin()) {
                UserHelper.toLogin(null, ((BaseActivity) activity));
                return;
            }
            BindWxQqDialog bindWxQqDialog
                    = new BindWxQqDialog(activity, true);
            bindWxQqDialog.show();
        });
        // Both initial renders run only after topLayout and the banner views are bound, because
        // each writes to them directly.
        onThemeStyleChange(ThemeManager.getThemeStyle());
        // Passing null makes the banner read its text from the cached config.
        updateFirstChargeBanner(null);
        //init numbers
        DbManager.getInstance().observeBillCount()
                .compose(bindToLifecycle())
                .subscribe((Consumer<Integer>) integer -> {
                    // The count stream is bound to the fragment's lifecycle through
                    // bindToLifecycle. Its error consumer does nothing, so after an error the last
                    // shown count stays.
                    recordBillCountText.setText(String.valueOf(integer));
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        //计算资产
        DbManager.getInstance().observePropertyNames()
                .map(new Function<List<String>, Pair<Double, Double>>() {
                    @Override
                    public Pair<Double, Double> apply(List<String> propertyIdList) throws Exception {
                        // Resetting both sums at the start of each emission keeps a new database
                        // emission from adding to the previous totals.
                        assetTotal = 0f;
                        liabilityTotal = 0f;
                        List<PropertyEntity> list
                                = DbManager.getInstance().listPropertiesByIds(propertyIdList);
                        List<Pair<String, Integer>> pairProList
                                = new ArrayList<>();
                        Map<String, List<PropertyEntity>> map
                                = new HashMap<>();
                        for (PropertyEntity ent : list) {
                            int operationType = ent.operationType;
                            // Entries whose operationType is 0 mark which properties are counted.
                            // A property that has no such entry is grouped but never summed, so it
                            // adds nothing to either total.
                            if (operationType == 0) {
                                pairProList.add(new Pair<>(ent.propertyId, ent.propertyType));
                            }
                            // Groups every entry by propertyId so that each property's balance is
                            // computed from all of its entries.
                            if (map.containsKey(ent.propertyId)) {
                                map.get(ent.propertyId).add(ent);
                            } else {
                                List<PropertyEntity> pros = new ArrayList<>();
                                pros.add(ent);
                                map.put(ent.propertyId, pros);
                            }
                        }
                        //计算出账户余额
                        for (Pair<String, Integer> pro : pairProList) {
                            if (map.containsKey(pro.first)) {
                                double total = 0f;
                                // Removing the group makes a property count once, even if it has
                                // several operationType 0 entries; a second opening pair finds no
                                // key and is skipped.
                                List<PropertyEntity> pros = map.remove(pro.first);
                                for (PropertyEntity ent : pros) {
                                    // An operationType 0 entry adds its amount. For other entries,
                                    // type 0 subtracts and any other type adds. For example, 100
                                    // at operationType 0, 30 at type 0 and 10 at type 1 give 100 -
                                    // 30 + 10 = 80.
                                    if (ent.operationType == 0) {
                                        total += ent.adjustMoney;
                                    } else {
                                        if (ent.type == 0) {
                                            total -= ent.adjustMoney;
                                        } else {
                                            total += ent.adjustMoney;
                                        }
                                    }
                                }

                                // A positive balance counts as an asset; zero or negative counts
                                // as a liability. Balances of 80 and -50 give assetTotal 80 and
                                // liabilityTotal -50.
                                if (total > 0) {
                                    assetTotal += total;
                                } else {
                                    liabilityTotal += total;
                                }
                            }
                        }

                        // The returned pair is not read downstream; the subscriber reads the two
                        // fields set above.
                        return new Pair<>(assetTotal, liabilityTotal);
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Pair<Double, Double>>) doublePair -> {
                    // Runs on the main thread because of the observeOn above, so it can write to
                    // the views.
                    updateAssetDisplay();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Restores every logged-out label, hides the VIP badge and reloads the header, which falls
        // back to the default avatar once UserHelper reports no login.
        nickText.setText("点击登录");
        dueDateText.setVisibility(View.VISIBLE);
        // The number shown is the current size of PrivilegeTable.privileges, inserted with
        // String.format.
        dueDateText.setText(String.format("领取%d大专属权益", PrivilegeTable.privileges.size()));
        dueDateText.setTextColor(Color.parseColor("#80ffffff"));
        vipBadge.setVisibility(View.GONE);
        vipStateText.setText("开通会员");
        vipStateText.setTextColor(Color.WHITE);
        openText.setText("立即开通");
        updateUserHeader();
        vipStatusIcon.setImageResource(R.drawable.icon_me_hg_gray);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipEvent event) {
        // The VIP branch hides the first-charge tip group. The non-VIP branch leaves that group to
        // updateFirstChargeBanner, which shows it only when its own conditions hold.
        if (event.isVip) {
            vipPriceTipGroup.setVisibility(View.GONE);
            vipBadge.setVisibility(View.VISIBLE);
            vipStatusIcon.setImageResource(R.drawable.icon_me_hg_light);
            vipStateText.setText("VIP会员");
            vipStateText.setTextColor(Color.parseColor("#FDF8DB"));
            openText.setText("会员中心");
            long dueDate = UserHelper.getVipDueTime();
            // A due time of zero or less hides the expiry line instead of printing a date.
            if (dueDate <= 0) {
                dueDateText.setVisibility(View.GONE);
            } else {
                dueDateText.setVisibility(View.VISIBLE);
                dueDateText.setText("到期时间：" + DateUtils.formatIsoDate(dueDate));
                dueDateText.setTextColor(Color.parseColor("#80FDF8DB"));
            }
        } else {
            vipStatusIcon.setImageResource(R.drawable.icon_me_hg_gray);
            vipStateText.setText("普通用户");
            vipStateText.setTextColor(Color.WHITE);
            openText.setText("立即开通");

            dueDateText.setVisibility(View.VISIBLE);
            dueDateText.setText(String.format("领取%d大专属权益", PrivilegeTable.privileges.size()));
            dueDateText.setTextColor(Color.parseColor("#80ffffff"));

            vipBadge.setVisibility(View.GONE);
        }
    }

    private void updateUserHeader() {
        // The remote avatar is used only when the user is logged in and has a non-empty head URL.
        // Otherwise the default image is shown and the remote view is hidden.
        if (UserHelper.isLogin()
                && !UserHelper.getHeadUrl().isEmpty()) {
            netHeader.setVisibility(View.VISIBLE);
            defaultHeader.setVisibility(View.GONE);
            // Shows the default drawable in the remote view until Glide delivers the loaded image.
            netHeader.setImageResource(R.drawable.icon_theme_user_default);
            Glide.with(activity)
                    .load(UserHelper.getHeadUrl())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            netHeader.setImageDrawable(resource);
                        }
                    });
        } else {
            defaultHeader.setImageResource(R.drawable.icon_theme_user_default);
            netHeader.setVisibility(View.GONE);
            defaultHeader.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExistFirstChargeEvent event) {
        // Parses the cached first-charge config here and passes the result on; if parsing gives
        // null, updateFirstChargeBanner parses the same cache again.
        updateFirstChargeBanner(JsonUtils.parse(PrefHelper.getString(AppConfig.Cache.FIRST_CHARGE_CONFIG, ""), PayDescEntity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissFirstChargeEvent event) {
        // Null does not force the banner closed. It makes updateFirstChargeBanner re-read the
        // cached config, so the banner hides only if the user is VIP, the enjoyment flag is false,
        // or the cached text is missing or empty.
        updateFirstChargeBanner(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyPersonInfoEvent event) {
        // Empty fields in the event keep the current nickname and avatar. The avatar views switch
        // only once the new image has loaded.
        if (!TextUtils.isEmpty(event.name)) {
            nickText.setText(event.name);
        }
        if (!TextUtils.isEmpty(event.headUrl)) {
            Glide.with(netHeader)
                    .load(event.headUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            netHeader.setVisibility(View.VISIBLE);
                            defaultHeader.setVisibility(View.GONE);
                            netHeader.setImageDrawable(resource);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindWxQqEvent event) {
        // Types 7 and 3 hide the binding row; any other stored value shows it.
        int userType = PrefHelper.getSpInt(PrefHelper.getUserSp(), AppConfig.Cache.USER_PHONE_ACCOUNT);
        if (bindWxQqGroup != null) {
            if (userType == 7 || userType == 3) {
                bindWxQqGroup.setVisibility(View.GONE);
            } else {
                bindWxQqGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateFirstChargeBanner(PayDescEntity desc) {
        // The banner needs two things: the enjoyment flag must be true, and the user must not be
        // VIP. If either fails, the banner hides whatever desc holds.
        boolean showVip = PrefHelper.getBoolean(AppConfig.Cache.CAN_ENJOYMENT_FIRST_CHARGE, false);
        if (UserHelper.isVip() || !showVip) {
            vipPriceTipGroup.setVisibility(View.GONE);
        } else {
            // A null argument falls back to the cached JSON config, which is read with an
            // empty-string default.
            if (desc == null) {
                desc = JsonUtils.parse(PrefHelper.getString(AppConfig.Cache.FIRST_CHARGE_CONFIG, ""), PayDescEntity.class);
            }
            if (desc != null) {
                // The mine field is rendered as HTML. A null config or an empty mine string hides
                // the group instead of showing an empty banner.
                if (!TextUtils.isEmpty(desc.mine)) {
                    vipPriceTipGroup.setVisibility(View.VISIBLE);
                    vipPriceTipText.setText(Html.fromHtml(desc.mine));
                } else {
                    vipPriceTipGroup.setVisibility(View.GONE);
                }
            } else {
                vipPriceTipGroup.setVisibility(View.GONE);
            }
        }
    }

    private void updateAssetDisplay() {
        boolean isEyeOpen = PrefHelper.getBoolean(
                AppConfig.Cache.PROPERTY_EYE_OPEN, true);
        // When the eye is closed, all three amounts are masked with asterisks; the totals
        // themselves stay unchanged.
        if (isEyeOpen) {
            eyeIcon.setImageResource(R.drawable.icon_eye_open);
            assetsText.setText(FormatUtils.formatMoney(assetTotal));
            // The liability sum is stored as a negative number, so its absolute value is shown;
            // -70 is displayed as 70.
            liabilitiesText.setText(FormatUtils.formatMoney(Math.abs(liabilityTotal)));
            // The liability sum is negative, so adding it to assets gives net worth; 80 + (-50) =
            // 30.
            netWorthText.setText(FormatUtils.formatMoney(assetTotal + liabilityTotal));
        } else {
            eyeIcon.setImageResource(R.drawable.icon_eye_close);
            assetsText.setText("*****");
            liabilitiesText.setText("*****");
            netWorthText.setText("*****");
        }
    }
}
