package com.drarorix.daemon;

/**
 * The keep-alive switch: while it is on, DaemonService starts its assist services in their own
 * processes.
 */
public class JavaDaemon {
    private static final JavaDaemon INSTANCE = new JavaDaemon();
    private boolean switchDaemon = true;

    public static JavaDaemon getInstance() {
        return INSTANCE;
    }

    public boolean isSwitchDaemon() {
        return switchDaemon;
    }

    public void setSwitchDaemon(boolean switchDaemon) {
        this.switchDaemon = switchDaemon;
    }
}
