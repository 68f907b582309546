// Stand-in for the PausableCountDownTimer library (not served): only the members this app calls.
package timer.countdown.support;

public class PausableCountDownTimer {
    public PausableCountDownTimer(long p0, long p1) { }
    public void pause() { }
    public void resume() { }
    public void setOnCountDownTimerListener(in.xiandan.countdowntimer.OnCountDownTimerListener p0) { }
    public void start() { }
    public void stop() { }
}
