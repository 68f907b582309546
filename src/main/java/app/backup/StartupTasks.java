package app.backup;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up work that other parts hand in with add(). The splash calls run() on every start and
 * the privacy-agreed init calls attach() and, off the main thread, start(); each task runs once a
 * process, on the first of these calls.
 */
public class StartupTasks {
    private static final List<Runnable> tasks = new ArrayList<>();

    static {
        // The bills of recurring bills that came due since the last start.
        tasks.add(new Runnable() {
            @Override
            public void run() {
                RecurringBillGenerator.generatePendingBills();
            }
        });
    }
    private static boolean ran;
    private static Application application;

    public static synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public static void attach(Application app) {
        application = app;
    }

    public static void start() {
        run();
    }

    public static synchronized void run() {
        if (ran) {
            return;
        }
        ran = true;
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
