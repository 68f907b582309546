/*
 * Shows a pay page for one auto-renewing VIP item, which is read as JSON from PrefHelper, and
 * counts down to an end time that is also cached there. onViewInitialized loads the item and
 * closes the page if parsing gives null. It then starts a one-second Rx interval that updates the
 * countdown text and disables the open button once time runs out, and it wires up the click
 * handlers. onPayClick requires the protocol checkbox and a login, then hands the item's id and
 * price to PayClient for Alipay, and on success queries VIP status through UserHelper. Results
 * that arrive while the page is paused are held in mTempShowTxt and shown on the next onResume.
 */
package com.melvetro.sbookkeeping.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.backup.BundleBuilder
import app.backup.AppConfig
import app.backup.ClickUtils
import app.backup.DimenUtils
import app.backup.JsonUtils
import app.backup.RxDisposeUtils
import app.backup.PrefHelper
import app.backup.StatusBarUtils
import app.backup.ScreenUtils
import app.backup.ToastUtils
import app.backup.PayClient
import app.backup.ActivityUtils

import com.melvetro.pay.base.IPayCallback
import com.melvetro.pay.base.PayType
import com.melvetro.sbookkeeping.BookKeepingApp
import com.melvetro.sbookkeeping.R
import com.melvetro.sbookkeeping.base.BaseActivity
import com.melvetro.sbookkeeping.browser.WebViewActivity
import com.melvetro.sbookkeeping.browser.WebViewFragment
import com.melvetro.sbookkeeping.dialog.ThemeVipDialog
import com.melvetro.sbookkeeping.event.HasSeriesPayEvent
import com.melvetro.sbookkeeping.event.SeriesPaySuccessEvent
import com.melvetro.sbookkeeping.helper.UserHelper
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Pay page for the series (auto-renewing) VIP item, with a countdown until the offer expires.
 */
class SeriesPayActivity : BaseActivity() {

    /**
     * Countdown subscription; disposed when the time reaches zero and again in onDestroy.
     */
    private var mDisposable: Disposable? = null

    /**
     * Set only by toggleProtocolChecked; onPayClick refuses to pay while it is false.
     */
    private var protocalChecked = false

    /**
     * Later code uses this with !!, which holds only once the parse in onViewInitialized has
     * succeeded.
     */
    private var mItem: PayRespEntity.PayItemEntity? = null

    /**
     * True between onResume and onPause; the VIP query callbacks read it to choose between
     * toasting now and deferring the message.
     */
    private var mIsResume = false

    // Message to show once the page is resumed again
    private var mTempShowTxt: String? = null

    @SuppressLint("CheckResult")
    override fun onViewInitialized() {

        val str = PrefHelper.getString(AppConfig.Cache.SERIES_PAY_ITEM, "")

        mItem = JsonUtils.parse(str, PayRespEntity.PayItemEntity::class.java)

        // Without an item there is no id or price to pay with, so the page closes before any view
        // is set up.
        if (mItem == null) {
            finish()
            return
        }

        val activity = this

        StatusBarUtils.adjustStatusBarView(findViewById(R.id.status_bar_helper))

        findViewById<ImageView>(R.id.iv_top_bg).let {
            val layoutParams = it.layoutParams
            // Height is the status bar height plus 434dp converted to pixels.
            layoutParams.height = ScreenUtils.getStatusBarHeight(this) + DimenUtils.dp2px(434f)
            it.layoutParams = layoutParams
        }


        findViewById<TextView>(R.id.tv_open_vip).let {
            it.text = "${mItem!!.price}元立即开通"
            // The -1 default when nothing is cached is never later than the current time, so that
            // case takes the expired branch.
            val serverEndTime: Long = PrefHelper.getLong(AppConfig.Cache.SERIES_PAY_END_TIME, -1);
            val nowTime = System.currentTimeMillis()
            if (serverEndTime > nowTime) {
                // The remaining milliseconds sit in a mutable box so the doOnNext lambda can
                // decrease them on each tick.
                val countDownEndTime = Ref.LongRef()
                countDownEndTime.element = serverEndTime - nowTime
                // With zero initial delay the first tick comes at once, then one per second. The
                // count of Integer.MAX_VALUE means in practice it stops only when disposed.
                mDisposable = Observable.intervalRange(0, Integer.MAX_VALUE.toLong(), 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        // The decrement happens before display. With 5500 ms left, the first tick
                        // leaves 4500 and shows 00:00:04; after ticks at 3500, 2500, 1500 and 500,
                        // the next goes to -500 and the offer shows as expired.
                        countDownEndTime.element -= 1000
                        if (countDownEndTime.element < 0) {
                            // Disposing stops further ticks; disabling the button keeps the
                            // expired offer from being bought.
                            RxDisposeUtils.dispose(mDisposable)
                            findViewById<TextView>(R.id.tv_open_vip).isEnabled = false
                            findViewById<TextView>(R.id.tv_count_down).text = "新人礼已失效"
                        } else {
                            findViewById<TextView>(R.id.tv_count_down).text =
                                "新人礼于${timeConversion((countDownEndTime.element / 1000).toInt())}后失效"
                        }
                    }
                    .doOnError {
                        ignoreError(it)
                    }
                    .subscribe()
            } else {
                // End time missing or already past: show the expired state at once and start no
                // timer.
                findViewById<TextView>(R.id.tv_open_vip).isEnabled = false
                findViewById<TextView>(R.id.tv_count_down).text = "新人礼已失效"
            }
        }


        findViewById<LinearLayout>(R.id.vg_jump_other_vip).setOnClickListener {
            // Opens PayActivity on top of this page without finishing it.
            openPayActivity(activity, it)
        }


        findViewById<TextView>(R.id.tv_vip_protocal).setOnClickListener {
            openMembershipProtocol(it)
        }

        findViewById<TextView>(R.id.tv_series_vip_protocal).setOnClickListener {
            openAutoRenewProtocol(it)
        }

        findViewById<ImageView>(R.id.iv_checked).setOnClickListener {
            toggleProtocolChecked(activity, it)
        }

        findViewById<TextView>(R.id.tv_open_vip).setOnClickListener {
            onPayClick(activity, it)
        }
    }


    override fun performDataRequest() {
        // Fills the description and price from the item parsed in onViewInitialized.
        findViewById<TextView>(R.id.tv_desc).text = mItem!!.description
        findViewById<TextView>(R.id.tv_pay_money).text = "¥ ${mItem!!.price}"
    }

    private fun ignoreError(throwable: Throwable) {}


    private fun openPayActivity(activity: SeriesPayActivity, view: View) {
        val intent = Intent(activity, PayActivity::class.java)
        activity.startActivity(intent)
    }


    private fun openMembershipProtocol(view: View) {
        val bundle = BundleBuilder.create()
            .put("URL", AppConfig.Url.VIP_PROTOCOL)
            .put("Title", "会员服务协议")
        // Title and URL travel in the bundle; the web page is started from the application
        // context.
        WebViewActivity.start(BookKeepingApp.appContext, WebViewFragment::class.java, bundle.build())
    }


    private fun openAutoRenewProtocol(view: View) {
        val bundle = BundleBuilder.create()
            .put("URL", AppConfig.Url.SERIES_VIP_PROTOCOL)
            .put("Title", "自动续费服务协议")
        WebViewActivity.start(BookKeepingApp.appContext, WebViewFragment::class.java, bundle.build())
    }


    /**
     * Flips the flag and swaps the checkbox image so the two always match.
     */
    private fun toggleProtocolChecked(activity: SeriesPayActivity, view: View) {
        if (activity.protocalChecked) {
            activity.protocalChecked = false
            activity.findViewById<ImageView>(R.id.iv_checked).setImageResource(R.drawable.icon_series_pay_check_normal)
        } else {
            activity.protocalChecked = true
            activity.findViewById<ImageView>(R.id.iv_checked).setImageResource(R.drawable.icon_series_pay_checked)
        }
    }


    private fun onPayClick(activity: SeriesPayActivity, view: View) {
        // Rapid repeat taps are dropped before any other check.
        if (ClickUtils.isFastClick()) return
        if (!activity.protocalChecked) {
            ToastUtils.show("请先同意相关协议")
            return
        }
        if (!UserHelper.isLogin()) {
            // Starts login and stops here; the user must tap again once logged in.
            UserHelper.login(null, activity, false)
            return
        }
        // Builds the payment from the item's id and price, fixed to Alipay, and pay() starts it;
        // the callbacks below manage the loading dialog and the results.
        PayClient.create(UserHelper.getUserId())
            .setPrice(mItem!!.id, mItem!!.price)
            .setPayType(PayType.AliPay)
            .setActivity(activity)
            .setCallback(object : IPayCallback {


                override fun onPrePayStart() {
                    showLoadingDialog("")
                }


                override fun onPrePayFailure(code: Int, s: String?) {
                    dismissLoadingDialog()
                    // A null message still dismisses the dialog but shows no toast.
                    if (s == null) {
                        return
                    }
                    ToastUtils.show(s)
                }


                override fun onPrePaySuccess() {
                    dismissLoadingDialog()
                }


                override fun onPaySuccess() {
                    ToastUtils.show("支付成功")
                    // The loading dialog stays up until one of the three query callbacks dismisses
                    // it.
                    showLoadingDialog("查询状态中...")
                    UserHelper.queryVip(object : UserHelper.IQueryVipCallback {
                        override fun notVip() {
                            dismissLoadingDialog()
                            // While paused the message is stored and onResume shows it instead.
                            if (activity.mIsResume) {
                                ToastUtils.show("还未查询到VIP信息，可稍后再查询")
                            } else {
                                activity.mTempShowTxt = "还未查询到VIP信息，可稍后再查询"
                            }
                        }

                        override fun isVip(endDay: Long) {
                            // Posted before the alive check, so subscribers hear of the success
                            // even if this page has already been destroyed.
                            EventBus.getDefault().post(SeriesPaySuccessEvent())
                            if (!ActivityUtils.isAlive(activity)) {
                                return
                            }
                            dismissLoadingDialog()
                            val dialog = ThemeVipDialog(activity, object : ThemeVipDialog.IClickCallback {
                                override fun onConfirm() {
                                    activity.finish()
                                }
                            })
                            // Both confirming and dismissing the dialog close the page.
                            dialog.setOnDismissListener { activity.finish() }
                            dialog.show()
                        }

                        override fun error() {
                            dismissLoadingDialog()
                            if (activity.mIsResume) {
                                ToastUtils.show("查询失败")
                            } else {
                                activity.mTempShowTxt = "查询失败"
                            }
                        }
                    })
                }


                // Cancelling leaves the page as it is, with no message.
                override fun onPayCancel() {}


                override fun onPayFailure(code: Int, s: String) {
                    ToastUtils.show(s)
                }
            }).pay()
    }


    // Formats a number of seconds as HH:mm:ss
    private fun timeConversion(second: Int): String {
        // Example: 3725 gives temp 125, h 1, d 2, s 5, so "01:02:05". 59 takes the else branch
        // with d 0, s 59, giving "00:00:59". Here d holds minutes, and hours are not split into
        // days.
        var value: Int = second
        var h = 0
        var d = 0
        var s = 0
        val temp: Int = value % 3600
        if (value >= 3600) {
            h = value / 3600
            if (temp != 0) {
                if (temp >= 60) {
                    d = temp / 60
                    if (temp % 60 != 0) {
                        s = temp % 60
                    }
                } else {
                    s = temp
                }
            }
        } else {
            d = value / 60
            if (value % 60 != 0) {
                s = value % 60
            }
        }

        // Each field below 10 gets a leading zero; hours of 100 or more print in full.
        return "${if (h < 10) "0$h" else "$h"}:" +
                "${if (d < 10) "0$d" else "$d"}:" +
                (if (s < 10) "0$s" else "$s")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with the unregister in onDestroy and is what lets onEvent
        // receive events.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the ticks from touching views after the page is gone.
        RxDisposeUtils.dispose(mDisposable)
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // From here the query callbacks defer their messages instead of toasting.
        mIsResume = false
    }

    override fun onResume() {
        super.onResume()
        mIsResume = true
        // Shows a deferred query message once, then clears it so it does not repeat.
        mTempShowTxt?.let {
            ToastUtils.show(it)
            mTempShowTxt = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: HasSeriesPayEvent) {
        ToastUtils.show("您已经参加过该活动")
        finish()
    }

    override fun provideContentView(): Int = R.layout.activity_series_pay
}
