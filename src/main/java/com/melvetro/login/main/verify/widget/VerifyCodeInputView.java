/*
 * Collects up to six digit cells, found by id after inflation, into an ordered list and gives each
 * the same internal callback, so a typed digit reruns refreshState and a delete key runs
 * refreshDel. refreshState walks the list to mark filled cells finished, the first empty one as
 * the input cell and later empty ones idle, and calls the outer callback's toVerify once no cell
 * is empty. getVerifyCode joins the cells' digits in list order.
 */
package com.melvetro.login.main.verify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melvetro.login.R;
import com.melvetro.login.main.verify.api.IVerifyCodeInputCallback;

import app.backup.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Nullable;

public class VerifyCodeInputView extends LinearLayout {

  private IVerifyCodeInputCallback mCallback;

  private final List<VerifyCodeItemView> mViewPairs = new ArrayList<>();


  public VerifyCodeInputView(Context context) {
    this(context, null);
  }

  public VerifyCodeInputView(
      Context context,
      @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerifyCodeInputView(
      Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void addViewPair(
      VerifyCodeItemView pair) {
    if (pair == null) {
      return;
    }
    // List order follows the order of the calls in onFinishInflate, which sets both the digit
    // order and the input sequence.
    mViewPairs.add(pair);
    pair.setCallback(mVerifyCodeCallback);
  }

  public String getVerifyCode() {
    StringBuilder sb = new StringBuilder();
    for (
        VerifyCodeItemView pair : mViewPairs) {
      if (pair == null) {
        continue;
      }
      sb.append(pair.getVerifyCode());
    }
    return sb.toString();
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    addViewPair((VerifyCodeItemView) findViewById(R.id.vci_input));
    addViewPair((VerifyCodeItemView) findViewById(R.id.vci_input1));
    addViewPair((VerifyCodeItemView) findViewById(R.id.vci_input2));
    addViewPair((VerifyCodeItemView) findViewById(R.id.vci_input3));
    addViewPair((VerifyCodeItemView) findViewById(R.id.vci_input4));
    addViewPair((VerifyCodeItemView) findViewById(R.id.vci_input5));
    // Runs after all cells are added so the first empty cell becomes the input target.
    refreshState();
  }

  /**
   * 当按删除键时的操作。
   */
  public void refreshDel() {
    // Scans from the last cell down to index 1 and acts on the first cell that is finished or in
    // input. Example: cells 0-2 filled and 3 in input; cells 5 and 4 are idle and skipped, 3 goes
    // idle and 2 returns to input, which clears its digit. The first cell is never the current
    // one, so a delete there changes nothing.
    for (
        int i = mViewPairs.size() - 1;
        i > 0;
        i--) {
      VerifyCodeItemView curItem = mViewPairs.get(i);
      VerifyCodeItemView preItem = null;
      if (CollectionUtils.isValidIndex(mViewPairs, i - 1)) {
        preItem = mViewPairs.get(i - 1);
      }
      if (curItem != null) {
        if (curItem.isFinishState()) {
          curItem.setState(VerifyCodeItemView.INPUT);
          return;
        }
        if (curItem.isInputState()) {
          curItem.setState(VerifyCodeItemView.IDLE);
          if (preItem != null) {
            preItem.setState(VerifyCodeItemView.INPUT);
          }
          return;
        }
      }
    }

  }

  /**
   * 刷新各个view的状态
   */
  public void refreshState() {
    boolean isFinish = true;
    boolean isFindIdle = false;
    for (
        VerifyCodeItemView pair : mViewPairs) {
      if (pair == null) {
        continue;
      }
      if (pair.inputFinished()) {
        pair.setState(VerifyCodeItemView.FINISHED);
      } else {
        if (!isFindIdle) {
          pair.setState(VerifyCodeItemView.INPUT);
          isFindIdle = true;
          isFinish = false;
          continue;
        }
        pair.setState(VerifyCodeItemView.IDLE);
        isFinish = false;
      }
    }

    // With no cells the loop leaves isFinish true, so toVerify is called in that case too.
    if (isFinish && mCallback != null) {
      mCallback.toVerify();
    }
  }

  /**
   * 输入框状态改变回调类
   */
  private VerifyCodeCallback mVerifyCodeCallback = new VerifyCodeCallback() {

    @Override
    public void onTextChange() {
      refreshState();
    }

    @Override
    public void onDel() {
      refreshDel();
    }
  };

  public void setCallback(
      IVerifyCodeInputCallback callback) {
    mCallback = callback;
  }
}
