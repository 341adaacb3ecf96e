/*
 * Lets the user pick a place and hands it back to the calling screen as the activity result.
 * onCreate wires the views and starts one location fix. onLocated turns that fix into `current`,
 * and completeCurrent fills its gaps off the main thread. searchPlaces runs a Geocoder lookup,
 * either through a listener or on a worker thread, and both routes end in deliverResults, then
 * showResults, which rebuilds `places`. A tap on the location label or on a list row goes to
 * returnPlace, which sets the result and finishes. `current` and `places` are only changed on the
 * main thread, so the adapter and the tap handlers always read settled values.
 */
package com.jalvorio.androidx.map;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a place for the screen that opened it with startActivityForResult (all callers use request
 * code 100 and read the result only on RESULT_OK). The result carries these String extras:
 * "lat" and "lgt" (latitude and longitude), "city", "address" (the full address), "snippet" (the
 * short name the callers show in their address labels), "ProvinceName" and "AdName" (the
 * district). Every extra is set, "" when unknown, because some callers join them into one text.
 *
 * There is no map here: the screen shows the device's current place, from the AMap location
 * service (a tap picks it), and lists the places the platform's Geocoder finds for the typed
 * text. The typed text is also offered as an address at the current position, which is all that
 * is left when the Geocoder is absent or finds nothing.
 */
public class MapActivity extends BaseActivity {

    private ImageView ivBack;
    private EditText edKeyword;
    private TextView search;
    private TextView tvLocation;
    private RecyclerView recyclerView;
    private TextView tvNoData;

    /**
     * Created in onCreate and released and nulled in onDestroy; every startLocation call goes
     * through it.
     */
    private AMapLocationClient locationClient;
    /** The device's place once located; null until then or when locating failed. */
    private Place current;
    /** Rows of the list: the places found for the typed text, then the typed text itself. */
    private final List<Place> places = new ArrayList<>();
    /**
     * Reads `places` directly, so every change to that list is followed by notifyDataSetChanged.
     */
    private Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ivBack = findViewById(R.id.iv_back);
        edKeyword = findViewById(R.id.ed_keyword);
        search = findViewById(R.id.search);
        tvLocation = findViewById(R.id.tv_location);
        recyclerView = findViewById(R.id.recyclerView);
        tvNoData = findViewById(R.id.tv_no_data);

        // One listener for all three views forwards to onClick(View), which picks the action by
        // view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapActivity.this.onClick(v);
            }
        };
        ivBack.setOnClickListener(clickListener);
        search.setOnClickListener(clickListener);
        tvLocation.setOnClickListener(clickListener);
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a lookup; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPlaces();
                    return true;
                }
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerView.setHasFixedSize(true);
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // With one-shot locating, each startLocation call yields a single onLocated call, so a
        // retry tap asks for exactly one more fix.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                onLocated(location);
            }
        });
        // The label shows the locating text until onLocated replaces it with the place or the
        // failure text.
        startLocation();
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search:
                searchPlaces();
                break;
            case R.id.tv_location:
                // The current place is picked once it is known; before that, or after a failure,
                // a tap locates again.
                if (current != null) {
                    returnPlace(current);
                } else {
                    startLocation();
                }
                break;
        }
    }

    private void startLocation() {
        tvLocation.setText("正在定位...");
        locationClient.startLocation();
    }

    private void onLocated(AMapLocation location) {
        // On failure `current` keeps its old value, which is null for the first fix, so the next
        // label tap calls startLocation again rather than returning a place.
        if (location == null || location.getErrorCode() != 0) {
            tvLocation.setText("定位失败，点击重新定位");
            return;
        }
        Place place = new Place();
        // Coordinates are kept as decimal text because every result extra is a String.
        place.lat = String.valueOf(location.getLatitude());
        place.lgt = String.valueOf(location.getLongitude());
        place.city = text(location.getCity());
        place.address = text(location.getAddress());
        // Both address and city can be empty; showCurrent then shows the raw coordinates instead.
        place.snippet = TextUtils.isEmpty(place.address) ? place.city : place.address;
        // `current` is set before the lookup starts, so the lookup's callback can check by
        // identity that this place is still the current one.
        current = place;
        showCurrent();
        // The location service gives no province or district: the Geocoder, where there is one,
        // fills them (and a missing city or address) in.
        completeCurrent(location.getLatitude(), location.getLongitude(), place);
    }

    private void showCurrent() {
        // Example: an empty snippet at latitude 30.5 and longitude 114.3 shows the prefix followed
        // by "30.5,114.3".
        tvLocation.setText("当前位置：" + (TextUtils.isEmpty(current.snippet) ? current.lat + "," + current.lgt : current.snippet));
    }

    private void completeCurrent(final double latitude, final double longitude, final Place place) {
        if (!Geocoder.isPresent()) {
            return;
        }
        // getFromLocation blocks while it resolves, so it runs on a new thread below and not on
        // the main thread.
        final Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                try {
                    // Only one result is asked for. Any exception leaves `found` null, and the
                    // place then keeps only what the location service gave.
                    found = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (found == null || found.isEmpty()) {
                    return;
                }
                final Address address = found.get(0);
                // The fields are written on the main thread, where showResults and returnPlace
                // read them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A closing screen or a newer fix (a different `current` object) makes
                        // this answer obsolete, so it is dropped.
                        if (isFinishing() || place != current) {
                            return;
                        }
                        place.province = text(address.getAdminArea());
                        place.district = text(address.getSubLocality());
                        // The location service's city and address win; the Geocoder only fills the
                        // ones that are empty.
                        if (TextUtils.isEmpty(place.city)) {
                            place.city = cityOf(address);
                        }
                        if (TextUtils.isEmpty(place.address)) {
                            place.address = text(address.getAddressLine(0));
                            // The snippet is rebuilt only with the address, following the same
                            // address-else-city rule as onLocated.
                            place.snippet = TextUtils.isEmpty(place.address) ? place.city : place.address;
                        }
                        showCurrent();
                    }
                });
            }
        }).start();
    }

    /**
     * Lists the places found for the typed text, then the typed text itself at the current
     * position. An empty text clears the list.
     */
    private void searchPlaces() {
        final String keyword = edKeyword.getText().toString().trim();
        // Old rows are cleared at once, so they do not stay visible while the lookup runs.
        places.clear();
        adapter.notifyDataSetChanged();
        if (keyword.isEmpty()) {
            // An empty text shows neither rows nor the no-data label, and no toast.
            tvNoData.setVisibility(View.GONE);
            return;
        }
        if (!Geocoder.isPresent()) {
            // Without a Geocoder the list holds only the typed-text row, and only once `current`
            // is known.
            showResults(keyword, new ArrayList<Address>());
            return;
        }
        // Every path below reaches deliverResults, which calls stopLoading.
        startLoading("");
        final Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the lookup answers a listener (the blocking form is deprecated there).
            geocoder.getFromLocationName(keyword, 10, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(@NonNull List<Address> addresses) {
                    deliverResults(keyword, addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    // An error counts as no matches, so the typed-text row can still appear.
                    deliverResults(keyword, null);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                try {
                    // Below Android 13 the blocking form runs on this worker thread; any exception
                    // leaves `found` null, which counts as no matches.
                    found = geocoder.getFromLocationName(keyword, 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliverResults(keyword, found);
            }
        }).start();
    }

    /** Shows, on the main thread, what the Geocoder found for keyword (null: nothing). */
    private void deliverResults(final String keyword, List<Address> found) {
        // Null becomes an empty list, so showResults never sees null.
        final List<Address> result = found == null ? new ArrayList<Address>() : found;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Loading stops before the staleness check. Example: searching "A" and then "AB"
                // means both answers stop loading, but only the "AB" answer is listed.
                stopLoading();
                // Only the answer to the text still in the box is shown.
                if (keyword.equals(edKeyword.getText().toString().trim())) {
                    showResults(keyword, result);
                }
            }
        });
    }

    private void showResults(String keyword, List<Address> found) {
        // The list is rebuilt from scratch each time. Matches without both coordinates are skipped
        // because the result must carry lat and lgt.
        places.clear();
        for (Address address : found) {
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            Place place = new Place();
            place.lat = String.valueOf(address.getLatitude());
            place.lgt = String.valueOf(address.getLongitude());
            place.city = cityOf(address);
            place.province = text(address.getAdminArea());
            place.district = text(address.getSubLocality());
            place.address = text(address.getAddressLine(0));
            // Example: a feature name "X" with no address line gives a snippet of "X", and the
            // next step sets the address to "X" as well.
            place.snippet = TextUtils.isEmpty(address.getFeatureName()) ? place.address : address.getFeatureName();
            if (TextUtils.isEmpty(place.address)) {
                place.address = place.snippet;
            }
            places.add(place);
        }
        // The typed text as an address where the device is: it takes the current position, city,
        // province and district, so it needs the current place.
        if (current != null) {
            Place typed = new Place();
            typed.lat = current.lat;
            typed.lgt = current.lgt;
            typed.city = current.city;
            typed.province = current.province;
            typed.district = current.district;
            typed.address = keyword;
            typed.snippet = keyword;
            typed.typed = true;
            places.add(typed);
        }
        // The list is empty only when nothing matched and the current place is unknown; in that
        // case the no-data label and a toast both appear.
        tvNoData.setVisibility(places.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        if (places.isEmpty()) {
            Toast.makeText(mcontext, "未找到该地址，请先定位", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The locality comes first, then the sub-admin area, then "" when both are missing.
     */
    private static String cityOf(Address address) {
        if (!TextUtils.isEmpty(address.getLocality())) {
            return address.getLocality();
        }
        return text(address.getSubAdminArea());
    }

    private void returnPlace(Place place) {
        Intent intent = new Intent();
        // Every value goes through text(), so no extra is ever null.
        intent.putExtra("lat", text(place.lat));
        intent.putExtra("lgt", text(place.lgt));
        intent.putExtra("city", text(place.city));
        intent.putExtra("address", text(place.address));
        intent.putExtra("snippet", text(place.snippet));
        intent.putExtra("ProvinceName", text(place.province));
        intent.putExtra("AdName", text(place.district));
        // The caller gets RESULT_OK only from here; leaving by the back icon sets no result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Releases the location client's resources; a fix that has not arrived yet is not
            // delivered.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /** One place of the list, as the callers read it back. */
    private static class Place {
        /**
         * Fields start as "", so anything never filled goes out as "".
         */
        String lat = "";
        String lgt = "";
        String city = "";
        String province = "";
        String district = "";
        String address = "";
        String snippet = "";
        /** True for the typed text placed at the current position. */
        boolean typed;
    }

    /** s, or "" for null. */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_map_place, parent, false);
            return new PlaceHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Place place = places.get(position);
            PlaceHolder placeHolder = (PlaceHolder) holder;
            // The typed row gets a prefix on its title; Geocoder rows show their snippet as it is.
            placeHolder.title.setText(place.typed ? "使用输入的地址：" + place.snippet : place.snippet);
            // Joined without separators. Example: only a city "C" known gives "C".
            String where = place.province + place.city + place.district;
            placeHolder.address.setText(place.typed ? "位于当前位置 " + where : place.address);
            // Each bind sets a fresh listener, capturing the place at this position.
            placeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnPlace(place);
                }
            });
        }

        @Override
        public int getItemCount() {
            return places.size();
        }
    }

    private static class PlaceHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView address;

        PlaceHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            address = itemView.findViewById(R.id.address);
        }
    }
}
