/*
 * Sends the launch_app event through XReportEvent. The static sent flag, shared by every instance,
 * is set first, so later reportLaunch calls return early while it stays true.
 */
package app.backup;

public final class LaunchEventReporter {

    public final static LaunchEventReporter INSTANCE = new LaunchEventReporter();

    public static boolean sent;

    public LaunchEventReporter() {
    }

    public final synchronized void reportLaunch() {
        if (sent) {
            return;
        }
        sent = true;
        XReportEvent event = new XReportEvent("launch_app");
        event.eventVersion = "2";
        event.extra = null;
        event.report("Convert:EventReporterV2");
    }
}
