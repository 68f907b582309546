package stubserver;

import app.backup.HttpManager;

/**
 * Starts the stand-in server once per test JVM, on a free loopback port, and points the app's
 * server setting at it.
 */
public final class StubServers {
    private static StubServer server;

    private StubServers() {
    }

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer(0);
            server.start();
            System.setProperty(HttpManager.BASE_URL_PROPERTY, server.getUrl());
        }
        return server;
    }
}
