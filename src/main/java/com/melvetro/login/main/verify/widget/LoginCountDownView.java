/*
 * Acts as a resend button for a verification code: a click starts a countdown and then notifies
 * the callback, the label shows the seconds left while the view is disabled, and on completion the
 * resend text returns and the view is enabled again. One Disposable holds the running timer, so a
 * restart or stopCountDown cancels the previous one.
 */
package com.melvetro.login.main.verify.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.melvetro.login.R;
import com.melvetro.login.main.verify.api.ICountDownCallback;

import app.backup.ResourceUtils;
import app.backup.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import androidx.annotation.Nullable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

@SuppressLint("AppCompatCustomView")
public class LoginCountDownView extends TextView {

  //验证码倒计时总数
  private static final long VERIFY_CODE_COUNT_DOWN_TIME = 60;

  /**
   * The running timer, or null when none is active.
   */
  private Disposable mCountDown;

  public LoginCountDownView(Context context) {
    this(context, null);
  }

  public LoginCountDownView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoginCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    ViewUtils.setOnClickListener(this, new OnClickListener() {

      @Override
      public void onClick(
          View v) {
        // The countdown starts before the callback, so it runs even when no callback is set.
        startCountDown();
        if (mCallback != null) {
          mCallback.verifyCode();
        }
      }
    });
  }

  private ICountDownCallback mCallback;

  public void setCallback(
      ICountDownCallback callback) {
    mCallback = callback;
  }

  /**
   * 验证码倒计时功能
   */
  public void startCountDown() {
    // Cancels any earlier timer so two countdowns do not write the label at the same time.
    stopCountDown();
    // Emits 0 through 60, the first at once and then every 1000 ms; 60 - second gives labels from
    // 60s down to 0s, and completion follows the last value about 60 seconds after the start.
    mCountDown = Flowable.intervalRange(0, VERIFY_CODE_COUNT_DOWN_TIME + 1, 0, 1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Consumer<Long>() {
              @Override
              public void accept(
                  Long second) throws Exception {
                ViewUtils.setText(LoginCountDownView.this,
                    String.format("重新获取验证码 (%ss)", VERIFY_CODE_COUNT_DOWN_TIME - second));
                setEnabled(false);
              }
            }
        )
        .doOnComplete(new Action() {
              @Override
              public void run() throws Exception {
                ViewUtils.setText(LoginCountDownView.this, ResourceUtils.getString(R.string.reget_verify_code));
                setEnabled(true);
              }
            }
        )
        .subscribe();
  }

  public void stopCountDown() {
    if (mCountDown != null) {
      mCountDown.dispose();
    }
    mCountDown = null;
  }
}
