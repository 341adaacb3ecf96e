/*
 * Checks that the withdrawal record adapter shows each record's amount, time and a status label
 * coloured by status. Two records are added, a view holder is created and bound for each position,
 * and the texts and colours in each row are read back. Status 3 must show 转账中 in the orderzi
 * colour, and status 4 must show 转账成功 in gray.
 */
package com.jalvorio.androidx.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.RecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TiXianRecordAdapterTest {

    /**
     * Builds a record with only the three fields a row shows; every other field keeps its default.
     */
    private static RecordBean.Data.Records record(double price, String time, int status) {
        RecordBean.Data.Records r = new RecordBean.Data.Records();
        r.applyPrice = price;
        r.applyTime = time;
        r.applyStatus = status;
        return r;
    }

    @Test
    public void rowsShowAmountTimeAndStatusLabel() {
        Application app = RuntimeEnvironment.getApplication();
        TiXianRecordAdapter adapter = new TiXianRecordAdapter(app);
        // The second record's price is the int 3, widened to the double 3.0.
        adapter.addData(Arrays.asList(record(12.5, "2026-12-01 10:00", 3), record(3, "2026-12-02", 4)));
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(app);
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        TextView je = first.itemView.findViewById(R.id.je);
        TextView status = first.itemView.findViewById(R.id.status);
        // An amount of 12.5 must show as "12.5", with no padding to two decimal places.
        assertEquals("12.5", je.getText().toString());
        assertEquals("2026-12-01 10:00", ((TextView) first.itemView.findViewById(R.id.time)).getText().toString());
        assertEquals("转账中", status.getText().toString());
        // The colour is compared as a resolved colour value, so the row must set the colour from
        // the resource rather than leave a default.
        assertEquals(app.getColor(R.color.orderzi), status.getCurrentTextColor());

        // The second argument here is the view type, and the test passes the position as it. The
        // second row is bound the same way as the first.
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(second, 1);
        TextView status2 = second.itemView.findViewById(R.id.status);
        assertEquals("转账成功", status2.getText().toString());
        assertEquals(app.getColor(R.color.gray), status2.getCurrentTextColor());
    }
}
