/*
 * A single digit cell that shows either an EditText for typing or a TextView with the entered
 * digit. Typing a non-blank value copies it to the TextView, swaps the views and tells the owner
 * through onTextChange; the owner then calls setState, which sets focus, clears text, installs or
 * removes the delete-key listener and shows or hides the keyboard for that state. The methods that
 * show or hide the keyboard cast the EditText's context to Activity, so the cell must live in an
 * Activity.
 */
package com.melvetro.login.main.verify.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.login.R;
import com.melvetro.login.api.SimpleTextWatcher;
import com.melvetro.login.utils.InputBoardUtils;

import app.backup.ViewUtils;
import androidx.annotation.Nullable;

public class VerifyCodeItemView extends LinearLayout {

  /**
   * Cell states; mState holds the last state passed to setState, IDLE before any call.
   */
  public static final int INPUT = 2;
  public static final int FINISHED = 1;
  public static final int IDLE = 0;

  private EditText mEdtNumView;
  private TextView mTvNumView;
  private int mState = IDLE;

  private VerifyCodeCallback mCallback;

  public VerifyCodeItemView(Context context) {
    this(context, null);
  }

  public VerifyCodeItemView(
      Context context,
      @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerifyCodeItemView(
      Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(LinearLayout.VERTICAL);
    initView(context);
  }

  private void initView(Context context) {
    if (context == null) {
      // With no context nothing is inflated and both views stay null, which the later null checks
      // allow for.
      return;
    }
    LayoutInflater.from(context).inflate(R.layout.layout_view_verify_code_item, this);
    mEdtNumView = findViewById(R.id.edt_num);
    mEdtNumView.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(
          Editable s) {
        if (s == null) {
          //输入框被清空，展示EditText。
          refreshState(false);
          return;
        }
        // Blank or whitespace-only text shows the EditText again and does not notify the owner.
        if (TextUtils.isEmpty(s.toString().trim())) {
          refreshState(false);
          return;
        }
        //输入框有数字，展示TextView，隐藏EditText。
        ViewUtils.setText(mTvNumView, s.toString());
        refreshState(true);
        if (mCallback != null) {
          mCallback.onTextChange();
        }
      }
    });
    mTvNumView = findViewById(R.id.tv_num);
  }

  /**
   * 根据是否输入完成切换输入框与文本的显示
   */
  private void refreshState(
      boolean isFinish) {
    ViewUtils.setVisibility(isFinish ? View.GONE : View.VISIBLE, mEdtNumView);
    ViewUtils.setVisibility(isFinish ? View.VISIBLE : View.GONE, mTvNumView);
  }


  /**
   * 获取输入的验证码
   */
  public CharSequence getVerifyCode() {
    // Returns the digit shown, or an empty value when the TextView was never inflated.
    return mTvNumView != null ? mTvNumView.getText() : "";
  }

  /**
   * 输入完成后，需要隐藏软键盘。
   */
  public void hideSoft() {
    if (mEdtNumView != null) {
      mEdtNumView.clearFocus();
      mEdtNumView.setFocusable(false);
      mEdtNumView.setFocusableInTouchMode(false);
      InputBoardUtils.hideKeyBoard((Activity) mEdtNumView.getContext(), mEdtNumView);
    }
  }


  /**
   * True when the TextView holds text; as a side effect it shows the TextView when true and the
   * EditText otherwise.
   */
  public boolean inputFinished() {
    boolean finish = false;
    if (mTvNumView != null && !TextUtils.isEmpty(mTvNumView.getText())) {
      finish = true;
    }
    ViewUtils.setVisibility(finish ? View.GONE : View.VISIBLE, mEdtNumView);
    ViewUtils.setVisibility(finish ? View.VISIBLE : View.GONE, mTvNumView);
    refreshState(finish);
    return finish;
  }

  public boolean isFinishState() {
    return mState == FINISHED;
  }

  public boolean isInputState() {
    return mState == INPUT;
  }

  /**
   * 设置回调
   */
  public void setCallback(
      VerifyCodeCallback callback) {
    mCallback = callback;
  }

  /**
   * 根据state刷新数据
   */
  public void setState(int state) {
    mState = state;
    refreshState(state != INPUT);
    if (state == INPUT) {
      //可输入
      if (mEdtNumView != null) {
        mEdtNumView.setFocusable(true);
        mEdtNumView.setFocusableInTouchMode(true);
        mEdtNumView.requestFocus();
        // Only the cell with id vci_input opens the keyboard here.
        if (getId() == R.id.vci_input) {
          InputBoardUtils.showKeyBoard((Activity) mEdtNumView.getContext(), mEdtNumView, 300);
        }
      }
    } else {
      //无法输入
      if (mEdtNumView != null) {
        mEdtNumView.setFocusable(false);
        mEdtNumView.setFocusableInTouchMode(false);
        mEdtNumView.clearFocus();
      }
    }
    if (state != FINISHED) {
      if (mEdtNumView != null) {
        // Emptying the EditText runs its text watcher, which shows the EditText and hides the
        // TextView again, so IDLE and INPUT cells both end with the empty EditText visible.
        mEdtNumView.setText("");
      }
      if (mTvNumView != null) {
        mTvNumView.setText("");
      }
    }

    if (state == INPUT) {
      if (mEdtNumView != null) {
        //只针对删除键
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
          @Override
          public void run() {
            mEdtNumView.setOnKeyListener(new OnKeyListener() {
              @Override
              public boolean onKey(
                  View v,
                  int keyCode,
                  KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && mCallback != null) {
                  mCallback.onDel();
                }
                return false;
              }
            });
          }
        }, 300);
      }
    } else {
      if (mEdtNumView != null) {
        mEdtNumView.setOnKeyListener(null);
      }
    }

    if (state == FINISHED) {
      //只针对最后一个item
      if (getId() == R.id.vci_input5) {
        ViewUtils.setOnClickListener(mTvNumView, new OnClickListener() {
          @Override
          public void onClick(
              View v) {
            setState(INPUT);
            if (mEdtNumView != null) {
              InputBoardUtils.showKeyBoard((Activity) mEdtNumView.getContext(), mEdtNumView, 100);
            }
          }
        });
        hideSoft();
      }
    }
  }
}
