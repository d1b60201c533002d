/*
 * Launches MainActivity under Robolectric, then lists each spinner entry with its index, the
 * grid's cell count and each wallpaper's asset path. It asserts nothing, so it fails only if setup
 * throws.
 */
package com.prisanex.bubbles;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the Android host's part (Robolectric launches MainActivity) and prints what the
 * home screen shows. Not named *Test, so `mvn test` leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowHome {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Spinner spinner = activity.findViewById(R.id.spinner);
        RecyclerView grid = activity.findViewById(R.id.imageListRecycler);
        System.out.println("Spinner entries:");
        for (int i = 0; i < spinner.getCount(); i++) {
            System.out.println("  " + i + ": " + spinner.getItemAtPosition(i));
        }
        System.out.println("Wallpaper grid (" + grid.getAdapter().getItemCount() + " cells):");
        // Paths are rebuilt with the same asset prefix that FullScreenFragment loads from, taken
        // from the static list rather than from the adapter.
        for (String name : HomeFragment.imageList) {
            System.out.println("  file:///android_asset/wallpaper/" + name);
        }
    }
}
