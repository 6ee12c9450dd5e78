/*
 * Drives the app's activities under Robolectric the way a user would, so tests can chain screens.
 * home() builds HomeActivity, drawer() fires a menu item and drains the main looper, and follow()
 * takes the Intent the previous activity started, checks its target class and builds that activity
 * from it. Each follow must come after the action that started its activity. tile, tileNames and
 * find read what a screen shows, while idle and waitFor run queued main-thread work and wait for
 * work finished on other threads.
 */
package com.jalnotia.fit.all.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalnotia.fit.all.app.Adapter.CustomAdapter;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: walks the app's screens the way a user does. */
public final class Screens {

    public static HomeActivity home() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and lists are ready to read.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The activity that `from` started last, checked to be `expected` and brought up. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The shadow hands out each started Intent once, so every started activity can be followed
        // only once, in start order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the started Intent passes its extras, such as a page URL, to the new
        // activity.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    public static void drawer(Activity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.navView)).getMenu().performIdentifierAction(itemId, 0);
        // Runs whatever the item's handler posted to the main looper, so its effects can be seen
        // when drawer returns.
        idle();
    }

    public static View tile(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.item_rv);
        // A holder exists only for a position the grid has laid out, so only tiles on screen can
        // be reached.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    public static List<String> tileNames(Activity activity) {
        CustomAdapter adapter = (CustomAdapter) ((RecyclerView) activity.findViewById(R.id.item_rv)).getAdapter();
        List<String> names = new ArrayList<>();
        // Reads the adapter rather than the views, so tiles that are off screen are listed as
        // well.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getSite_name());
        }
        return names;
    }

    /** The shown view whose text is `text`, or null. */
    public static View find(View root, String text) {
        // Skips INVISIBLE and GONE subtrees, so hidden text is never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters with any CharSequence, so styled text still matches.
        // The search is depth-first and returns the first match in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads finish. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 seconds. The sleep lets other threads progress, and
        // idle delivers the results they post to the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
