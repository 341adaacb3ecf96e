/*
 * Shows one fragment alone in a bare activity. onCreate gives the activity an empty container, and
 * show() builds a new host, adds the tab to that container and waits for it to settle.
 */
package com.jalvorio.androidx.home;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;

import org.robolectric.Robolectric;

/** Test support: a plain screen showing one tab full size, for tabs that no screen of the app hosts. */
public class HomeTabHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so it is in place before any view of the
        // activity is made.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // show() adds the tab into this id, so the container must carry it before any transaction
        // runs.
        container.setId(R.id.fragment_container);
        setContentView(container);
    }

    /** Shows the tab with the given arguments (or none) in a new host and lets its requests come back. */
    public static <T extends Fragment> T show(T tab, Bundle args) {
        // With null args the tab keeps whatever arguments it already had.
        if (args != null) {
            tab.setArguments(args);
        }
        // Each call builds and resumes a fresh host, so two tabs shown in one test live in
        // separate activities.
        HomeTabHost host = Robolectric.buildActivity(HomeTabHost.class).setup().get();
        // commitNow adds the tab at once, so its view exists before the settle and before the
        // caller looks at it.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tab).commitNow();
        TestApi.settle();
        return tab;
    }
}
