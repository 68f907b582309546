/*
 * A numeric keypad that edits an amount expression held in an external TextView bound through
 * bindTotalView; the digit, dot, operator and done keys return early until one is bound. The text
 * is kept to at most two amounts joined by + or -. Pressing an operator first runs normalizeTotal,
 * which asks parseAmounts to split the text into one or two BigDecimal amounts and writes back
 * their sum. Done normalizes again, checks the range and then calls the listener from
 * setOnDoneClickListener. An optional shake view animates while the total is empty, and in edit
 * mode the first key press wipes the prefilled amount.
 */
package com.melvetro.sbookkeeping.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.widget.theme.BlackWhiteBgTextView;

import app.backup.ToastUtils;
import app.backup.ShakeAnimator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * 资产计算器
 */
public class PropertyCalculateView extends FrameLayout {


    public BlackWhiteBgTextView doneButton;
    public ImageView deleteButton;
    public Calendar calendar;
    public Button dotButton,increaseButton,decreaseButton;
    private Button[] numberButtons;
    public TextView totalView;
    private BaseActivity baseActivity;
    private View.OnClickListener onDoneClickListener;
    private View shakeView;
    /**
     * isEdit marks a prefilled amount; totalCleared makes sure that amount is wiped only once, on
     * the first key press.
     */
    private boolean isEdit;
    private boolean totalCleared;

    public PropertyCalculateView(@NonNull Context context) {
        this(context, null);
    }

    public PropertyCalculateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyCalculateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Only the first key press in edit mode clears the text, so typing replaces the old amount
     * instead of appending to it.
     */
    private void clearTotalIfEditing() {
        if (isEdit && !totalCleared) {
            totalCleared = true;
            totalView.setText("");
        }
    }

    private void submitTotal(View view) {
        if (totalView == null) return;
        // An empty total only shows a toast; the listener is not called.
        if (TextUtils.isEmpty(totalView.getText().toString())) {
            ToastUtils.show("\u8bf7\u8f93\u5165\u91d1\u989d");
            return;
        }
        // Collapses an expression such as 12+3 to 15 before the range checks, so the parsed number
        // is the final sum.
        normalizeTotal();
        String total = totalView.getText().toString();
        // Sums above 9999999999.9 are rejected here, and zero or negative sums below; each
        // rejection only shows a toast.
        if (Double.parseDouble(total) > 9999999999.9) {
            ToastUtils.show("\u91d1\u989d\u8fc7\u5927\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            return;
        }
        if (Double.parseDouble(total) <= 0) {
            ToastUtils.show("\u91d1\u989d\u8981\u5927\u4e8e0");
            return;
        }
        if (onDoneClickListener != null) {
            onDoneClickListener.onClick(view);
        }

    }

    private void initViews() {
        // Each index equals the digit its button types, which setupClickListeners relies on.
        numberButtons = new Button[10];
        bindViews();
    }

    private void bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_property_calculate, this, true);
        numberButtons[0] = findViewById(R.id.btnNumber0);
        numberButtons[1] = findViewById(R.id.btnNumber1);
        numberButtons[2] = findViewById(R.id.btnNumber2);
        numberButtons[3] = findViewById(R.id.btnNumber3);
        numberButtons[4] = findViewById(R.id.btnNumber4);
        numberButtons[5] = findViewById(R.id.btnNumber5);
        numberButtons[6] = findViewById(R.id.btnNumber6);
        numberButtons[7] = findViewById(R.id.btnNumber7);
        numberButtons[8] = findViewById(R.id.btnNumber8);
        numberButtons[9] = findViewById(R.id.btnNumber9);
        increaseButton = findViewById(R.id.btnIncrease);
        decreaseButton = findViewById(R.id.btnDecrease);
        dotButton = findViewById(R.id.btnDot);
        deleteButton = findViewById(R.id.btnDel);
        doneButton = findViewById(R.id.btnDone);
        calendar = Calendar.getInstance();
        setupClickListeners();
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void bindShakeView(View shakeView) {
        this.shakeView = shakeView;
        // Syncs the shake view with the current text right away; if no total view is bound yet it
        // is only stored, and the text watcher updates it on later changes.
        if (totalView != null) {
            if (TextUtils.isEmpty(totalView.getText().toString())) {
                shakeView.setVisibility(View.VISIBLE);
                ShakeAnimator.start(shakeView);
            } else {
                ShakeAnimator.stop(shakeView);
                shakeView.setVisibility(View.GONE);
            }
        }
    }

    public void bindTotalView(TextView totalView) {
        this.totalView = totalView;

        // Keeps the shake view in step with the text: shaking while the text is empty, hidden once
        // something is typed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shakeView != null) {
                    if (TextUtils.isEmpty(s.toString())) {
                        shakeView.setVisibility(View.VISIBLE);
                        ShakeAnimator.start(shakeView);
                    } else {
                        shakeView.setVisibility(View.GONE);
                        ShakeAnimator.stop(shakeView);
                    }
                }
            }
        };

        totalView.removeTextChangedListener(textWatcher);
        totalView.addTextChangedListener(textWatcher);

    }

    /**
     * Examples: 5.50 becomes 5.5, 3+2 becomes 5, 7- becomes 7 and -4-6 becomes -10; when
     * parseAmounts returns no amounts the text is left unchanged.
     */
    public void normalizeTotal() {
        String total = totalView.getText().toString();
        List<BigDecimal> amounts = parseAmounts(total);
        if (amounts.size() == 1) {
            String text = amounts.get(0).stripTrailingZeros().toPlainString();
            totalView.setText(text);
        } else if (amounts.size() == 2) {
            BigDecimal bigDecimal = amounts.get(0).add(amounts.get(1));
            totalView.setText(bigDecimal.stripTrailingZeros().toPlainString());
        }
    }

    public View getShakeView() {
        return shakeView;
    }

    public double getTotal() {
        // Returns 0 for an unparsable text, including an expression that has not been normalized,
        // such as 3+2.
        double result = 0D;
        try {
            result = Double.parseDouble(totalView.getText().toString());
        } catch (Exception ignored) {

        }
        return result;

    }

    public TextView getTvTotal() {
        return totalView;
    }

    public void deleteLastChar() {
        if (totalView == null) return;
        // One character or less simply clears the text.
        if (totalView.length() <= 1) {
            totalView.setText("");
            return;
        }
        CharSequence sb = totalView.getText();
        StringBuilder stringBuilder = new StringBuilder(sb.length() - 1);
        int lastPosition = sb.length() - 1;
        // The second append covers an empty range, so the result is the text without its last
        // character: 12.5 becomes 12.
        stringBuilder.append(sb, 0, lastPosition).append(sb, lastPosition + 1, sb.length());
        totalView.setText(stringBuilder.toString());
    }

    /**
     * 解析金额加减表达式
     *
     * @param value 输入的金额表达式
     * @return 解析出的金额，单个金额或加减号两边的两个金额
     */
    public List<BigDecimal> parseAmounts(@NotNull String value) {
        List<BigDecimal> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }

        // Without an operator the text is one amount, and a trailing dot is dropped, so 12. parses
        // as 12.
        if (!(value.contains("+") || value.contains("-"))) {
            if (value.endsWith(".")) {
                list.add(new BigDecimal(value.replace(".", "")));
            } else {
                list.add(new BigDecimal(value));
            }
            return list;
        }

        // A trailing operator leaves only the left part: 7+ gives [7], and a lone - gives [0].
        if (value.endsWith("+") || value.endsWith("-")) {
            String left = value.substring(0, value.length() - 1);
            list.add(TextUtils.isEmpty(left) ? BigDecimal.ZERO : new BigDecimal(left));
            return list;
        }

        // 最后一位小数点
        if (value.endsWith(".")) {
            value = value.substring(0, value.length() - 1);
        }

        //相加
        if (value.contains("+")) {
            // Splitting on the escaped plus turns -4+6 into [-4, 6].
            String[] amounts = value.split("\\+");
            // 任一部分为空时不解析
            if (TextUtils.isEmpty(amounts[0]) || TextUtils.isEmpty(amounts[1])) {
                return list;
            }
            list.add(new BigDecimal(amounts[0]));
            list.add(new BigDecimal(amounts[1]));
        } else {
            // 相减
            int count = 0;
            for (int i = 0, length = value.length(); i < length; i++) {
                if (value.charAt(i) == '-') {
                    count++;
                }
            }

            // 减号个数等于2，认为都是负数，例如：-4-6
            if (count == 2) {
                // Removing the first minus turns -4-6 into 4-6, whose parts are then both negated
                // back to [-4, -6].
                value = value.replaceFirst("-", "");
                String[] amounts = value.split("-");
                if( amounts.length != 2){
                    return list;
                }
                if (TextUtils.isEmpty(amounts[0]) || TextUtils.isEmpty(amounts[1])) {
                    return list;
                }
                list.add(new BigDecimal("-" + amounts[0]));
                list.add(new BigDecimal("-" + amounts[1]));
            } else {
                // 正常的正负号分割
                String[] amounts = value.split("-");
                // With one minus, 10-4 gives [10, -4]; a lone negative such as -4 splits into an
                // empty left part and yields no amounts.
                if( amounts.length != 2){
                    return list;
                }
                if (TextUtils.isEmpty(amounts[0]) || TextUtils.isEmpty(amounts[1])) {
                    return list;
                }
                list.add(new BigDecimal(amounts[0]));
                list.add(new BigDecimal("-" + amounts[1]));
            }
        }
        return list;
    }

    public void setupClickListeners() {
        for (int i = 0; i < numberButtons.length; i++) {
            final int digit = i;
            numberButtons[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (totalView == null) return;
                    clearTotalIfEditing();
                    String body = totalView.getText().toString();
                    //+或-结尾的，直接追加数字
                    if (!TextUtils.isEmpty(body) && (body.endsWith("+") || body.endsWith("-"))) {
                        //do nothing
                    } else {
                        int length = body.length();
                        // If the last ten characters are all digits, as in 1234567890, the amount
                        // being typed already has ten digits and another digit is refused.
                        if(length >= 10
                                && Pattern.compile("^.*\\d{10}.*$").matcher(body.substring(length - 10, length)).matches()){
                           return;
                        }
                        //已有两位小数，不能再输入
                        if (body.length() >= 4) {
                            // Refuses a third decimal: for 12.34 the last two characters are
                            // digits and the third-last is a dot.
                            Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
                            boolean lastIsDigit = pattern.matcher(String.valueOf(body.charAt(body.length() - 1))).matches();
                            boolean secondLastIsDigit = pattern.matcher(String.valueOf(body.charAt(body.length() - 2))).matches();
                            boolean thirdLastIsDot = body.charAt(body.length() - 3) == '.';
                            if (lastIsDigit && secondLastIsDigit && thirdLastIsDot) {
                                return;
                            }

                        }
                    }
                    // The int digit is appended as its decimal character.
                    body += digit;
                    totalView.setText(body);
                }
            });
        }

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTotalIfEditing();
                deleteLastChar();
            }
        });

        dotButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalView == null) return;
                clearTotalIfEditing();
                //保证每个金额的小数点只有一个
                String body = totalView.getText().toString();
                // Dropping every digit run leaves only dots and operators, so a trailing dot means
                // the amount being typed already has one: 1.5 is refused a second dot, while 1.5+2
                // may take one.
                if (!TextUtils.isEmpty(body) && body.replaceAll("[\\d]+", "").endsWith(".")) {
                    return;
                } else {

                    // A dot on an empty text or right after an operator is written as 0. instead.
                    if (TextUtils.isEmpty(body) || body.endsWith("-") || body.endsWith("+")) {
                        totalView.setText(body + "0.");
                    } else {
                        totalView.setText(body + ".");
                    }
                }

            }
        });

        increaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalView == null) return;
                clearTotalIfEditing();
                // Normalizing first keeps a single operator: 3+2 becomes 5 and then 5+, and 7-
                // becomes 7 and then 7+.
                normalizeTotal();
                String body = totalView.getText().toString();
                //保证以一个+结尾
                if (!TextUtils.isEmpty(body)) {
                    if (body.endsWith(".")) {
                        totalView.setText(body.replace(".", "+"));
                    } else if (body.endsWith("-")) {
                        totalView.setText(body.replace("-", "+"));
                    } else  if(!body.endsWith("+")){
                        totalView.setText(body + "+");
                    }

                }

            }
        });

        decreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalView == null) return;
                clearTotalIfEditing();
                // Same flow for minus: 3+2 becomes 5-, and pressing minus again on 5- leaves it as
                // it is.
                normalizeTotal();
                String body = totalView.getText().toString();
                //保证以一个-结尾
                if (!TextUtils.isEmpty(body)) {
                    if (body.endsWith(".")) {
                        totalView.setText(body.replace(".", "-"));
                    } else if (body.endsWith("+")) {
                        totalView.setText(body.replace("+", "-"));
                    } else  if(!body.endsWith("-")){
                        totalView.setText(body + "-");
                    }

                }

            }
        });

        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and the listener call both happen in submitTotal.
                submitTotal(v);
            }
        });
    }

    public void setCalendar(@NotNull Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Set before the user types, so that the first key press clears the prefilled total.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setOnDoneClickListener(@NotNull OnClickListener onDoneClickListener) {
        this.onDoneClickListener = onDoneClickListener;
    }

    /**
     * Needs bindTotalView to have run first; the text is written as given, without normalizing.
     */
    public void setTotal(String num) {
        totalView.setText(num);
    }
}
