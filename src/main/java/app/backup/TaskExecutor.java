package app.backup;

/**
 * Runs work off the main thread, on the app's shared pool.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        ThreadPools.getInstance().execute(runnable);
    }
}
