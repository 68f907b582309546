/*
 * Collects monthly income, insurance and an additional amount from the form, plus a period number
 * picked from a dialog, and shows four tax results. The period list built in onViewInitialized is
 * captured by the click handler, so every opening of the dialog edits and reuses the same list,
 * and each pick is stored in mPeriod. Calculation passes the field strings and mPeriod to
 * TaxCalculator.validate. Only when that returns true does it call the argument-less
 * TaxCalculator.cal and fill the result views; otherwise it clears them.
 */
package com.melvetro.sbookkeeping.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.backup.PeriodItem
import app.backup.TaxCalculator
import com.melvetro.sbookkeeping.R
import com.melvetro.sbookkeeping.base.BaseActivity
import com.melvetro.sbookkeeping.dialog.SelectDataDialog
import com.melvetro.sbookkeeping.utils.KeySoftUtils
import com.melvetro.sbookkeeping.widget.theme.BlackWhiteBgTextView

class TaxActivity : BaseActivity() {

    /**
     * Starts at 1 to match the item preselected in onViewInitialized; only the dialog's click
     * handler changes it.
     */
    private var mPeriod = 1

    private fun showPeriodDialog(data: List<PeriodItem>, v: View) {
        SelectDataDialog(this@TaxActivity, "纳税期数", data).apply {
            setItemClickListener { pos ->
                data.forEach { it.selected = false }
                data[pos].selected = true
                // Items are built with Int values 1 to 12, so tapping position 2 sets mPeriod to
                // 3.
                mPeriod = data[pos].value as Int
                this@TaxActivity.findViewById<TextView>(R.id.tv_period).text = mPeriod.toString()
            }
        }.show()
    }

    /**
     * Leaves mPeriod and the period label as they are, so a reset keeps the chosen period.
     */
    private fun resetForm(v: View) {
        findViewById<EditText>(R.id.et_month_income).setText("")
        findViewById<EditText>(R.id.et_insure).setText("")
        findViewById<EditText>(R.id.et_additional).setText("")

        findViewById<TextView>(R.id.tv_tax).text = ""
        findViewById<TextView>(R.id.tv_income_after_tax).text = ""
        findViewById<TextView>(R.id.tv_gain_money).text = ""
        findViewById<TextView>(R.id.tv_tax_rate).text = ""
    }

    private fun calculateTax(v: View) {
        val additional = findViewById<EditText>(R.id.et_additional).text.toString()
        val insure = findViewById<EditText>(R.id.et_insure).text.toString()

        // Unlike the two optional fields, income gets no default, so an empty field reaches
        // validate as an empty string.
        val validMonthIncome =
            findViewById<EditText>(R.id.et_month_income).text.toString()

        // Empty optional fields are sent as "0", so leaving the additional amount blank passes
        // "0".
        val validAdditional = additional.ifEmpty { "0" }
        val validInsure = insure.ifEmpty { "0" }

        val isValidInputs = TaxCalculator.validate(
            validMonthIncome,
            validInsure,
            validAdditional,
            mPeriod
        )

        if (isValidInputs) {
            KeySoftUtils.hideSoftInputFromActivity(this)
            // Results: gain, tax rate, tax, income after tax
            val results: Array<String> = TaxCalculator.cal()
            findViewById<TextView>(R.id.tv_gain_money).text = results[0]
            findViewById<TextView>(R.id.tv_tax_rate).text = results[1]
            findViewById<TextView>(R.id.tv_tax).text = results[2]
            findViewById<TextView>(R.id.tv_income_after_tax).text = results[3]
        } else {
            // Clears old figures so results from an earlier valid calculation don't remain next to
            // invalid input.
            findViewById<TextView>(R.id.tv_tax).text = ""
            findViewById<TextView>(R.id.tv_income_after_tax).text = ""
            findViewById<TextView>(R.id.tv_gain_money).text = ""
            findViewById<TextView>(R.id.tv_tax_rate).text = ""
        }
    }

    override fun provideContentView(): Int {
        return R.layout.activity_tax
    }

    override fun performDataRequest() {}

    override fun onViewInitialized() {
        val periods = mutableListOf<PeriodItem>().also {
            it.add(PeriodItem(1, "1", true))
            it.add(PeriodItem(2, "2", false))
            it.add(PeriodItem(3, "3", false))
            it.add(PeriodItem(4, "4", false))
            it.add(PeriodItem(5, "5", false))
            it.add(PeriodItem(6, "6", false))
            it.add(PeriodItem(7, "7", false))
            it.add(PeriodItem(8, "8", false))
            it.add(PeriodItem(9, "9", false))
            it.add(PeriodItem(10, "10", false))
            it.add(PeriodItem(11, "11", false))
            it.add(PeriodItem(12, "12", false))
        }
        findViewById<LinearLayout>(R.id.vg_period).setOnClickListener { showPeriodDialog(periods, it) }
        findViewById<TextView>(R.id.tv_reset).setOnClickListener { resetForm(it) }
        findViewById<BlackWhiteBgTextView>(R.id.tv_calc).setOnClickListener { calculateTax(it) }
        // post delays the keyboard request until the view is attached, so the field can take
        // focus.
        findViewById<EditText>(R.id.et_month_income).post {
            KeySoftUtils.showSoftInput(findViewById(R.id.et_month_income))
        }
    }

}
