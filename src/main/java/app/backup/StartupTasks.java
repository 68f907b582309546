package app.backup;

import android.app.Application;

/**
 * Start-up work: the bills of recurring bills that came due since the last start. The splash calls
 * run() on every start and the privacy-agreed init calls attach() and, off the main thread, start();
 * the work runs once a process, on the first of these calls.
 */
public class StartupTasks {
    private static boolean ran;

    public static void attach(Application app) {
    }

    public static void start() {
        run();
    }

    public static synchronized void run() {
        if (ran) {
            return;
        }
        ran = true;
        RecurringBillGenerator.generatePendingBills();
    }
}
