// Stand-in for the xiandan CountDownTimer library (not served): only the members this app calls.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onCancel();
    void onFinish();
    void onTick(long millisUntilFinished);
}
