package com.tencent.navigation;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.navigation.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.TestServer;

/**
 * The start command (README): starts the stand-in server, points the app at it, launches the app
 * and its home screen, waits for the cards, saves target/home.png and prints the texts on screen.
 * Left out of the test run (pom); the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        // setup() takes the activity through create, start and resume, so the splash begins.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        String last = "";
        int stable = 0;
        // wait for the splash to end and the cards (and their images) to arrive: texts unchanged for 2 s
        for (int i = 0; i < 300 && stable < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
            StringBuilder sb = new StringBuilder();
            texts(root, sb);
            stable = sb.toString().equals(last) ? stable + 1 : 0;
            last = sb.toString();
        }
        // The size comes from the qualifiers: 360x640 dp at xhdpi (2x) gives a 720x1280 px bitmap.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The system property "shot" chooses another path.
        String out = System.getProperty("shot", "target/home.png");
        try (FileOutputStream o = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Home screen saved to " + out + "\nTexts on screen:\n" + last);
        // A dialog has its own window outside the activity's decor view, so its texts are gathered
        // separately.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder sb = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), sb);
            System.out.println("Dialog over it:\n" + sb);
        }
    }

    private static void texts(View v, StringBuilder sb) {
        // Hidden views and their children are skipped, so only what is on screen is listed.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
        }
    }
}
