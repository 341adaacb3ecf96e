/*
 * Hosts a single TCFragment for one category, under a title taken from the intent. onCreate builds
 * the fragment from the place and type extras only on a first start. The bound onClick handles
 * back and search.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

/**
 * One local-services category on a single page, without sub-category tabs: the "title" extra
 * heads it and a TCFragment lists the goods of "categoriesType" around the place "lat", "lgt",
 * "city". The search icon opens the local-services search. Views and clicks are bound by
 * ActivityNewHome_ViewBinding.
 */
public class ActivityNewHome extends BaseActivity {

    /**
     * These fields are non-private so that ButterKnife's generated binding can assign them.
     */
    ImageView ivBack;
    TextView title;
    ImageView search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("title"));
        // After a recreation the fragment manager restores the TCFragment itself. Adding another
        // one here would stack a second list in the container.
        if (savedInstanceState != null) {
            return;
        }
        // The empty first argument is the category id that CategoryTabsActivity also uses for the
        // "全部" page.
        TCFragment fragment = new TCFragment("",
                getIntent().getStringExtra("lat"),
                getIntent().getStringExtra("lgt"),
                getIntent().getStringExtra("city"),
                getIntent().getStringExtra("categoriesType"));
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(mcontext, ActivityNewHomeSearchHistory.class));
                break;
        }
    }
}
