/*
 * Lets the user search places by typed text and hand one back to the caller. A search starts from
 * the button or the keyboard's search key and runs the system geocoder. Its answer, from whatever
 * thread it arrives on, goes through show onto the main thread and into the addresses list that
 * the inner Adapter reads. Only places with both coordinates are kept. Tapping a row sets
 * RESULT_OK and finishes.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place to look for gas stations around (TuanYouActivity, request 8): the user types an
 * address, the system geocoder lists the matching places, and a tap returns RESULT_OK with
 * "name", "longitude" and "latitude" (all strings).
 */
public class SelectADActivity extends BaseActivity {
    private ImageView ivBack;
    private EditText edKeyword;
    private TextView tvSearch;
    private TextView tvNoData;
    private RecyclerView recyclerView;

    /**
     * Backing list for Adapter; only show replaces its contents, always on the main thread, and
     * every entry it holds has both latitude and longitude.
     */
    private final List<Address> addresses = new ArrayList<>();
    private Adapter adapter;
    /**
     * Bound to the main looper so show can post from the geocoder's callback thread or from the
     * worker thread alike.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ad);
        ivBack = findViewById(R.id.iv_back);
        edKeyword = findViewById(R.id.ed_keyword);
        tvSearch = findViewById(R.id.tv_search);
        tvNoData = findViewById(R.id.tv_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        // One listener for both clickable views, routed by view id to the private onClick below.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectADActivity.this.onClick(v);
            }
        };
        ivBack.setOnClickListener(clickListener);
        tvSearch.setOnClickListener(clickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Dispatches by id; any other view id is ignored.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * Looks the typed address up and lists up to 20 places: through the geocoder's listener from
     * Android 13 on, before that off the main thread (the geocoder may go to the network).
     */
    private void search() {
        // Trimmed so input of only spaces counts as empty and gets the prompt instead of a lookup.
        final String keyword = edKeyword.getText().toString().trim();
        if (keyword.isEmpty()) {
            Toast.makeText(mcontext, "请输入地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a geocoder backend on the device no lookup is tried and no loading indicator is
        // started.
        if (!Geocoder.isPresent()) {
            Toast.makeText(mcontext, "当前设备不支持地址搜索", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each path below ends by calling show, which stops this loading indicator.
        startLoading("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 20 is the most results asked for; this form returns at once and answers later
            // through the listener, possibly off the main thread, which is why show posts back.
            new Geocoder(mcontext).getFromLocationName(keyword, 20, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(@NonNull List<Address> found) {
                    show(found);
                }

                @Override
                public void onError(String errorMessage) {
                    // An error is shown the same way as no matches: the list empties and the
                    // no-data text appears.
                    show(null);
                }
            });
            // Keeps the older blocking path below from running as well.
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                // Any failure, such as an IOException from the lookup, leaves found null, which
                // show treats as no results.
                try {
                    found = new Geocoder(mcontext).getFromLocationName(keyword, 20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                show(found);
            }
        }).start();
    }

    /** Lists the places found (null: none), on the main thread, whatever thread the geocoder answered on. */
    private void show(final List<Address> result) {
        // Posted even when already on the main thread, so the update runs after the current
        // callback returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A result that arrives after the screen began finishing is dropped without
                // touching the views, and loading is not stopped.
                if (isFinishing()) {
                    return;
                }
                stopLoading();
                // Old rows are cleared first, so a failed search leaves an empty list rather than
                // the previous results.
                addresses.clear();
                if (result != null) {
                    for (Address address : result) {
                        // A tap returns both coordinates, so places lacking either are skipped;
                        // e.g. 5 results of which 1 has no latitude give 4 rows.
                        if (address.hasLatitude() && address.hasLongitude()) {
                            addresses.add(address);
                        }
                    }
                }
                // The no-data text is shown exactly when nothing passed the filter.
                tvNoData.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** The place's own name where it has one, else its first address line. */
    private static String nameOf(Address address) {
        // The feature name wins even when an address line also exists; with neither, the name is
        // the empty string.
        if (address.getFeatureName() != null) {
            return address.getFeatureName();
        }
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
    }

    /**
     * Reads the outer addresses list directly; its contents may only change together with
     * notifyDataSetChanged, as show does.
     */
    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_select_ad, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final Address address = addresses.get(position);
            // Computed once so the name shown in the row is the same one returned in the result.
            final String name = nameOf(address);
            holder.name.setText(name);
            // The first address line, or empty when there is none; it repeats the name when the
            // place has no feature name.
            holder.address.setText(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    // Coordinates go back as decimal strings from String.valueOf, e.g. 116.4
                    // becomes "116.4".
                    intent.putExtra("longitude", String.valueOf(address.getLongitude()));
                    intent.putExtra("latitude", String.valueOf(address.getLatitude()));
                    // The caller receives these extras in its activity result once this screen
                    // finishes.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        /**
         * Holds the two text views of item_select_ad so binding does not look them up again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView address;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                address = itemView.findViewById(R.id.address);
            }
        }
    }
}
