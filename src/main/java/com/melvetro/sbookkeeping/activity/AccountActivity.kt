/*
 * Shows and edits the signed-in user's profile, and handles logout and account cancellation. The
 * profile covers avatar, nickname, gender, birthday and bound phone. Values are read from
 * UserHelper on setup, and each edit is sent through BeeLoginAssistant; on success the value is
 * written back to UserHelper. Logout and cancellation both reset the local database through
 * BookKeepingRepository to a self member, a default book and the default classifies, then clear
 * login state, post LogoutEvent and finish. The activity is registered on EventBus between
 * onCreate and onDestroy, so nickname changes made elsewhere arrive through onEvent.
 */
package com.melvetro.sbookkeeping.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.backup.CloudApi
import app.backup.BookKeepingRepository
import app.backup.AppConfig
import androidx.core.content.ContextCompat
import app.backup.DimenUtils
import app.backup.PermissionDialogs
import app.backup.PrefHelper
import app.backup.CalendarHelper
import app.backup.ThemeColors
import app.backup.ThemeManager
import app.backup.ToastUtils
import com.melvetro.login.BeeLoginAssistant
import com.melvetro.login.api.IAvatarChangeCallback
import com.melvetro.login.api.IBirthUploadCallback
import com.melvetro.login.api.ISexUploadCallback
import com.melvetro.login.main.cancellation.CancellationFragment
import com.melvetro.sbookkeeping.R
import com.melvetro.sbookkeeping.dialog.BindWxQqDialog
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog
import com.melvetro.sbookkeeping.entity.PeriodBillPickEntity
import com.melvetro.sbookkeeping.event.LogoutEvent
import com.melvetro.sbookkeeping.event.ModifyPersonInfoEvent
import com.melvetro.sbookkeeping.helper.UserHelper
import com.melvetro.sbookkeeping.widget.round.RoundedImageView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Calendar

class AccountActivity : BaseThemeActivity() {

    /**
     * Built on the first tap of the birthday row and reused afterwards, so the year/month/day
     * lists are computed once per activity instance.
     */
    private var datePickerView: OptionsPickerView<PeriodBillPickEntity>? = null
    /**
     * Set to true once a logout attempt finds data that has not been backed up. From then on,
     * logout() re-checks the backup state itself and uses LogoutSubscriber instead of
     * LogoutFallbackSubscriber.
     */
    var interceptLogout = false

    override fun provideContentView(): Int {
        return R.layout.activity_account
    }

    /**
     * Nothing to request; every shown value comes from UserHelper in onViewInitialized.
     */
    override fun performDataRequest() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onEvent to receive ModifyPersonInfoEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ModifyPersonInfoEvent) {
        // Events with an empty name are ignored. This lets the avatar change below post
        // ModifyPersonInfoEvent("", url) without blanking the nickname shown here.
        if (!TextUtils.isEmpty(event.name)) {
            findViewById<TextView>(R.id.tv_nick_name)?.text = event.name
        }
    }

    override fun onViewInitialized() {
        // The default user icon is used both while loading and when the URL fails or is missing.
        Glide.with(findViewById<RoundedImageView>(R.id.iv_header))
            .load(UserHelper.getUserHeaderUrl())
            .placeholder(R.drawable.icon_theme_user_default)
            .error(R.drawable.icon_theme_user_default)
            .into(findViewById<RoundedImageView>(R.id.iv_header))

        findViewById<TextView>(R.id.tv_nick_name).text = UserHelper.getShowUserName()

        // Only theme 0 and themes numbered 101 or higher override the gender text colour; other
        // themes keep the layout's colour.
        if (ThemeManager.currentTheme() == 0 || ThemeManager.currentTheme() >= 101) {
            findViewById<TextView>(R.id.tv_male)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_gender2
                )
            )
            findViewById<TextView>(R.id.tv_female)?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_gender2
                )
            )
        }
        findViewById<TextView>(R.id.tv_male)?.setOnClickListener {
            // Tapping the gender that is already selected sends no request.
            if (findViewById<TextView>(R.id.tv_male).isSelected) {
                return@setOnClickListener
            }
            showLoadingDialog("")
            // Gender code 1 goes with tv_male and code 2 with tv_female, matching the switch on
            // getUserSex below. The local cache and styling change only after the server confirms.
            BeeLoginAssistant.uploadSex(1, UserHelper.getUserIdString(),
                object : ISexUploadCallback {
                    override fun onComplete(result: Int?) {
                        dismissLoadingDialog()
                        ToastUtils.show("修改成功")
                        UserHelper.setUserSex(1)
                        doMaleClickStyle()
                    }

                    override fun onError(code: Int, msg: String?) {
                        dismissLoadingDialog()
                        // A null error message closes the loading dialog silently.
                        if (msg != null) {
                            ToastUtils.show(msg)
                        }
                    }
                })
        }

        findViewById<TextView>(R.id.tv_female)?.setOnClickListener {
            if (findViewById<TextView>(R.id.tv_female).isSelected) {
                return@setOnClickListener
            }
            showLoadingDialog("")
            BeeLoginAssistant.uploadSex(2, UserHelper.getUserIdString(),
                object : ISexUploadCallback {
                    override fun onComplete(result: Int?) {
                        dismissLoadingDialog()
                        ToastUtils.show("修改成功")
                        UserHelper.setUserSex(2)
                        doFemaleClickStyle()
                    }

                    override fun onError(code: Int, msg: String?) {
                        dismissLoadingDialog()
                        if (msg != null) {
                            ToastUtils.show(msg)
                        }
                    }
                })
        }

        // Any cached value other than 1 or 2 leaves both gender buttons unselected.
        when (UserHelper.getUserSex()) {
            1 -> {
                findViewById<TextView>(R.id.tv_male)?.isSelected = true
                doMaleClickStyle()
            }
            2 -> {
                findViewById<TextView>(R.id.tv_female)?.isSelected = true
                doFemaleClickStyle()
            }
            else -> {
            }
        }

        val birthday = UserHelper.getUserBirthday()
        // A birthday of 0 is treated as unset and leaves the layout's default text.
        if (birthday != 0L) {
            findViewById<TextView>(R.id.tv_birthday)?.text = CalendarHelper.formatDate(birthday)
        }
        findViewById<LinearLayout>(R.id.vg_bind_phone).setOnClickListener {
            // A non-null result is the newly bound phone. The row is then disabled so the number
            // cannot be bound again from here.
            BeeLoginAssistant.bindPhone { result ->
                if (result != null) {
                    findViewById<LinearLayout>(R.id.vg_bind_phone).isEnabled = false
                    findViewById<TextView>(R.id.tv_phone).text = result
                    UserHelper.setUserPhone(result)
                }
            }
        }
        val phone = UserHelper.getUserPhone()
        // An empty cached phone keeps the row tappable and shows the unbound placeholder.
        if (phone.isEmpty()) {
            findViewById<LinearLayout>(R.id.vg_bind_phone).isEnabled = true
            findViewById<TextView>(R.id.tv_phone).text = "未绑定"
        } else {
            findViewById<LinearLayout>(R.id.vg_bind_phone).isEnabled = false
            findViewById<TextView>(R.id.tv_phone).text = phone
        }
        findViewById<LinearLayout>(R.id.vg_logoff).setOnClickListener {
            BeeLoginAssistant.cancellationAccount(
                supportFragmentManager,
                object : CancellationFragment.OnCancellationCallback {
                    // These are the same reset steps as LogoutSubscriber, but they run directly
                    // inside the cancellation callback rather than on the io scheduler.
                    override fun onSuccess() {
                        BookKeepingRepository.getInstance().clearAllTables()
                        BookKeepingRepository.getInstance().createSelfMember()
                        BookKeepingRepository.getInstance().createDefaultBook()
                        BookKeepingRepository.getInstance().importClassifiesQuietly("default_classify_new.json")
                        UserHelper.loggingIn = false
                        BeeLoginAssistant.logout()
                        UserHelper.logout()
                        EventBus.getDefault().post(LogoutEvent())
                        this@AccountActivity.finish()
                    }
                })
        }
        findViewById<TextView>(R.id.tv_logout).setOnClickListener {
            val isOnlyPhoneAccount = PrefHelper.getBoolean(
                PrefHelper.getDefaultPrefs(), AppConfig.Cache.IS_ONLY_PHONE_ACCOUNT, false
            )
            // Accounts flagged as phone-only get BindWxQqDialog instead of logging out.
            if (isOnlyPhoneAccount) {
                BindWxQqDialog(this, false).show()
            } else {
                // If unbacked data exists, a full backup is started and the user must tap logout
                // again later. interceptLogout makes that later attempt re-check before resetting
                // anything.
                if (BookKeepingRepository.getInstance().hasUnBackUpData()) {
                    interceptLogout = true
                    ToastUtils.show("还有数据未备份成功，请稍后再试")
                    CloudApi.backUpAll(UserHelper.getUserIdString(), 2, true)
                } else {
                    TwoButtonDialog.create(this)
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setContent("确认退出？")
                        .setClickListener(object : TwoButtonDialog.ClickListener {
                            override fun onConfirm(dialog: TwoButtonDialog?) {
                                logout()
                            }

                            override fun onCancel(dialog: TwoButtonDialog?) {}
                        })
                        .show()
                }
            }
        }

        findViewById<LinearLayout>(R.id.vg_change_avatar)?.setOnClickListener {
            // changeAvatar runs only from the block passed to requestStoragePermission.
            PermissionDialogs.requestStoragePermission(
                this, "用于图片选择和头像拍摄的上传，以便设置个性化的账号形象。"
            ) {
                BeeLoginAssistant.changeAvatar(UserHelper.getUserIdString(), object : IAvatarChangeCallback {
                    override fun onComplete(result: String?) {
                        if (result != null) {
                            UserHelper.setUserHeaderUrl(result)
                            Glide.with(findViewById<RoundedImageView>(R.id.iv_header)).load(result)
                                .into(findViewById<RoundedImageView>(R.id.iv_header))
                            ToastUtils.show("修改成功")
                            // The empty name makes this activity's onEvent skip the nickname,
                            // while other subscribers still receive the new avatar URL.
                            EventBus.getDefault().post(ModifyPersonInfoEvent("", result))
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        if (msg != null) {
                            ToastUtils.show(msg)
                        }
                    }
                })
                0
            }
        }
        findViewById<LinearLayout>(R.id.vg_change_nick)?.setOnClickListener {
            startActivity(Intent(this, ModifyNickActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.vg_change_birthday)?.setOnClickListener {
            if (datePickerView == null) {
                // The callback takes two kinds of input. -1 comes from the custom confirm button
                // (see bindBirthdayConfirm); any other value is the picked date in epoch
                // milliseconds, coming from the OnOptionsSelectListener in createPickView.
                datePickerView = createPickView(object : Function<Long, Int> {
                    override fun apply(v: Long): Int {
                        // -1 表示点击了确认按钮
                        if (v == -1L) {
                            // returnData makes the picker invoke its OnOptionsSelectListener. That
                            // listener calls this same function again with the real timestamp,
                            // which reaches the upload branch below.
                            datePickerView!!.returnData()
                            datePickerView!!.dismiss()
                            datePickerView!!.hide()
                        } else {
                            // The label changes before the upload finishes. UserHelper is updated
                            // only in onComplete, so on error the label and the cache can differ
                            // until the screen is rebuilt.
                            findViewById<TextView>(R.id.tv_birthday).text = CalendarHelper.formatDate(v)
                            showLoadingDialog("")
                            BeeLoginAssistant.uploadBrithDay(v, UserHelper.getUserIdString(),
                                object : IBirthUploadCallback {
                                    override fun onComplete(t: Long?) {
                                        dismissLoadingDialog()
                                        ToastUtils.show("修改成功")
                                        UserHelper.setUserBirthday(v)
                                    }

                                    override fun onError(code: Int, msg: String?) {
                                        dismissLoadingDialog()
                                        if (msg != null) {
                                            ToastUtils.show(msg)
                                        }
                                    }
                                })
                        }
                        return 1
                    }
                })
            }

            datePickerView?.show()
        }
    }

    /**
     * The interceptLogout path re-checks for unbacked data and, only when none is left, resets the
     * tables via LogoutSubscriber. The normal path lets LogoutFallbackSubscriber both check and
     * act, reporting 1 if a backup was started instead, or 2 once the tables were reset.
     */
    private fun logout() {
        if (interceptLogout) {
            if (BookKeepingRepository.getInstance().hasUnBackUpData()) {
                ToastUtils.show("还有数据未备份成功，请稍后再试")
            } else {
                // LogoutSubscriber emits 1 after its reset, so the success block below runs after
                // the database work done on the io thread.
                Flowable.create<Int>(LogoutSubscriber(), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            UserHelper.loggingIn = false
                            BeeLoginAssistant.logout()
                            UserHelper.logout()
                            EventBus.getDefault().post(LogoutEvent())
                            finish()
                        }, { t: Throwable ->
                            ToastUtils.show("发生错误")
                        })
            }
        } else {
            showLoadingDialog("退出中...")
            val logoutSubscriber = object : LogoutFallbackSubscriber() {}
            Flowable.create<Int>(logoutSubscriber, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        dismissLoadingDialog()
                        // Result 1 means a backup was started and nothing was reset. The flag
                        // makes the next attempt take the re-check path above.
                        if (result == 1) {
                            interceptLogout = true
                            ToastUtils.show("还有数据未备份成功，请稍后再试")
                        } else if (result == 2) {
                            UserHelper.loggingIn = false
                            BeeLoginAssistant.logout()
                            UserHelper.logout()
                            EventBus.getDefault().post(LogoutEvent())
                            finish()
                        }
                    }, { t: Throwable ->
                        dismissLoadingDialog()
                        ToastUtils.show("发生错误")
                    })
        }
    }

    /**
     * Marks male as selected: it gets the current theme's tint and zero margins, and female loses
     * its tint and gets a 1dp margin on every side. This makes the selected button sit larger than
     * the unselected one inside its FrameLayout.
     */
    private fun doMaleClickStyle() {
        findViewById<TextView>(R.id.tv_male).isSelected = true
        findViewById<TextView>(R.id.tv_male).backgroundTintList =
            ThemeColors.tintList(ThemeManager.currentTheme())
        var params = findViewById<TextView>(R.id.tv_male).layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        findViewById<TextView>(R.id.tv_male).layoutParams = params

        findViewById<TextView>(R.id.tv_female).isSelected = false
        findViewById<TextView>(R.id.tv_female).backgroundTintList = null
        params = findViewById<TextView>(R.id.tv_female).layoutParams as FrameLayout.LayoutParams
        val margin = DimenUtils.dpToPx(1f)
        params.setMargins(margin, margin, margin, margin)
        findViewById<TextView>(R.id.tv_female).layoutParams = params
    }

    /**
     * Mirror of doMaleClickStyle, with the two buttons' roles swapped.
     */
    private fun doFemaleClickStyle() {
        findViewById<TextView>(R.id.tv_male).isSelected = false
        findViewById<TextView>(R.id.tv_male).backgroundTintList = null
        var params = findViewById<TextView>(R.id.tv_male).layoutParams as FrameLayout.LayoutParams
        val margin = DimenUtils.dpToPx(1f)
        params.setMargins(margin, margin, margin, margin)
        findViewById<TextView>(R.id.tv_male).layoutParams = params

        findViewById<TextView>(R.id.tv_female).isSelected = true
        findViewById<TextView>(R.id.tv_female).backgroundTintList =
            ThemeColors.tintList(ThemeManager.currentTheme())
        params = findViewById<TextView>(R.id.tv_female).layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        findViewById<TextView>(R.id.tv_female).layoutParams = params
    }

    /**
     * Builds a three-level cascading picker from 1950 through today. The lists are parallel:
     * monthList[i] holds the months of yearList[i], and dayList[i][j] holds the days of
     * monthList[i][j]. The current year stops at the current month, and that month stops at today.
     * For example, if today is day 15 of month 3, the last year offers months 1 to 3 and month 3
     * offers days 1 to 15.
     */
    private fun createPickView(pool: Function<Long, Int>): OptionsPickerView<PeriodBillPickEntity> {
        val calendar = Calendar.getInstance()
        val currYear = calendar[Calendar.YEAR]
        val currMonth = calendar[Calendar.MONTH] + 1
        val currDay = calendar[Calendar.DAY_OF_MONTH]
        val startYear = 1950
        val endYear = currYear
        //年月日数据
        val yearList: MutableList<PeriodBillPickEntity> = ArrayList()
        val monthList: MutableList<List<PeriodBillPickEntity>> =
            ArrayList()
        val dayList: MutableList<List<List<PeriodBillPickEntity>>> =
            ArrayList()
        //添加年份数据
        for (y in startYear..endYear) {
            val yearEntity =
                PeriodBillPickEntity()
            yearEntity.value = y
            yearEntity.label = "${y}年"
            yearList.add(yearEntity)
            //添加月份数据
            val currTempMonthList: MutableList<PeriodBillPickEntity> = ArrayList()
            val currTempDayList: MutableList<List<PeriodBillPickEntity>> =
                ArrayList()
            val maxMonth = if (y == endYear) currMonth else 12
            for (m in 1..maxMonth) {
                val monthEntity =
                    PeriodBillPickEntity()
                monthEntity.value = m
                monthEntity.label = "${m}月"
                currTempMonthList.add(monthEntity)

                //添加天数
                val currTempDayDayList: MutableList<PeriodBillPickEntity> =
                    ArrayList()
                // Months before the current one use CalendarHelper.getDaysInMonth(y, m), so the
                // day count follows the length of that month.
                val maxDay = if (y == endYear && m == currMonth) currDay else CalendarHelper.getDaysInMonth(y, m)
                for (d in 1..maxDay) {
                    val dayEntity =
                        PeriodBillPickEntity()
                    dayEntity.value = d
                    dayEntity.label = "${d}日"
                    currTempDayDayList.add(dayEntity)
                }
                currTempDayList.add(currTempDayDayList)
            }
            monthList.add(currTempMonthList)
            dayList.add(currTempDayList)
        }

        val optionsPickerBuilder = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, options2, options3, _ ->
                val year = yearList[options1].value
                val month = monthList[options1][options2].value
                val day = dayList[options1][options2][options3].value

                // Only the date fields are overwritten, so the current time of day stays in the
                // result. Month is reduced by 1 because Calendar months start at 0: picking month
                // 3 sets Calendar.MONTH to 2.
                val itemDate = Calendar.getInstance()
                itemDate[year, month - 1] = day
                try {
                    // Any exception thrown by the callback is printed and swallowed, so the picker
                    // stays usable.
                    pool.apply(itemDate.timeInMillis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }).setLayoutRes(
            R.layout.layout_select_gender_pickerview
        ) { v -> bindBirthdayConfirm(pool, v) }
            .setOutSideCancelable(false)
            .setDividerCount(7)
            .setGravity(Gravity.CENTER)
            .setOffset(50, 0, 0)
            .setDividerColor(Color.BLACK)
        val pickerBuilder: OptionsPickerView<PeriodBillPickEntity> =
            optionsPickerBuilder.build()
        pickerBuilder.setPicker(yearList, monthList, dayList)
        return pickerBuilder
    }

    /**
     * Looks up tv_confirm from the login module's resources in the custom picker layout. A click
     * passes the -1 sentinel, so the callback calls returnData and dismisses the picker.
     */
    private fun bindBirthdayConfirm(pool: Function<Long, Int>, v: View) {
        val tv_confirm: TextView = v.findViewById(com.melvetro.login.R.id.tv_confirm)
        tv_confirm.setOnClickListener {
            try {
                pool.apply(-1L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
