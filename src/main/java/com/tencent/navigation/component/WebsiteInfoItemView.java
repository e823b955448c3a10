/*
 * TextView row for a NavItem that shows its name, with the first occurrence of the search keyword
 * set in bold.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.tencent.navigation.protocol.jce.NavItem;

/**
 * One website row: its name, with the search keyword shown in bold.
 */
public class WebsiteInfoItemView extends TextView
{
    public WebsiteInfoItemView(Context context)
    {
        super(context);
    }

    public void setData(NavItem item, String keyword)
    {
        SpannableString text = new SpannableString(item.name);
        // indexOf is case-sensitive; a null or empty keyword skips the search entirely.
        int at = TextUtils.isEmpty(keyword) ? -1 : item.name.indexOf(keyword);
        if (at >= 0)
        {
            // For the name "news site" and the keyword "site", characters 5 to 9 are bolded, with
            // the end exclusive.
            text.setSpan(new StyleSpan(Typeface.BOLD), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
