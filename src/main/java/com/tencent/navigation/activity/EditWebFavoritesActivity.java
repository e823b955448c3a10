/*
 * Builds a WebFavoritesView inside the fragment container and fills it with NavListEngine's items.
 * One click listener serves every item's button. After each removal the view is rebuilt from the
 * engine's updated list, and the same listener is passed back so the rebuilt buttons keep working.
 */
package com.tencent.navigation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obmevo.navigation.R;
import com.obmevo.navigation.view.helper.TitleBarHelper;
import com.tencent.navigation.component.WebFavoritesView;
import com.tencent.navigation.model.ComponentItem;
import com.tencent.navigation.module.NavListEngine;

public class EditWebFavoritesActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_web_favorites);

        TitleBarHelper.setupTitleBar(this, findViewById(R.id.vg_title_bar), getString(R.string.title_website_edit));

        // the stored favourites with their remove buttons; a removal goes to NavListEngine
        final WebFavoritesView favorites = new WebFavoritesView(this);
        ((ViewGroup) findViewById(R.id.fragment_container)).addView(favorites);
        favorites.setFavorites(NavListEngine.getInstance().getItems(), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The clicked view's tag must hold the ComponentItem it represents; the cast fails
                // for any other tag.
                NavListEngine.getInstance().removeItem((ComponentItem) v.getTag());
                // Here `this` is the anonymous listener itself, not the activity, so the refreshed
                // buttons get this same handler.
                favorites.setFavorites(NavListEngine.getInstance().getItems(), this);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

}
