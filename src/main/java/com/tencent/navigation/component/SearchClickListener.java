package com.tencent.navigation.component;

import android.content.Intent;
import android.view.View;

import com.tencent.navigation.activity.SearchActivity;

/**
 * The home search bar's tip and QR icon: open the search screen.
 */
final class SearchClickListener implements View.OnClickListener {
    private final HomePageSearchBar owner;

    SearchClickListener(HomePageSearchBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The extra from=click marks this entry point for the search screen.
        owner.getContext().startActivity(new Intent(owner.getContext(), SearchActivity.class).putExtra("from", "click"));
    }
}
