/*
 * Tests the app's log files and two requests of its older API client against the test server. send
 * attaches a callback to a request thread, starts it, joins for up to 10 seconds and returns what
 * the callback stored. Stream results collapse to "ok" and failures to "error", and null means
 * neither callback ran in time. The first test writes a message to log 0 and a crash to log 1,
 * then uploads each; the second checks the update answer, then an error once the server is
 * stopped.
 */
package com.obmevo.navigation.report;

import static com.obmevo.navigation.activity.BrowserActivityTest.await;
import static org.junit.Assert.*;

import android.content.Context;

import com.obmevo.navigation.net.CheckSelfUpdateRequest;
import com.obmevo.navigation.net.LogRequest;
import com.obmevo.navigation.net.RequestCallback;
import com.tencent.navigation.protocol.jce.CheckSelfUpdateResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.ContentServer;
import server.TestServer;

/** The app's own log files and the older API client that uploads them and checks for updates. */
@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {

    /** Runs the request and returns what its callback got ("error" on onError). */
    private static Object send(Thread request) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        ((com.obmevo.navigation.net.ApiRequestThread) request).setCallback(new RequestCallback() {
            public void onSuccess(Object data) {
                result.set(data instanceof java.io.InputStream ? "ok" : data);
            }

            public void onError() {
                result.set("error");
            }

            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        request.start();
        request.join(10000);
        return result.get();
    }

    @Test
    public void loggedLinesAndCrashesReachTheirFilesAndLogRequestUploadsThem() throws Exception {
        ContentServer server = TestServer.start();
        FileLogger.logMessage("2|1|5 网页");
        await(() -> FileLogger.readLogs(0).toString().contains("M|0||2|1|5 \\u7F51\\u9875|"));

        // A do-nothing default handler is set before install, so the deliberate crash does not
        // reach the runner's handler.
        Thread.UncaughtExceptionHandler platform = (t, e) -> { };
        Thread.setDefaultUncaughtExceptionHandler(platform);
        CrashHandler.getInstance().install();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        // Puts the do-nothing handler back, which removes the crash handler before later tests.
        Thread.setDefaultUncaughtExceptionHandler(platform);
        // The crash lands in log 1 with its colon escaped.
        assertTrue(FileLogger.readLogs(1).toString().contains("IllegalStateException\\: boom"));

        // Each LogRequest uploads the numbered log, and the server records it under log:<n>.
        assertEquals("ok", send(new LogRequest(0)));
        assertTrue(server.records("log:0").toString().contains("M|0||2|1|5 \\u7F51\\u9875|"));
        assertEquals("ok", send(new LogRequest(1)));
        assertTrue(server.records("log:1").toString().contains("boom"));
    }

    @Test
    public void checkSelfUpdateGetsTheServersAnswer() throws Exception {
        TestServer.start();
        CheckSelfUpdateResp resp = (CheckSelfUpdateResp) send(new CheckSelfUpdateRequest(true));
        assertEquals(9999, resp.versionCode);
        assertEquals("9.9.9", resp.versionName);

        // With the server stopped the request fails and onError runs.
        TestServer.stop();
        assertEquals("error", send(new CheckSelfUpdateRequest(false)));
    }
}
