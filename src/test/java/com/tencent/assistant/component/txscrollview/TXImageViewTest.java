/*
 * Runs TXImageView under Robolectric with native graphics against the server from
 * TestServer.start(), which serves pictures under /img/ on localhost:18080 and counts requests per
 * path. Each test builds a view in a fresh activity through show(), which shows the default icon
 * at once. The network picture arrives later through work posted to the main looper, so the tests
 * idle that looper in loops with short real sleeps. Server hit counts tell a network fetch apart
 * from a cache read, and the first pixel tells which picture is shown.
 */
package com.tencent.assistant.component.txscrollview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.obmevo.navigation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ContentServer;
import server.TestServer;

/** A TXImageView shows the server's picture for its URL, then from the cache; a missing one keeps the default. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TXImageViewTest {
    /**
     * The file name appended here decides both the picture served and the path that server.hits
     * counts.
     */
    private static final String IMG = "http://localhost:18080/img/";
    private ContentServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private TXImageView show(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TXImageView view = new TXImageView(activity);
        activity.setContentView(view);
        // The default resource is applied first, and the network picture replaces it only once it
        // has been decoded.
        view.setImage(url, R.drawable.ic_icon_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        return view;
    }

    /** Idles the main looper until the view shows a bitmap or about 5 s have passed. */
    private static void idleUntilBitmap(TXImageView view) throws InterruptedException {
        // 250 rounds with a 20 ms sleep each give the bound of about 5 s. The loop never fails on
        // a timeout, so the next assertion is what catches a picture that never came.
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static int pixel(TXImageView view) {
        // Only the top-left pixel is read; tests compare it with a value computed from the file
        // name.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void showsTheServersImage() throws Exception {
        TXImageView view = show(IMG + "news3.png");
        assertEquals(R.drawable.ic_icon_default, shadowOf(view.getDrawable()).getCreatedFromResId());
        idleUntilBitmap(view);
        // The expected colour is the name's hashCode with alpha forced to 0xff and bit 0x40 set in
        // each of red, green and blue. For example, a hash whose low 24 bits are all zero would
        // give 0xff404040.
        assertEquals(0xff000000 | "news3.png".hashCode() | 0x404040, pixel(view));
        // A single hit shows that the view fetched the picture from the server only once.
        assertEquals(1, server.hits("/img/news3.png"));
    }

    @Test
    public void askedAgainComesFromTheCache() throws Exception {
        // The first view fills the cache. The second view for the same URL must then show the same
        // pixel while the hit count stays at 1.
        idleUntilBitmap(show(IMG + "news4.png"));
        TXImageView again = show(IMG + "news4.png");
        idleUntilBitmap(again);
        assertEquals(0xff000000 | "news4.png".hashCode() | 0x404040, pixel(again));
        assertEquals(1, server.hits("/img/news4.png"));
    }

    @Test
    public void aRowGivenANewKeyDropsTheEarlierKeysImage() throws Exception {
        TXImageView first = show(IMG + "news3.png");
        idleUntilBitmap(first);
        TXImageView row = new TXImageView(first.getContext());
        row.setImage(IMG + "news3.png", R.drawable.ic_icon_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        // Sleeps until the main looper has pending work, up to 5 s, so that this work is still
        // queued when the key changes below.
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        row.setImage(IMG + "nothing.png", R.drawable.ic_icon_default, TXImageView.TXImageViewType.NETWORK_IMAGE_ICON);
        // Running the queued work now must leave the default icon in place, not the earlier key's
        // picture.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_icon_default, shadowOf(row.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void missingImageKeepsTheDefault() throws Exception {
        TXImageView view = show(IMG + "nothing.png");
        // Waits up to 2 s for the server to be asked for the missing file. The extra 200 ms and
        // the final idle let any handling of the failed reply run before the drawable is checked.
        for (int i = 0; i < 100 && server.hits("/img/nothing.png") == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        Drawable d = view.getDrawable();
        assertTrue(server.hits("/img/nothing.png") > 0);
        assertEquals(R.drawable.ic_icon_default, shadowOf(d).getCreatedFromResId());
    }
}
