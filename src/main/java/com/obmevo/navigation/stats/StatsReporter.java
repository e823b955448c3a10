/*
 * Turns UI events (card clicks and shares, the upgrade button, website selection, private mode)
 * into a new Properties of string values and passes it with an event id to f.a. configureReporting
 * sets the INSTANT or BATCH StatReportStrategy through b_2 and passes on the version text. No
 * state is kept between calls.
 */
package com.obmevo.navigation.stats;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.b_2;
import com.tencent.stat.f;

import java.util.Properties;

public final class StatsReporter {

    /**
     * True selects StatReportStrategy.INSTANT; false also calls b_2.n() before selecting BATCH.
     * versionDescription goes to b_2.b in both cases.
     */
    public static void configureReporting(boolean shouldRealtimeUpdating, String versionDescription) {
        if (shouldRealtimeUpdating) {
            b_2.a(true);
            b_2.a(StatReportStrategy.INSTANT);
        } else {
            b_2.a(false);
            b_2.n();
            b_2.a(StatReportStrategy.BATCH);
        }
        b_2.b(versionDescription);
    }

    /**
     * cardName must be non-null: Properties is a Hashtable and rejects null values with a
     * NullPointerException, whereas trackCardEvent substitutes an empty string.
     */
    public static void trackCardClick(Context ctx, String eventId, int id, String cardName) {
        final Properties props = new Properties();
        props.setProperty("name", cardName);
        props.setProperty("cardId", String.valueOf(id));
        f.a(ctx, eventId, props);
    }

    public static void trackUpgradeClick(Context ctx, String name, int upgradeType) {
        final Properties props = new Properties();
        props.setProperty("name", name);
        props.setProperty("upgradeType", String.valueOf(upgradeType));
        f.a(ctx, "upgrade_button_click", props);
    }

    public static void trackWebsiteSelect(Context ctx, String categoryName, String name) {
        Properties props = new Properties();
        props.setProperty("categoryName", categoryName);
        props.setProperty("siteName", name);
        f.a(ctx, "select_website_item_click_stat", props);
    }

    public static void trackCardEvent(Context ctx, String eventId, int id, String cardName) {
        final Properties props = new Properties();
        props.setProperty("cardName", cardName == null ? "" : cardName);
        props.setProperty("cardId", String.valueOf(id));
        f.a(ctx, eventId, props);
    }

    public static void trackShareCard(Context ctx, int id, String cardName, String upgradeType) {
        Properties props = new Properties();
        props.setProperty("cardName", cardName == null ? "" : cardName);
        props.setProperty("cardId", String.valueOf(id));
        // A non-empty upgradeType becomes an extra key whose value is the card id, e.g.
        // upgradeType "vip" with id 7 adds "vip"="7"; null or empty adds nothing.
        if (!TextUtils.isEmpty(upgradeType)) {
            props.setProperty(upgradeType, String.valueOf(id));
        }
        f.a(ctx, "share_card", props);
    }

    public static void trackPrivateMode(Context ctx, String eventId, boolean open) {
        Properties props = new Properties();
        props.setProperty("privateModeStatus", open ? "open" : "closed");
        f.a(ctx, eventId, props);
    }

    public static void trackEvent(Context ctx, String eventId) {
        // Passes an empty Properties rather than null, so f.a gets a map even for events without
        // attributes.
        f.a(ctx, eventId, new Properties());
    }
}
