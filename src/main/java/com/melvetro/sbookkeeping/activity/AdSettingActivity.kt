/*
 * Shows two ad-related on/off settings backed by stored booleans, both on when nothing is stored
 * yet. Tapping a row flips its value, saves it and updates that row's switch.
 */
package com.melvetro.sbookkeeping.activity

import android.widget.RelativeLayout
import app.backup.PrefHelper
import com.melvetro.sbookkeeping.R
import com.melvetro.sbookkeeping.base.BaseActivity
import com.melvetro.sbookkeeping.widget.SwitchButton

class AdSettingActivity : BaseActivity() {
    override fun provideContentView(): Int {
        return R.layout.activity_ad_setting
    }

    override fun onViewInitialized() {
        // The click handler below captures this local and flips it, so the switch's own state is
        // never read back.
        var programSwitch = PrefHelper.getBoolean("ad_setting_program_switch", true)
        findViewById<SwitchButton>(R.id.ad_setting_program_switch).setChecked(programSwitch)
        // The whole row takes the tap. Saving happens before the switch is redrawn, so the stored
        // value and the display match after each tap.
        findViewById<RelativeLayout>(R.id.ad_setting_program).setOnClickListener {
            programSwitch = !programSwitch
            PrefHelper.putBoolean("ad_setting_program_switch",programSwitch)
            findViewById<SwitchButton>(R.id.ad_setting_program_switch).setChecked(programSwitch)
        }

        var pushSwitch = PrefHelper.getBoolean("ad_setting_push_switch", true)
        findViewById<SwitchButton>(R.id.ad_setting_push_switch).setChecked(pushSwitch)
        // Same flow as the first row, under its own key.
        findViewById<RelativeLayout>(R.id.ad_setting_push).setOnClickListener {
            pushSwitch = !pushSwitch
            PrefHelper.putBoolean("ad_setting_push_switch",pushSwitch)
            findViewById<SwitchButton>(R.id.ad_setting_push_switch).setChecked(pushSwitch)
        }
    }

    override fun performDataRequest() {
    }


    fun initViews() {

    }
}
