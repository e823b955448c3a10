/*
 * Runs Runnables on the main thread or through TaskExecutor, wrapping each in a CancellableTask
 * whose handle the caller can later pass to cancel. postThen chains two tasks: the first goes
 * through postToBackground, and when it finishes the second is posted to the UI if it is a UiTask,
 * otherwise to the background. The single instance is built in the static initializer, which also
 * starts a HandlerThread.
 */
package com.obmevo.navigation.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.util.task.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public class BackgroundExecutor {

    /**
     * Marker type: a postThen follow-up that implements it is posted to the main thread.
     */
    public static interface UiTask extends Runnable {
    }

    private HandlerThread backgroundThread;
    private BackgroundHandler backgroundHandler;

    private MainHandler mainHandler;

    /**
     * Read once, when the instance is built during class initialization; MainHandler's toasts use
     * it.
     */
    private Context context = BaseApp.getContext();

    private final static String TAG = BackgroundExecutor.class.getSimpleName();

    private static BackgroundExecutor instance;

    static {
        instance = new BackgroundExecutor();
    }

    private BackgroundExecutor() {
        mainHandler = new MainHandler(Looper.getMainLooper());
        backgroundThread = new HandlerThread("Non UI");
        backgroundThread.start();
        backgroundHandler = new BackgroundHandler(backgroundThread.getLooper());
    }

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    final class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message msg) {
            // what 0 shows a short toast and 1 a long one, any other code is ignored; obj is shown
            // via String.valueOf, so null appears as "null".
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, String.valueOf(msg.obj),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(context, String.valueOf(msg.obj),
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    final class BackgroundHandler extends Handler {
        public BackgroundHandler(Looper looper) {
            super(looper);
        }
    }

    public final CancellableTask postToUi(Runnable r) {
        CancellableTask t = createTask(r);
        mainHandler.post(t);
        return t;
    }

    public static CancellableTask postToBackground(Runnable r) {
        CancellableTask t = createTask(r);
        TaskExecutor.execute(t);
        return t;
    }

    public final CancellableTask postThen(Runnable r, Runnable after) {
        // Only the chained task gets the returned handle; the follow-up is wrapped in its own
        // CancellableTask later, so once the first step has started, cancelling the handle stops
        // neither step.
        return postToBackground(new ChainedTask(r, after));
    }

    public final void cancel(CancellableTask task) {
        if (task != null) {
            task.cancel();
            // Removing from both queues drops a post that is still pending; a task already handed
            // to TaskExecutor stays there but skips its delegate because cancelled is set.
            backgroundHandler.removeCallbacks(task);
            mainHandler.removeCallbacks(task);
        }
    }

    private static CancellableTask createTask(Runnable r) {
        return new CancellableTask(r);
    }

    // Runs the first task, then posts the follow-up to the UI thread if it is a UiTask, else to the background
    final class ChainedTask implements Runnable {
        private Runnable before, after;

        protected ChainedTask(Runnable before, Runnable after) {
            this.before = before;
            this.after = after;
        }

        @Override
        public final void run() {
            // If before throws, after is never posted.
            before.run();
            if (after != null) {
                if (after instanceof UiTask) {
                    postToUi(after);
                } else {
                    postToBackground(after);
                }
            }
        }
    }

    // Cancelling only takes effect if the task has not started yet
    public static final class CancellableTask implements Runnable {
        private Runnable delegate;

        private AtomicBoolean cancelled = new AtomicBoolean(false), started = new AtomicBoolean(false);

        protected CancellableTask(Runnable delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void run() {
            if (!cancelled.get()) {
                started.set(true);
                delegate.run();
            }
        }

        public final void cancel() {
            if (!started.get()) {
                cancelled.set(true);
            }
        }
    }
}
