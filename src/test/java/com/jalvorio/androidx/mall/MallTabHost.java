/*
 * Puts one fragment on screen inside a Robolectric-built activity whose entire content is a
 * FrameLayout carrying the CONTAINER id. show builds the activity through setup, which runs
 * onCreate and so creates that frame. It then adds the fragment into the frame synchronously and
 * runs TestApi.settle, so the fragment's requests have answered before the caller inspects it.
 */
package com.jalvorio.androidx.mall;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;

import org.robolectric.Robolectric;

/**
 * Test support: a plain screen showing one tab in a full-size container, for tabs that no screen
 * of the app hosts (or whose host is the launcher's tab bar).
 */
public class MallTabHost extends AppCompatActivity {

    static final int CONTAINER = R.id.fragment_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, which is where AppCompat reads the theme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    /** Shows tab in a new host, runs it until its requests are back, and returns the tab. */
    public static <T extends Fragment> T show(T tab) {
        MallTabHost host = Robolectric.buildActivity(MallTabHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER, tab).commitNow();
        TestApi.settle();
        return tab;
    }
}
