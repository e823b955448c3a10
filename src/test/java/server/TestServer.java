package server;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

/** Runs one ContentServer on localhost:18080 for the tests and points the app at it (SERVER_ENV = DEV). */
public final class TestServer {
    public static final int PORT = 18080;
    // JVM-wide: a server started under another test class loader is stopped before this one starts
    private static final String STOPPER = "server.TestServer.stopper";
    private static ContentServer server;
    private static Runnable stopper;

    private TestServer() {
    }

    public static synchronized ContentServer start() {
        // Statics are per class loader but system properties are JVM-wide; another stopper under
        // the key means another loader's server holds the port.
        if (server == null || System.getProperties().get(STOPPER) != stopper) {
            Runnable other = (Runnable) System.getProperties().remove(STOPPER);
            if (other != null) {
                // Stopping the other loader's server frees the port.
                other.run();
            }
            final ContentServer s = startWaiting();
            server = s;
            stopper = new Runnable() {
                public void run() {
                    s.stop();
                }
            };
            System.getProperties().put(STOPPER, stopper);
        }
        // Written on every call, as Robolectric resets preferences between tests.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SERVER_ENV", "DEV").commit();
        return server;
    }

    // another test JVM on this machine may hold the port for a while: wait for it (up to 5 minutes)
    private static ContentServer startWaiting() {
        for (int i = 0; ; i++) {
            try {
                return ContentServer.start(PORT);
            } catch (IllegalStateException e) {
                // Only bind failures are retried; 600 tries of 500 ms is 5 minutes.
                if (!(e.getCause() instanceof java.net.BindException) || i >= 600) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    // An interrupt gives up with the bind error.
                    throw e;
                }
            }
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
            // Removed only while the key still holds this loader's stopper.
            System.getProperties().remove(STOPPER, stopper);
        }
    }
}
