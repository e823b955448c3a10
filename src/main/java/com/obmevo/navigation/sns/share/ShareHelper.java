package com.obmevo.navigation.sns.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Hands a share on to Android's share screen as text: the title, the content (the browser's page) or else the
 * description (a card's item), and the url.
 */
public final class ShareHelper {
    public static void share(Activity activity, ShareInfo info) {
        String text = TextUtils.isEmpty(info.content) ? info.desc : info.content;
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{info.title, text, info.url}) {
            // A part the text already contains is skipped, e.g. a description that only repeats
            // the title.
            if (!TextUtils.isEmpty(part) && sb.indexOf(part) < 0) {
                // Parts are joined by single newlines, with none before the first.
                sb.append(sb.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.title).putExtra(Intent.EXTRA_TEXT, sb.toString());
        activity.startActivity(Intent.createChooser(intent, info.title));
    }
}
