package com.tencent.navigation.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.obmevo.navigation.R;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.model.EmptyComponent;
import com.tencent.navigation.protocol.jce.AppComponent;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.tencent.navigation.protocol.jce.CardInfo;
import com.tencent.navigation.protocol.jce.GalleryComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Card items bound, tapped and shared as the server sends them, and a card's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class ComponentViewsTest {
    Activity activity;

    @Before
    public void setUp() {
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
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT);
    }

    @Test
    public void sharesNameTheItem() {
        GalleryComponent noPhotos = new GalleryComponent(item("Autumn"), new ArrayList());
        Component13 gallery = new Component13(activity, 0);
        gallery.onBindData(noPhotos);
        gallery.bindData(noPhotos, null);
        assertEquals("Autumn", sharedTitle(gallery));
        Component06 app = new Component06(activity, 0);
        app.bindData(new AppComponent(item("Notes"), "", "Write it down", 0, 0, 0, "", ""), null);
        assertEquals("Notes", sharedTitle(app));
    }

    @Test
    public void itemWithoutLinkOpensNothing() {
        Component15 item = new Component15(activity, 0);
        item.bindData(item("Notes"), null);
        item.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reusedItemShowsAsItsNewCardHasIt() {
        Component15 item = new Component15(activity, 0);
        item.bindData(new EmptyComponent(), null);
        item.bindData(item("Notes"), new CardInfoWrapper(new CardInfo()));
        assertEquals(View.VISIBLE, item.getVisibility());
        CardInfo recommended = new CardInfo();
        recommended.recommend = 1;
        item.bindData(item("Maps"), new CardInfoWrapper(recommended));
        assertNull(item.getBackground());
    }

    @Test
    public void removedBottomBarTakesNoMoreColours() {
        BaseCardView card = new BaseCardView(activity);
        CardBottomPickView bar = new CardBottomPickView(activity);
        card.setBottomView(bar);
        card.setBottomView(null);
        Drawable before = bar.findViewById(R.id.tv_add_to_list).getBackground();
        card.setColorIndex(1);
        assertSame(before, bar.findViewById(R.id.tv_add_to_list).getBackground());
    }
}
