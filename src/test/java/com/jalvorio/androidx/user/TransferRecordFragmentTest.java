package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** TransferRecordFragment: transfers sent and received, tabs of ActivityTiXianRecord. */
@RunWith(RobolectricTestRunner.class)
public class TransferRecordFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    /**
     * Collects one parameter from every recorded request to an endpoint, in arrival order; a
     * request without that parameter adds null.
     */
    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void sentAndReceivedTransfersAreListed() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityTiXianRecord.class).putExtra("TIXIAN_TYPE", "0");
        ActivityTiXianRecord a = Robolectric.buildActivity(ActivityTiXianRecord.class, i).setup().get();
        TestApi.settle();
        // The transfer section (转账) is hidden until its header is tapped.
        UserTabHost.click(a.findViewById(R.id.text_zz));
        TestApi.settle();
        List<TransferRecordFragment> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), TransferRecordFragment.class);
        assertEquals(2, tabs.size());
        // Order is not checked: each tab sends one of the two types, and either tab may load
        // first.
        assertTrue(sent(CommConfig.TRANSFERRECORD, "transferType").containsAll(java.util.Arrays.asList("1", "2")));
        assertEquals(3, UserTabHost.rows(tabs.get(0).recyclerView));
        View row = UserTabHost.row(tabs.get(0).recyclerView, 0);
        // The row wraps the phone in parentheses and prints the amount with two decimals.
        assertEquals("(13800138000)", ((TextView) row.findViewById(R.id.phone)).getText().toString());
        assertEquals("39.90", ((TextView) row.findViewById(R.id.je)).getText().toString());
    }
}
