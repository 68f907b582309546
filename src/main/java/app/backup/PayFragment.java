/*
 * Drives the membership purchase screen: it loads price tiers and payment methods, lets the user
 * pick one of each, then starts payment through PayClient. Each data set comes from a cached JSON
 * string in PrefHelper if that parses with a SUCCESS code, otherwise from a PayRepository request.
 * Tiers pass through filterAndShowPrices into PayAdapter, whose selection listener stores the tier
 * and refreshes the method rows and the agreement tip. Payment needs the host to supply the button
 * through setPayTextView, and needs both priceLoaded and typeLoaded. After payment,
 * PayVipQueryCallback checks VIP status and either closes the activity or reports the result,
 * holding toasts until the fragment resumes.
 */
package app.backup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.pay.base.IPayCallback;
import com.melvetro.pay.base.PayType;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.dialog.ThemeVipDialog;
import com.melvetro.sbookkeeping.entity.BaseEntity;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.pay.PayAdapter;
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity;
import com.melvetro.sbookkeeping.pay.entity.PayTypeRespEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.login.base.repository.bean.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通
 */
public final class PayFragment extends BaseFragment3
{
    private PayAdapter adapter;
    
    /**
     * Pay button owned by the host. It must be set before onViewCreated, because the click
     * listener is attached there only when this is non-null.
     */
    private TextView   tvToPay;
    
    /**
     * Rows for the first and second entries of typeList. Any entries after the second get no row
     * and cannot be chosen.
     */
    private ViewGroup vgPay1;
    
    private ViewGroup vgPay2;
    
    private TextView tvPay1;
    
    private TextView tvPay2;
    
    private TextView tvVipTip;
    
    /**
     * True when the selected tier has type 5. It hides the row labelled 微信 and appends the
     * auto-renew agreement link to the tip.
     */
    private boolean isSelectSeriesPay;
    
    /**
     * Tiers from the last successful price response, narrowed by reassignment in
     * filterAndShowPrices. A tier removed by a filter stays out until a new response replaces the
     * list.
     */
    private List<PayRespEntity.PayItemEntity> allPriceList;
    
    private List<? extends PayTypeRespEntity.PayTypeEntity> typeList;
    
    private int selectedPriceId;
    
    @NonNull
    private String selectedPriceValue = "";
    
    /**
     * Id of the chosen typeList entry. When paying, the value 1 maps to PayType.Wx and any other
     * value maps to PayType.AliPay.
     */
    private int selectedPayTypeId;
    
    /**
     * Tip from the payment-type response. While it is empty, setupTipText returns early, so the
     * tip stays blank until the types have loaded.
     */
    @NonNull
    private String tipText = "";
    
    /**
     * Set only by a response that passes handlePriceResponse. Tier selection and the pay button do
     * nothing useful until it is true.
     */
    private boolean priceLoaded;
    
    private boolean typeLoaded;
    
    /**
     * Follows onResume and onPause, so that query results arriving in the background go into
     * tempShowText instead of a toast.
     */
    private boolean resumed;
    
    /**
     * Pending message shown and cleared by the next onResume. A later result overwrites an earlier
     * one that is still pending.
     */
    private String  tempShowText;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay;
    }
    
    public final void setPayTextView(@NonNull TextView payTv) {
        tvToPay = payTv;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so a VipEvent is handled even while the
        // fragment is paused.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NonNull VipEvent event) {
        // When the user becomes VIP, 开通 is replaced with 续费 in the button text. The tiers are also
        // filtered again, which drops the first-charge tiers 6 and 7.
        if (event.isVip) {
            if (tvToPay != null) {
                String textBtn = tvToPay.getText().toString();
                textBtn = textBtn.replace("开通", "续费");
                tvToPay.setText(textBtn);
            }
            if (allPriceList != null) {
                filterAndShowPrices();
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (tempShowText != null) {
            ToastUtils.Companion.show(tempShowText);
            tempShowText = null;
        }
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置RecyclerView
        RecyclerView rv = view.findViewById(R.id.recycler_view);
        vgPay1 = view.findViewById(R.id.vg_pay1);
        vgPay2 = view.findViewById(R.id.vg_pay2);
        ImageView ivPay1 = view.findViewById(R.id.iv_pay1);
        ImageView ivPay2 = view.findViewById(R.id.iv_pay2);
        tvPay1 = view.findViewById(R.id.tv_pay1);
        tvPay2 = view.findViewById(R.id.tv_pay2);
        tvVipTip = view.findViewById(R.id.tv_vip_tip);
        rv.setLayoutManager(new LinearLayoutManager(BookKeepingApp.appContext,
                                                    RecyclerView.HORIZONTAL,
                                                    false));
        rv.setItemAnimator(null);
        adapter = new PayAdapter(new ArrayList<>());
        if (adapter != null) {
            adapter.setItemSelectListener(it -> {
                // Selections are ignored until prices load. For a tier priced 30, a non-VIP user
                // sees ¥30立即开通 on the button.
                if (!priceLoaded) {
                    return;
                }
                if (tvToPay != null) {
                    tvToPay.setText("¥" + it.price + (UserHelper.isVip() ? "立即续费" : "立即开通"));
                }
                selectedPriceId = it.id;
                selectedPriceValue = it.price;
                // Type 5 is the series tier requested below. Each selection re-runs the method-row
                // logic and rebuilds the tip.
                isSelectSeriesPay = it.type == 5;
                refreshPayTypeSelection();
                setupTipText();
            });
        }
        rv.setAdapter(adapter);
        boolean isAllRequest = true;
        // A cached response is used only if it parses and reports SUCCESS. A parse error, another
        // code, or an empty cache falls through to the network request.
        String json = PrefHelper.getString(AppConfig.Cache.PAY_PRICE_DATA_CACHE, "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new PayRespTypeToken().getType();
            BaseEntity<PayRespEntity> response;
            try {
                response = new Gson().fromJson(json, type);
            } catch (JsonParseException e) {
                response = null;
            }
            if (response != null && response.code == AppConfig.Http.SUCCESS) {
                handlePriceResponse(response);
                isAllRequest = false;
            }
        }
        if (isAllRequest) {
            // 请求数据
            List<Integer> integers = new ArrayList<>();
            // Renew mode requests only tier 8. Otherwise tiers 1, 5, 6 and 7 are requested, and
            // filterAndShowPrices may later remove some of them.
            if (UserHelper.isRenewMode()) {
                integers.add(8);
            } else {
                integers.add(1);
                integers.add(5); //包括系列会员这个档次
                integers.add(6);
                integers.add(7);
            }
            // bindToLifecycle ties the request to this fragment's lifecycle. A failure only shows
            // a toast and leaves priceLoaded false, so the pay button then reports 数据异常.
            PayRepository.Companion
               .requestPayPrice(integers, 2)
               .compose(bindToLifecycle())
               .subscribe(it -> {
                   handlePriceResponse(it);
               }, it -> {
                   ToastUtils.Companion.show("请求失败");
               });
        }
        if (vgPay1 != null) {
            vgPay1.setOnClickListener(v -> {
                // Row clicks are ignored until types load. After that, a click stores the entry id
                // and moves the selected state to this row's icon. handlePayTypeResponse and
                // refreshPayTypeSelection select rows in code through performClick.
                if (!typeLoaded) {
                    return;
                }
                selectedPayTypeId = typeList.get(0).id;
                ivPay1.setSelected(true);
                ivPay2.setSelected(false);
            });
        }
        if (vgPay2 != null) {
            vgPay2.setOnClickListener(v -> {
                if (!typeLoaded) {
                    return;
                }
                selectedPayTypeId = typeList.get(1).id;
                ivPay1.setSelected(false);
                ivPay2.setSelected(true);
            });
        }
        isAllRequest = true;
        // Payment types use the same cache-or-request steps as the prices above.
        json = PrefHelper.getString(AppConfig.Cache.PAY_TYPE_DATA_CACHE, "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new PayTypeRespTypeToken().getType();
            BaseEntity<PayTypeRespEntity> response;
            try {
                response = new Gson().fromJson(json, type);
            } catch (JsonParseException e) {
                response = null;
            }
            if (response != null && response.code == AppConfig.Http.SUCCESS) {
                handlePayTypeResponse(response);
                isAllRequest = false;
            }
        }
        if (isAllRequest) {
            PayRepository.Companion
               .requestPayType()
               .compose(bindToLifecycle())
               .subscribe(it -> {
                   handlePayTypeResponse(it);
               }, it -> {
                   ToastUtils.Companion.show("请求失败");
               });
        }
        if (tvToPay != null) {
            tvToPay.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (priceLoaded && typeLoaded) {
                    // A user who is not logged in is sent to login, and the click stops here. On
                    // login success the click is replayed on the main handler, so payment
                    // continues with the same tier and method.
                    if (!UserHelper.isLogin()) {
                        UserHelper.login(new UserHelper.ILoginCallback()
                        {
                            @Override
                            public void loginSuccess(UserInfo userInfo) {
                                BookKeepingApp.mainHandler.post(() -> {
                                    if (tvToPay != null) {
                                        tvToPay.performClick();
                                    }
                                });
                            }
                            
                            @Override
                            public void loginFail() {
                            
                            }
                            
                            @Override
                            public void syncStart() {
                            
                            }
                            
                            @Override
                            public void syncProgress(int progress) {
                            
                            }
                        }, (BaseActivity) this.getActivity());
                        return;
                    }
                    // Passes the user's token, the tier id, the price string and the chosen method
                    // to PayClient. The loading dialog covers only the pre-pay step. A successful
                    // payment shows a second dialog and starts the VIP query.
                    PayClient.create(UserHelper.getToken()).setPrice(selectedPriceId, selectedPriceValue)
                                     .setPayType(selectedPayTypeId == 1 ? PayType.Wx : PayType.AliPay)
                                     .setActivity(getActivity())
                                     .setCallback(new IPayCallback()
                                     {
                                         @Override
                                         public void onPrePayStart() {
                                             showLoadingDialog2("");
                                         }
                                         
                                         @Override
                                         public void onPrePaySuccess() {
                                             hideLoadingDialog();
                                         }
                                         
                                         @Override
                                         public void onPrePayFailure(int errCode, @Nullable String errMsg) {
                                             hideLoadingDialog();
                                             if (errMsg != null) {
                                                 ToastUtils.Companion.show(errMsg);
                                             }
                                         }
                                         
                                         @Override
                                         public void onPaySuccess() {
                                             ToastUtils.Companion.show("支付成功");
                                             // This dialog stays up until the VIP query answers,
                                             // and each PayVipQueryCallback branch hides it.
                                             showLoadingDialog2("查询状态中...");
                                             UserHelper
                                                 .queryVip(new PayVipQueryCallback(PayFragment.this));
                                         }
                                         
                                         @Override
                                         public void onPayCancel() {
                                         
                                         }
                                         
                                         @Override
                                         public void onPayFailure(int errCode, @Nullable String errMsg) {
                                             if (errMsg != null) {
                                                 ToastUtils.Companion.show(errMsg);
                                             }
                                         }
                                     })
                                     .pay();
                } else {
                    // Reached when either response failed or was rejected, so there is no tier or
                    // method to pay with.
                    ToastUtils.Companion.show("数据异常");
                }
            });
        }
    }
    
    private void handlePriceResponse(BaseEntity<PayRespEntity> response) {
        // Accepts only a SUCCESS code with a non-empty tier list. Anything else shows 参数错误 and
        // leaves priceLoaded unchanged.
        if (response.code == AppConfig.Http.SUCCESS) {
            if (response.data.dataCommoditySid != null && !response.data.dataCommoditySid.isEmpty()) {
                priceLoaded = true;
                allPriceList = response.data.dataCommoditySid;
                filterAndShowPrices();
                return;
            }
        }
        ToastUtils.Companion.show("参数错误");
    }
    
    private void handlePayTypeResponse(BaseEntity<PayTypeRespEntity> response) {
        if (response.code == AppConfig.Http.SUCCESS) {
            // A SUCCESS response with an empty method list is rejected with the same 参数错误 toast.
            if (!response.data.payTypeConfig.isEmpty()) {
                typeLoaded = true;
                typeList = response.data.payTypeConfig;
                tipText = response.data.payResultSucess;
                setupTipText();
                final int size = typeList.size();
                // Only indices 0 and 1 are handled. Each of those rows is made visible and
                // labelled with the entry name.
                for (int i = 0; i < size; i++) {
                    String name = typeList.get(i).name;
                    if (i == 0) {
                        if (vgPay1 != null) {
                            vgPay1.setVisibility(View.VISIBLE);
                        }
                        if (tvPay1 != null) {
                            tvPay1.setText(name);
                        }
                    }
                    if (i == 1) {
                        if (vgPay2 != null) {
                            vgPay2.setVisibility(View.VISIBLE);
                        }
                        if (tvPay2 != null) {
                            tvPay2.setText(name);
                        }
                    }
                }
                // Applies the current tier's rule here as well as in refreshPayTypeSelection,
                // because the price response may be handled before the types. For a series tier,
                // the row labelled 微信 is hidden and the other row is selected. For any other tier,
                // the first row is selected.
                if (isSelectSeriesPay) {
                    if ("微信".equals(String.valueOf(tvPay1 == null ? null : tvPay1.getText()))) {
                        if (vgPay1 != null) {
                            vgPay1.setVisibility(View.GONE);
                        }
                        if (vgPay2 != null) {
                            vgPay2.performClick();
                        }
                    }
                    if ("微信".equals(String.valueOf(tvPay2 == null ? null : tvPay2.getText()))) {
                        if (vgPay2 != null) {
                            vgPay2.setVisibility(View.GONE);
                        }
                        if (vgPay1 != null) {
                            vgPay1.performClick();
                        }
                    }
                } else {
                    if (vgPay1 != null) {
                        vgPay1.performClick();
                    }
                }
                return;
            }
        }
        ToastUtils.Companion.show("参数错误");
    }
    
    /**
     * Runs on each tier selection. A series tier hides the row labelled 微信 and selects the other
     * row. Any other tier shows both rows and selects the 微信 row, checking the first row before
     * the second. Before types load, these performClick calls do nothing, because the row handlers
     * return early.
     */
    private void refreshPayTypeSelection() {
        if (isSelectSeriesPay) {
            if ("微信".equals(String.valueOf(tvPay1 == null ? null : tvPay1.getText()))) {
                if (vgPay1 != null) {
                    vgPay1.setVisibility(View.GONE);
                }
                if (vgPay2 != null) {
                    vgPay2.performClick();
                }
            }
            if ("微信".equals(String.valueOf(tvPay2 == null ? null : tvPay2.getText()))) {
                if (vgPay2 != null) {
                    vgPay2.setVisibility(View.GONE);
                }
                if (vgPay1 != null) {
                    vgPay1.performClick();
                }
            }
        } else {
            if (vgPay1 != null) {
                vgPay1.setVisibility(View.VISIBLE);
            }
            if (vgPay2 != null) {
                vgPay2.setVisibility(View.VISIBLE);
            }
            if ("微信".equals(String.valueOf(tvPay1 == null ? null : tvPay1.getText()))) {
                if (vgPay1 != null) {
                    vgPay1.performClick();
                }
            } else if ("微信".equals(String.valueOf(tvPay2 == null ? null : tvPay2.getText()))) {
                if (vgPay2 != null) {
                    vgPay2.performClick();
                }
            }
        }
    }
    
    private void setupTipText() {
        if (tipText.isEmpty()) {
            return;
        }
        String tip = tipText;
        if (isSelectSeriesPay) {
            // Only a series tier adds the auto-renew agreement title, so its link appears only for
            // type 5.
            tip += "《自动续费服务协议》";
        }
        SpannableString spannableString = new SpannableString(tip);
        // indexOf finds where each bracketed title starts. The span lengths 8 and 10 are the
        // character counts of 《会员服务协议》 and 《自动续费服务协议》, brackets included.
        int start = tip.indexOf("《会员服务协议》");
        int start2 = tip.indexOf("《自动续费服务协议》");
        MemberAgreementSpan span1 = new MemberAgreementSpan();
        AutoRenewAgreementSpan span2 = new AutoRenewAgreementSpan();
        //改变选中文字的颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2B2D3B"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#2B2D3B"));
        // Each title gets a color span and a clickable span over the same range. The color is
        // needed because both clickable spans skip ClickableSpan's default link styling.
        spannableString.setSpan(colorSpan, start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span1, start, start + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (isSelectSeriesPay) {
            spannableString.setSpan(colorSpan2,
                                    start2,
                                    start2 + 10,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span2,
                                    start2,
                                    start2 + 10,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (tvVipTip != null) {
            // LinkMovementMethod routes taps to the clickable spans. The fully transparent
            // highlight keeps tapped text from being tinted.
            tvVipTip.setMovementMethod(LinkMovementMethod.getInstance());
            tvVipTip.setHighlightColor(Color.parseColor("#00000000"));
            tvVipTip.setText(spannableString);
        }
    }
    
    private void filterAndShowPrices() {
        // Removes series tier 5 and tier 7 when the Alipay package is not installed or series
        // payment is disabled.
        if (!ClockUtils.isAppInstalled(BookKeepingApp.appContext, "com.eg.android.AlipayGphone")
            || UserHelper.isSeriesPayDisabled()) {
            //支付宝限制逻辑
            allPriceList = CollectionsKt.toMutableList(CollectionsKt.filter(allPriceList, it -> {
                return it.type != 5 && it.type != 7;
            }));
        }
        // Then removes tiers 6 and 7 for VIP users or users without the first-charge flag. For
        // example, a VIP with Alipay installed and series payment allowed goes from tiers 1, 5, 6,
        // 7 to tiers 1 and 5.
        boolean canEnjoyFirstCharge = PrefHelper.getBoolean(AppConfig.Cache.CAN_ENJOYMENT_FIRST_CHARGE, false);
        if (UserHelper.isVip() || !canEnjoyFirstCharge) {
            //会员或不能享受首充时不显示首充档次
            allPriceList = CollectionsKt.toMutableList(CollectionsKt.filter(allPriceList, it -> {
                return it.type != 6 && it.type != 7;
            }));
        }
        if (adapter != null) {
            adapter.setList(allPriceList);
        }
        // Selects the first remaining tier, but only when at least one tier is left.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.selectItem(0);
        }
    }
    
    /**
     * Handles the VIP status query made after a successful payment. It holds a reference to the
     * fragment to hide its dialog and report the result.
     */
    public static final class PayVipQueryCallback implements UserHelper.IQueryVipCallback
    {
        
        public final PayFragment fragment;
        
        public PayVipQueryCallback(PayFragment fragment) {
            this.fragment = fragment;
        }
        
        @Override
        public void isVip(long vipEndTime) {
            // In renew mode the cached price list is cleared, so the next time this screen opens
            // it requests the tiers again.
            if (UserHelper.isRenewMode()) {
                //清掉价格档次缓存
                PrefHelper.putString(AppConfig.Cache.PAY_PRICE_DATA_CACHE, "");
            }
            AnalyticsTracker.track("充值成功");
            // The loading dialog is hidden and the VIP dialog shown only if the activity is still
            // alive. Dismissing the VIP dialog finishes the activity.
            if (ActivityUtils.isAlive(fragment.getActivity())) {
                fragment.hideLoadingDialog();
                ThemeVipDialog dialog = new ThemeVipDialog(fragment.getActivity(), null);
                dialog.setOnDismissListener((dialog1) -> {
                    //关闭界面
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                });
                dialog.show();
            }
        }
        
        @Override
        public void notVip() {
            fragment.hideLoadingDialog();
            // If the fragment is not resumed, the message waits in tempShowText until onResume.
            if (fragment.resumed) {
                ToastUtils.Companion.show("还未查询到VIP信息，可稍后再查询");
            } else {
                fragment.tempShowText = "还未查询到VIP信息，可稍后再查询";
            }
        }
        
        @Override
        public void error() {
            fragment.hideLoadingDialog();
            // Same rule as notVip: toast now if resumed, otherwise keep the message for onResume.
            if (fragment.resumed) {
                ToastUtils.Companion.show("查询失败");
            } else {
                fragment.tempShowText = "查询失败";
            }
        }
    }
    
    public void noOp() {
    
    }
}
