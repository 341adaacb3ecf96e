/*
 * Supplies CategoryTabsActivity with WHTDFragment pages for its type and place, and moves an
 * existing page with WHTDFragment.change when a new place is picked.
 */
package com.jalvorio.androidx.newhome;

import androidx.fragment.app.Fragment;

import com.jalvorio.androidx.R;

/**
 * 网红探店 (shops with videos) of one kind of local service, opened from ActivityNewHomeMS's "more":
 * a CategoryTabsActivity whose tabs are WHTDFragments.
 */
public class ActivityNewHomeWHTD extends CategoryTabsActivity {

    public ActivityNewHomeWHTD() {
        // This layout is separate, but it must still carry the view ids that CategoryTabsActivity
        // finds.
        super(R.layout.activity_new_home_whtd);
    }

    @Override
    protected Fragment newPage(String categoryId) {
        return new WHTDFragment(categoryId, lat, lgt, city, categoriesType);
    }

    @Override
    protected void changePlace(Fragment page) {
        ((WHTDFragment) page).change(lat, lgt, city);
    }
}
