package com.jalvorio.androidx.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.jalvorio.androidx.ButterKnifeClicks;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.TestGallery;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Small shared steps of the user screens' tests. */
final class UserActSupport {

    private UserActSupport() {
    }

    /** Starts the API stand-in, signs in, and lets ButterKnife's click listeners take clicks. */
    static void signedIn() {
        TestApi.start();
        TestApi.signIn();
        ButterKnifeClicks.enable();
    }

    /** The requests a stand-in received for one endpoint. */
    static java.util.List<ApiServer.Request> requests(ApiServer server, String endpoint) {
        java.util.List<ApiServer.Request> found = new java.util.ArrayList<>();
        for (ApiServer.Request r : server.requests()) {
            if (r.path.equals("/" + endpoint)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Builds, starts and shows a screen with the caller's intent, then lets its requests come back. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestApi.settle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Lays a list out on a phone-sized screen so that its rows exist, and returns it. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        return list;
    }

    static RecyclerView list(Activity activity, int id) {
        return laidOut((RecyclerView) activity.findViewById(id));
    }

    /** The screen's own view with this id, not one of the same id inside a list row. */
    static View own(Activity activity, int id) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View v, int id, java.util.List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) own(activity, id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        own(activity, id).performClick();
        TestApi.settle();
    }

    /** The window of the dialog shown last. */
    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /** Taps the view showing this text in the dialog shown last. */
    static void tapInDialog(String text) {
        View found = findText(dialogView(), text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        found.performClick();
        TestApi.settle();
    }

    /** Picks the list item with this text in the dialog shown last. */
    static void pickInDialog(String text) {
        android.widget.ListView items = find(dialogView(), android.widget.ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                TestApi.settle();
                return;
            }
        }
        throw new AssertionError("no item \"" + text + "\" in the dialog");
    }

    /** Sets the date picker of the dialog shown last and confirms it. */
    static void pickDate(int year, int month, int day) {
        find(dialogView(), DatePicker.class).updateDate(year, month, day);
        tapInDialog("确定");
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE
                && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A gallery item holding bytes (see TestGallery), as a pick answers it. */
    static Uri galleryItem(String name, byte[] bytes) {
        return TestGallery.item(name, bytes);
    }

    /** The class name of the next screen the activity opened, or null. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
