package stubserver;

import app.backup.HttpManager;

/**
 * Starts the stand-in server once per test class loader, on a free loopback port, and points the
 * app's server setting at it.
 */
public final class StubServers {
    private static StubServer server;

    private StubServers() {
    }

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer(0);
            server.start();
        }
        // Robolectric gives test classes with other configs their own class loader, hence their own
        // server: point the app at the caller's one each time.
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.getUrl());
        return server;
    }
}
