/*
 * Checks single card item views (Component13 and Component15) outside any list, in a plain
 * Robolectric activity. Each test binds BaseComponent data straight into a view, then reads the
 * outcome of a bind, tap or share. The outcome is read from the view itself or from the shadow
 * activity's queue of started intents. item() builds a component carrying only a name, and
 * sharedTitle() shares a view and pulls the subject out of the resulting chooser.
 */
package com.tencent.navigation.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.model.EmptyComponent;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.tencent.navigation.protocol.jce.CardInfo;
import com.tencent.navigation.protocol.jce.GalleryComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Card items bound, tapped and shared as the server sends them. */
@RunWith(RobolectricTestRunner.class)
public class ComponentViewsTest {
    Activity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test keeps the started-intent queue empty, so each test sees
        // only the intents it started itself.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static BaseComponent item(String name) {
        BaseComponent b = new BaseComponent();
        b.name = name;
        return b;
    }

    String sharedTitle(BaseComponentView view) {
        view.share();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser; the real send intent is nested under EXTRA_INTENT and carries
        // the item's name as its subject. getNextStartedActivity removes the intent it returns
        // from the queue.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT);
    }

    @Test
    public void galleryWithoutPhotosBindsAndShares() {
        // A gallery with an empty photo list; the test passes only if both bind calls complete
        // without throwing and the share still takes the name.
        GalleryComponent noPhotos = new GalleryComponent(item("Autumn"), new ArrayList());
        Component13 gallery = new Component13(activity, 0);
        gallery.onBindData(noPhotos);
        gallery.bindData(noPhotos, null);
        assertEquals("Autumn", sharedTitle(gallery));
    }

    @Test
    public void itemWithoutLinkOpensNothing() {
        Component15 item = new Component15(activity, 0);
        item.bindData(item("Notes"), null);
        // The item was bound without any link, so the tap must leave the started-intent queue
        // empty.
        item.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reusedItemShowsItsNewData() {
        Component15 item = new Component15(activity, 0);
        // The view is first bound with an empty component and then reused; the test expects it to
        // be visible after the second bind, whatever the first bind left.
        item.bindData(new EmptyComponent(), null);
        item.bindData(item("Notes"), new CardInfoWrapper(new CardInfo()));
        assertEquals(View.VISIBLE, item.getVisibility());
    }
}
