/*
 * Exercises ThumbnailDownloader and ThumbnailManager against the server from TestServer.start(),
 * whose per-path hit counts show when a picture came from the network. The tests cover resuming
 * from a partial cache entry, reuse of the on-disk copy by a new downloader, downloading after
 * shutdown(), and the manager's pause and resume of a queued request. They also cover reading song
 * art through a content provider registered for the authority media. Tests that use fetch wait on
 * its get() before reading the request's bitmap.
 */
package com.tencent.assistant.thumbnailCache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ContentServer;
import server.TestServer;

/** The rules the image cache rests on: resumed downloads, the disk copy after a restart, a network change, a pause, song art. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailDownloaderTest {
    private static final String IMG = "http://localhost:18080/img/";
    private ContentServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private static byte[] download(ThumbnailDownloader d, String url) {
        // Passes the URL as both string arguments and 1 as the last one, the same number the
        // requests below are built with.
        return ThumbnailDownloader.download(d, url, url, 1);
    }

    @Test
    public void interruptedDownloadResumesFromThePartialFile() {
        ThumbnailDownloader d = new ThumbnailDownloader();
        String url = IMG + "app1.png";
        byte[] full = download(d, url);
        assertTrue(full.length > 40);
        // Cuts the cache entry down to its first 40 bytes, as a download stopped partway would
        // leave it. The next download must still return exactly the full bytes.
        d.caches[0].writeDataForKey(url, Arrays.copyOf(full, 40));
        assertArrayEquals(full, download(d, url));
        // Once the resumed download has finished, caches[0] reports size 0 for this URL.
        assertEquals(0, d.caches[0].getFileSize(url));
    }

    @Test
    public void afterARestartTheImageComesFromDisk() throws Exception {
        String url = IMG + "app2.png";
        ThumbnailRequests.ThumbnailRequest first = new ThumbnailRequests.ThumbnailRequest(url, 1);
        // Each fetch uses a new ThumbnailDownloader, as after a restart, and get() blocks until
        // the request is done.
        new ThumbnailDownloader().fetch(first).get();
        assertNotNull(first.bitmap);
        ThumbnailRequests.ThumbnailRequest again = new ThumbnailRequests.ThumbnailRequest(url, 1);
        new ThumbnailDownloader().fetch(again).get();
        assertNotNull(again.bitmap);
        // One hit for two fetches means the second downloader read the first one's disk copy.
        assertEquals(1, server.hits("/img/app2.png"));
    }

    @Test
    public void downloadsGoOnAfterANetworkChange() {
        ThumbnailDownloader d = new ThumbnailDownloader();
        assertTrue(download(d, IMG + "video1.png").length > 1);
        // After shutdown() the same downloader must still return data for a new URL.
        d.shutdown();
        assertTrue(download(d, IMG + "video2.png").length > 1);
    }

    @Test
    public void aDownloadEndingWhilePausedStartsNoQueuedImage() throws Exception {
        ThumbnailManager m = ThumbnailManager.getInstance();
        // One listener serves both the running request and the queued one.
        ThumbnailRequestListener listener = new ThumbnailManagerListener(m);
        ThumbnailRequests.ThumbnailRequest running = new ThumbnailRequests.ThumbnailRequest(IMG + "video1.png", 1);
        running.addListener(listener);
        m.pause();
        // The manager is paused, so this request must not reach the server. The 300 ms sleep gives
        // it time to do so if it wrongly would.
        m.getThumbnail(IMG + "paused.png", 1, listener);
        Thread.sleep(300);
        // Registers the request as running under the map's lock, so its end looks to the manager
        // like one of its own downloads finishing.
        synchronized (m.runningRequestMap) {
            m.runningRequestMap.put(running.getUrl(), running);
        }
        // get() waits for this download to end. Its completion must not start the queued
        // paused.png while the manager is paused.
        m.downloader.fetch(running).get();
        Thread.sleep(300);
        assertEquals(0, server.hits("/img/paused.png"));
        // After resume the queued request must be fetched exactly once, within about 5 s.
        m.resume();
        for (int i = 0; i < 250 && server.hits("/img/paused.png") == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, server.hits("/img/paused.png"));
    }

    /** The media store's album art of a song: the file art.png in the cache folder. */
    public static final class SongArt extends ContentProvider {
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "art.png"), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void songArtReadFromItsFileKeepsAUsableSize() throws Exception {
        // Writes a 300x300 PNG as the file the provider serves.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "art.png"))) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(SongArt.class, "media");
        // This request is expected to be served through the provider registered above. The width
        // check allows scaling down from 300, but not below 30.
        ThumbnailRequests.ThumbnailRequest song = new ThumbnailRequests.ThumbnailRequest("7|-1", 8);
        new ThumbnailDownloader().fetch(song).get();
        assertTrue(song.bitmap.getWidth() >= 30);
    }
}
