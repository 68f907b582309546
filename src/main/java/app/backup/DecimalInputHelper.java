/*
 * Cleans up the text of a money input each time it is called: at most two decimal places, a
 * leading 0 before a bare dot, and no digit after a leading 0. Each correction rewrites the
 * EditText and moves the caret.
 */
package app.backup;

import android.widget.EditText;

/**
 * 金额输入框的小数格式处理
 */
public class DecimalInputHelper {


    public static void formatDecimalInput(CharSequence source, EditText moneyInput) {
        //已经存在小数点的情况下，限制小数点后的位数
        if (source.toString().contains(".")) {
            // Digits after the dot are length minus one minus its index: "12.345" has 6 - 1 - 2 =
            // 3, so it is cut to "12.34" with the caret at the end.
            if (source.length() - 1 - source.toString().indexOf(".") > 2) {
                source = source.toString().subSequence(0, source.toString().indexOf(".") + 1 + 2);
                moneyInput.setText(source);
                moneyInput.setSelection(source.length());
            }
        }

        //只输入小数点时在前面补 0
        if (source.toString().trim().substring(0).equals(".")) {
            source = "0" + source;
            moneyInput.setText(source);
            // The caret goes after the dot, at index 2 of "0.".
            moneyInput.setSelection(2);
        }
        //如果第一个数字为0，第二个不为点，就不允许输入
        if (source.toString().startsWith("0")
                && source.toString().trim().length() > 1
                && (!source.toString().substring(1, 2).equals("."))) {

            // "05" becomes "0" with the caret after it; "0.5" is kept.
            moneyInput.setText(source.subSequence(0, 1));
            moneyInput.setSelection(1);
        }

    }


}
