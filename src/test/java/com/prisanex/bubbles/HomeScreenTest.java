/*
 * Exercises HomeFragment through the running activity: the title spinner's entries and store
 * links, the wallpaper grid fed from assets and loaded by Glide, and the overflow popup's share,
 * rate and third items. Started intents and toasts are read from Robolectric shadows, so nothing
 * leaves the test.
 */
package com.prisanex.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The text must match the toast exactly, spelling included.
     */
    private static final String NO_APP = "There is no app availalbe for this task";
    private static final String PLAY = "https://play.google.com/store/apps/details?id=";

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsHomeScreenInMainHolder() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_holder) instanceof HomeFragment);
        Spinner spinner = activity.findViewById(R.id.spinner);
        // The title sits at 0, followed by ten more entries.
        assertEquals(11, spinner.getCount());
        assertEquals(activity.getString(R.string.app_name), spinner.getItemAtPosition(0));
    }

    @Test
    public void gridShowsEveryWallpaperLoadedByGlide() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.imageListRecycler);
        // The grid holds one item per file in the wallpaper asset folder.
        assertEquals(activity.getAssets().list("wallpaper").length, grid.getAdapter().getItemCount());
        ThumnailHolder cell = (ThumnailHolder) grid.findViewHolderForAdapterPosition(0);
        // Glide decodes off the main thread, so the test polls up to 50 times at 20 ms, about one
        // second, idling the looper each time so the result can be posted.
        for (int i = 0; i < 50 && cell.img.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(cell.img.getDrawable());
    }

    @Test
    public void spinnerOpensStorePageThenShowsTitleAgain() {
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertEquals(PLAY + "com.prisanex.bear", pick(spinner).getDataString());
        // After the pick, the spinner must show its title again.
        assertEquals(0, spinner.getSelectedItemPosition());

        // Once another store's package is installed, the same pick links to that store instead.
        PackageInfo samsungStore = new PackageInfo();
        samsungStore.packageName = "com.sec.android.app.samsungapps";
        shadowOf(activity.getPackageManager()).installPackage(samsungStore);
        assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.bear", pick(spinner).getDataString());
    }

    private Intent pick(Spinner spinner) {
        spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started;
    }

    @Test
    public void overflowMenuSharesRatesAndShowsMoreApps() throws Exception {
        // No activity handles ACTION_SEND yet, so share shows the no-app toast.
        clickMenuItem(0);
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());

        clickMenuItem(2);
        // The third item shows a second toast and starts nothing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        clickMenuItem(1);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(PLAY + "com.prisanex.bubbles", rate.getDataString());

        // Registering a text/plain ACTION_SEND handler lets the same share item start the intent,
        // whose text ends with the app's own store link.
        ComponentName sharer = new ComponentName("org.example.share", "org.example.share.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(sharer);
        packages.addIntentFilterForActivity(sharer, filter);
        clickMenuItem(0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(PLAY + "com.prisanex.bubbles"));
    }

    private void clickMenuItem(int position) {
        activity.findViewById(R.id.rippleOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's content view is a ListView; performItemClick sends the pick to its item
        // listener just as a real tap would.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
