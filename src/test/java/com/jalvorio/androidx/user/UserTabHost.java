package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;

import org.robolectric.Robolectric;

/**
 * Test support: a plain screen that shows one tab in a full-size container, as the app's own
 * single-tab screens (e.g. FrameActivity) do, for tabs whose own host screen is complex.
 */
public class UserTabHost extends AppCompatActivity {

    public static final int CONTAINER = R.id.fragment_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    /** Shows tab in a new host, runs the host until the tab's requests are back, and returns the tab. */
    public static <T extends Fragment> T show(T tab) {
        UserTabHost host = Robolectric.buildActivity(UserTabHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER, tab).commitNow();
        TestApi.settle();
        return tab;
    }
}
