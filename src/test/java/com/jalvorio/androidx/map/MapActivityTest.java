/*
 * Drives the place picker against a location read from system properties. With the properties
 * unset, the picker shows the failure text and a tap on it only retries. With them set, a typed
 * keyword is searched and the chosen row is returned to the screen that asked for a place.
 * tearDown clears all four properties so that no later test in the JVM inherits a location.
 */
package com.jalvorio.androidx.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.newhome.ActivityNewHomeBJ;
import com.jalvorio.androidx.newhome.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The place picker the service screens open for their address (request code 100). The device's
 * place comes from the location stand-in (set here through its system properties).
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Before
    public void setUp() {
        TestApi.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("jalvorio.location.lat");
        System.clearProperty("jalvorio.location.lng");
        System.clearProperty("jalvorio.location.city");
        System.clearProperty("jalvorio.location.address");
    }

    @Test
    public void withoutAPlaceTheCurrentRowLocatesAgainAndNothingIsPicked() {
        MapActivity map = Ui.open(MapActivity.class);
        // No location properties are set in this test, so locating fails and the row shows the
        // retry text.
        assertEquals("定位失败，点击重新定位", ((TextView) map.findViewById(R.id.tv_location)).getText().toString());
        Ui.click(map, R.id.tv_location);
        // Tapping the row retries locating, and the screen must stay open because nothing was
        // picked.
        assertTrue(!map.isFinishing());
    }

    @Test
    public void pickedPlaceGoesBackToTheScreenThatAsked() {
        System.setProperty("jalvorio.location.lat", "31.23");
        System.setProperty("jalvorio.location.lng", "121.47");
        System.setProperty("jalvorio.location.city", "上海市");
        System.setProperty("jalvorio.location.address", "黄浦区人民大道200号");
        ActivityNewHomeBJ caller = Ui.open(ActivityNewHomeBJ.class, "lat", "39.9", "lgt", "116.4", "city", "北京市");
        Ui.click(caller, R.id.address);
        Intent asked = Ui.started(caller, MapActivity.class);

        // Opened without the caller's intent, because the picker's result is fed back to the
        // caller by hand below; only what the picker returns matters.
        MapActivity map = Ui.open(MapActivity.class);
        // A typed address is offered at the current place.
        EditText keyword = map.findViewById(R.id.ed_keyword);
        keyword.setText("3号楼");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search results fill the list asynchronously, so the test waits for at least one row
        // before reading the list.
        TestApi.waitFor(() -> ((RecyclerView) map.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView places = map.findViewById(R.id.recyclerView);
        // The last row is the one whose result carries the typed keyword as snippet, as the
        // assertions below check.
        Ui.click(Ui.item(places, places.getAdapter().getItemCount() - 1));
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("31.23", result.getStringExtra("lat"));
        assertEquals("3号楼", result.getStringExtra("snippet"));
        assertEquals("上海市", result.getStringExtra("city"));

        // Delivers the picker's result under the request code the caller used, then settles so
        // that the caller's address field updates.
        shadowOf(caller).receiveResult(asked, android.app.Activity.RESULT_OK, result);
        TestApi.settle();
        assertEquals("3号楼", ((TextView) caller.findViewById(R.id.address)).getText().toString());
    }
}
