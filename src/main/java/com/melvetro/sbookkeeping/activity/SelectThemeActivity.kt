/*
 * Lets the user browse a fixed list of twelve skins in a swipeable banner and apply one.
 * onViewInitialized builds the list, then setupBanner attaches it once the banner has been laid
 * out; each page change stores the position in mIndex and repaints the surrounding views through
 * bindTheme. The left and right arrows do not call the banner directly but replay a synthetic drag
 * gesture through the activity's touch dispatch. The select button reads data[mIndex] and either
 * closes the screen, applies the skin through dealSelect, or sends users who lack access to the
 * membership screen.
 */
package com.melvetro.sbookkeeping.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.backup.AnalyticsTracker
import app.backup.AppConfig
import app.backup.AppWidgetUpdater
import app.backup.ClickUtils
import app.backup.DimenUtils
import app.backup.PrefHelper
import app.backup.ScreenUtils
import app.backup.ThemeAnimHelper
import app.backup.ThemeBannerAdapter
import app.backup.ThemeColors
import app.backup.ThemeManager
import com.airbnb.lottie.LottieAnimationView
import com.melvetro.sbookkeeping.R
import com.melvetro.sbookkeeping.base.BaseActivity
import com.melvetro.sbookkeeping.entity.SelectThemeEntity
import com.melvetro.sbookkeeping.helper.UserHelper
import com.melvetro.sbookkeeping.widget.theme.ThemeTranslateTitleLayout
import com.to.aboomy.pager2banner.Banner

/**
 * 选择皮肤
 */
class SelectThemeActivity : BaseActivity() {

    /**
     * Entry point for other screens; no extras are attached, so onHandleArguments has nothing to
     * read.
     */
    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    SelectThemeActivity::class.java
                )
            )
        }
    }

    /**
     * The layout must contain every id looked up below (banner, iv_left, vg_right, tv_select,
     * iv_vip, iv_logo, tv_name, tv_tip, title_layout, select_theme_page), or the non-null
     * findViewById calls will fail.
     */
    override fun provideContentView(): Int {
        return R.layout.activity_select_theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onHandleArguments(extras: Bundle) {
        super.onHandleArguments(extras)

    }

    /**
     * Position of the banner page currently shown, shared by the page callback and the select
     * button. It starts at 6, which in the list built by onViewInitialized is the first
     * members-only entry (themeStyle 101), so the screen opens on that skin.
     */
    var mIndex: Int = 6

    /**
     * Must run after the banner has a measured height, which is why it is posted from
     * onViewInitialized. For example, a 600 px banner at density 3 gives the adapter 600 - 18 =
     * 582 px. The callback is registered before setCurrentItem, and bindTheme is also called
     * directly so the views show the starting entry either way.
     */
    private fun setupBanner(data: MutableList<SelectThemeEntity>) {
        val pa = ThemeBannerAdapter(
            this,
            data,
            findViewById<Banner>(R.id.banner).height - DimenUtils.dp2px(6f)
        )

        findViewById<Banner>(R.id.banner).setAdapter(pa)
        findViewById<Banner>(R.id.banner).setAutoPlay(false)
        // The reported position is used as a raw index into data, so it has to stay within 0 until
        // data.size.
        findViewById<Banner>(R.id.banner).setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mIndex = position
                bindTheme(data[position])
            }
        })
        // Jumps to the starting page without animation; mIndex must be a valid index into data,
        // and 6 is valid for the twelve entries.
        findViewById<Banner>(R.id.banner).setCurrentItem(mIndex, false)
        bindTheme(data[mIndex])
    }

    /**
     * Each entry's index equals its list position. The first six have themeStyle 0 to 5, need no
     * membership, and carry a logoRes. The last six have themeStyle 101 to 106, need membership,
     * and set no logoRes, because bindTheme loads an animation for them instead of an image.
     */
    override fun onViewInitialized() {
        val data = mutableListOf<SelectThemeEntity>()

        val item1 = SelectThemeEntity()
        item1.imgRes = R.drawable.icon_select_theme_orange
        item1.name = "极简-黄"
        item1.desc = "经典纯色背景，干净简洁"
        item1.index = 0
        item1.action = "选我"
        // For the plain skins themeStyle doubles as the suffix of the colour name that bindTheme
        // looks up, so style 0 tints the logo with "theme_color0".
        item1.themeStyle = 0
        item1.needVip = false
        item1.pageColor = ThemeColors.getColor(R.color.theme_color_alpha30_0)
        item1.logoRes = R.drawable.icon_theme_water_black
        data.add(item1)

        val item2 = SelectThemeEntity()
        item2.imgRes = R.drawable.icon_select_theme_blue
        item2.name = "极简-蓝"
        item2.desc = "经典纯色背景，干净简洁"
        item2.index = 1
        item2.action = "选我"
        item2.themeStyle = 1
        item2.needVip = false
        item2.pageColor = ThemeColors.getColor(R.color.theme_color_alpha30_1)
        item2.logoRes = R.drawable.icon_theme_water_black

        data.add(item2)

        val item3 = SelectThemeEntity()
        item3.imgRes = R.drawable.icon_select_theme_green
        item3.name = "极简-青"
        item3.desc = "经典纯色背景，干净简洁"
        item3.index = 2
        item3.action = "选我"
        item3.themeStyle = 2
        item3.needVip = false

        item3.pageColor = ThemeColors.getColor(R.color.theme_color_alpha30_2)
        item3.logoRes = R.drawable.icon_theme_water_black

        data.add(item3)

        val item4 = SelectThemeEntity()
        item4.imgRes = R.drawable.icon_select_theme_pink
        item4.name = "极简-粉"
        item4.desc = "经典纯色背景，干净简洁"
        item4.index = 3
        item4.action = "选我"
        item4.themeStyle = 3
        item4.needVip = false
        item4.pageColor = ThemeColors.getColor(R.color.theme_color_alpha30_3)
        item4.logoRes = R.drawable.icon_theme_water_black
        data.add(item4)


        val item5 = SelectThemeEntity()
        item5.imgRes = R.drawable.icon_select_theme_cafe
        item5.name = "极简-咖啡"
        item5.desc = "经典纯色背景，干净简洁"
        item5.index = 4
        item5.action = "选我"
        item5.themeStyle = 4
        item5.needVip = false
        item5.pageColor = ThemeColors.getColor(R.color.theme_color_alpha30_4)
        item5.logoRes = R.drawable.icon_theme_water_black
        data.add(item5)


        val item6 = SelectThemeEntity()
        item6.imgRes = R.drawable.icon_select_theme_purple
        item6.name = "极简-紫"
        item6.desc = "经典纯色背景，干净简洁"
        item6.index = 5
        item6.action = "选我"
        item6.themeStyle = 5
        item6.needVip = false
        item6.pageColor = ThemeColors.getColor(R.color.theme_color_alpha30_5)
        item6.logoRes = R.drawable.icon_theme_water_black
        data.add(item6)


        // From here on, themeStyle values of 101 and up select the animated logo path in bindTheme
        // and the per-skin analytics branch in the select handler.
        val item9 = SelectThemeEntity()
        item9.imgRes = R.drawable.icon_select_theme_page_koki
        item9.name = "科斯基"
        item9.desc = "白天的你：再熬夜就是狗\n凌晨四点的你：小狗应该也熬夜吧"
        item9.index = 6
        item9.action = "会员专享"
        item9.themeStyle = 101
        item9.needVip = true
        item9.pageColor = ThemeColors.getColor(R.color.theme_color101)
        data.add(item9)

        val item10 = SelectThemeEntity()
        item10.imgRes = R.drawable.icon_select_theme_page_deer
        item10.name = "鹿奔奔"
        item10.desc = "冬季，宜胖乎乎，减肥的事就留给春天吧"
        item10.index = 7
        item10.action = "会员专享"
        item10.themeStyle = 102
        item10.needVip = true
        item10.pageColor = ThemeColors.getColor(R.color.theme_color102)
        data.add(item10)


        val item11 = SelectThemeEntity()
        item11.imgRes = R.drawable.icon_select_theme_page_cat
        item11.name = "猫小团"
        item11.desc = "你不要看我了，再看我，我怕忍不住又给你买小鱼干。"
        item11.index = 8
        item11.action = "会员专享"
        item11.themeStyle = 103
        item11.needVip = true
        item11.pageColor = ThemeColors.getColor(R.color.theme_color103)
        data.add(item11)


        val item12 = SelectThemeEntity()
        item12.imgRes = R.drawable.icon_select_theme_page_rabbit
        item12.name = "卜卜兔"
        item12.desc = "据说吃货都不会挂科…\n因为吃货太重，挂不住…"
        item12.index = 9
        item12.action = "会员专享"
        item12.themeStyle = 104
        item12.needVip = true
        item12.pageColor = ThemeColors.getColor(R.color.theme_color104)
        data.add(item12)

        val item13 = SelectThemeEntity()
        item13.imgRes = R.drawable.icon_select_theme_page_frog
        item13.name = "躺平蛙"
        item13.desc = "生活没有过不去的坎，跨不过去，试着躺过去！"
        item13.index = 10
        item13.action = "会员专享"
        item13.themeStyle = 105
        item13.needVip = true
        item13.pageColor = ThemeColors.getColor(R.color.theme_color105)
        data.add(item13)


        val item14 = SelectThemeEntity()
        item14.imgRes = R.drawable.icon_select_theme_page_bear
        item14.name = "波波熊"
        item14.desc = "我要做你床头的小熊，为你打败梦里的恶龙。"
        item14.index = 11
        item14.action = "会员专享"
        item14.themeStyle = 106
        item14.needVip = true
        item14.pageColor = ThemeColors.getColor(R.color.theme_color106)
        data.add(item14)


        // Deferred until the banner's first layout pass, because setupBanner reads its height and
        // would get 0 before that.
        findViewById<Banner>(R.id.banner).post {
            setupBanner(data)
        }

        // Start point of the fake drag. On a 1080 x 2400 screen the touch goes down at x = 540, y
        // = 480.
        val halfScreenWidth = ScreenUtils.getScreenWidth() / 2
        val screenHeight = ScreenUtils.getScreenHeight()


        // 模拟一次拖动手势来切换到上一页
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(View.OnClickListener {
            // Repeated taps are dropped so that two synthetic gestures cannot overlap on the same
            // touch stream.
            if (ClickUtils.isFastClick()) {
                return@OnClickListener
            }
            // The finger moves from 540 to 1620 on a 1080 px screen, a full width to the right
            // within 200 ms, which drags the previous page into view.
            val animator: ValueAnimator = ValueAnimator.ofInt(halfScreenWidth, halfScreenWidth * 3)
            animator.duration = 200
            // The event is sent through the activity's normal dispatch, so it reaches whatever
            // view lies under that point. The banner must cover that spot for the swipe to take
            // effect.
            val motionEvent =
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    halfScreenWidth.toFloat(), screenHeight / 5.0f,
                    0
                )
            this@SelectThemeActivity.dispatchTouchEvent(motionEvent)
            // Every animation frame reuses the single event object, moving its x to the animated
            // value and re-sending it as ACTION_MOVE.
            animator.addUpdateListener { motionEvent.setLocation(animator.animatedValue as Int * 1.0f, screenHeight / 5.0f);motionEvent.action = MotionEvent.ACTION_MOVE;this@SelectThemeActivity.dispatchTouchEvent( motionEvent) }
            animator.addListener(object : AnimatorListenerAdapter() {
                // The gesture ends with ACTION_UP at the last position, and only after that is the
                // event recycled. It must not be touched once recycled, so the recycle call has to
                // stay last.
                override fun onAnimationEnd(animation: Animator?) {
                    motionEvent.action = MotionEvent.ACTION_UP
                    this@SelectThemeActivity.dispatchTouchEvent(motionEvent)
                    motionEvent.recycle()
                }
            })
            animator.start()
        })

        // 模拟一次拖动手势来切换到下一页
        findViewById<RelativeLayout>(R.id.vg_right).setOnClickListener(View.OnClickListener {
            // Same guard as the left arrow: taps that come too quickly are ignored.
            if (ClickUtils.isFastClick()) {
                return@OnClickListener
            }
            // The finger moves from 540 to -540 on a 1080 px screen, a full width to the left,
            // which brings in the next page. The event handling is otherwise the same as for the
            // left arrow.
            val animator: ValueAnimator = ValueAnimator.ofInt(halfScreenWidth, -halfScreenWidth)
            animator.duration = 200
            val motionEvent =
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    halfScreenWidth.toFloat(), screenHeight / 5.0f,
                    0
                )
            this@SelectThemeActivity.dispatchTouchEvent(motionEvent)
            animator.addUpdateListener { motionEvent.setLocation(animator.animatedValue as Int * 1.0f, screenHeight / 5.0f);motionEvent.action = MotionEvent.ACTION_MOVE;this@SelectThemeActivity.dispatchTouchEvent(motionEvent) }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    motionEvent.action = MotionEvent.ACTION_UP
                    this@SelectThemeActivity.dispatchTouchEvent(motionEvent)
                    motionEvent.recycle()
                }
            })
            animator.start()
        })

        // Acts on whichever page mIndex last recorded, so it depends on the page callback having
        // kept mIndex current.
        findViewById<TextView>(R.id.tv_select).setOnClickListener {

            val selectedEntity = data[mIndex]

            // Choosing the skin that is already active just closes the screen, without writing
            // preferences or refreshing widgets.
            if (ThemeManager.getThemeStyle() == selectedEntity.themeStyle) {
                finish()
                return@setOnClickListener
            }
            // Members-only skins are applied at once when UserHelper allows it. Otherwise the skin
            // is not saved: an analytics event for that skin is logged and the membership screen
            // is opened.
            if (selectedEntity.needVip) {
                if (UserHelper.alwaysAllowed()) {
                    dealSelect(selectedEntity)
                } else {
                    // A members-only style outside 101 to 106 would log no event but would still
                    // open the membership screen.
                    when (selectedEntity.themeStyle) {
                        101 -> {
                            AnalyticsTracker.onEvent("权益中心-选择皮肤-科斯基")
                        }

                        102 -> {
                            AnalyticsTracker.onEvent("权益中心-选择皮肤-鹿奔奔")
                        }

                        103 -> {
                            AnalyticsTracker.onEvent("权益中心-选择皮肤-猫小团")
                        }

                        104 -> {
                            AnalyticsTracker.onEvent("权益中心-选择皮肤-卜卜兔")
                        }

                        105 -> {
                            AnalyticsTracker.onEvent("权益中心-选择皮肤-躺平蛙")
                        }

                        106 -> {
                            AnalyticsTracker.onEvent("权益中心-选择皮肤-波波熊")
                        }
                    }
                    VipPrivilegeActivity.launchAtIndex(this, 12)
                }
            } else {
                dealSelect(selectedEntity)
            }
        }
    }

    /**
     * The style is written to preferences first, then ThemeManager and all home-screen widgets are
     * told to refresh, so anything that reads the stored key afterwards gets the new style. The
     * screen then closes.
     */
    private fun dealSelect(selectThemeEntity: SelectThemeEntity) {
        PrefHelper.putInt(AppConfig.Cache.THEME_STYLE, selectThemeEntity.themeStyle)
        ThemeManager.notifyThemeChanged()
        AppWidgetUpdater.updateAllWidgets()
        finish()
    }

    /**
     * Nothing is loaded remotely; all of the screen's data is built locally in onViewInitialized.
     */
    override fun performDataRequest() {
    }



    /**
     * Repaints every view around the banner for one entry: title, button, logo, name, tip and page
     * background. It is called for the starting page and on every page change.
     */
    private fun bindTheme(selectThemeEntity: SelectThemeEntity) {
        val enableVip = true
        findViewById<ThemeTranslateTitleLayout>(R.id.title_layout)?.setTitle(selectThemeEntity.name)
        if (enableVip && selectThemeEntity.needVip) {
            findViewById<ImageView>(R.id.iv_vip).visibility = View.GONE
            findViewById<TextView>(R.id.tv_select).text =
                "选我"
        } else {
            findViewById<ImageView>(R.id.iv_vip).visibility = View.GONE
            findViewById<TextView>(R.id.tv_select).text = "选我"
        }
        // Animated skins clear the tint so the animation keeps its own colours, and
        // ThemeAnimHelper loads the animation for that style.
        if (selectThemeEntity.themeStyle >= 101) {
            findViewById<LottieAnimationView>(R.id.iv_logo).imageTintList = null
            ThemeAnimHelper.loadThemeAnim(
                selectThemeEntity.themeStyle,
                findViewById<LottieAnimationView>(R.id.iv_logo),
                true
            )
        } else {
            // Plain skins tint the static logo with the colour looked up by name. For example,
            // themeStyle 3 resolves "theme_color3" before the image is set.
            findViewById<LottieAnimationView>(R.id.iv_logo).imageTintList = ColorStateList.valueOf(
                ThemeColors.getColorByName("theme_color${selectThemeEntity.themeStyle}")
            )
            findViewById<LottieAnimationView>(R.id.iv_logo).setImageResource(selectThemeEntity.logoRes)
        }
        findViewById<TextView>(R.id.tv_name).text = selectThemeEntity.name
        findViewById<TextView>(R.id.tv_tip).text = selectThemeEntity.desc
        // pageColor was resolved once when the list was built, so the background changes instantly
        // as pages are swiped.
        findViewById<RelativeLayout>(R.id.select_theme_page).setBackgroundColor(
            selectThemeEntity.pageColor
        )

    }
}
