/*
 * Supplies CategoryTabsActivity with TCFragment pages built from its type and place, and moves
 * them with TCFragment.change when a new place is picked.
 */
package com.jalvorio.androidx.newhome;

import androidx.fragment.app.Fragment;

import com.jalvorio.androidx.R;

/**
 * One local-services category (周边景点, 美容美发, 按摩足疗, KTV, 瑜伽健身, 培训机构, 附近洗车): a
 * CategoryTabsActivity whose tabs are TCFragments.
 */
public class ActivityNewHomeTC extends CategoryTabsActivity {

    public ActivityNewHomeTC() {
        // This layout must hold the view ids that CategoryTabsActivity looks up in onCreate.
        super(R.layout.activity_new_home_tc);
    }

    @Override
    protected Fragment newPage(String categoryId) {
        return new TCFragment(categoryId, lat, lgt, city, categoriesType);
    }

    @Override
    protected void changePlace(Fragment page) {
        ((TCFragment) page).change(lat, lgt, city);
    }
}
