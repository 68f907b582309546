/*
 * A TimerTask that calls LaunchEventReporter.INSTANCE.reportLaunch on every firing.
 */
package app.backup;

import java.util.TimerTask;

public final class ScheduledTask extends TimerTask {
    @Override
    public void run() {
        LaunchEventReporter.INSTANCE.reportLaunch(); // 定时触发的逻辑
    }
}
