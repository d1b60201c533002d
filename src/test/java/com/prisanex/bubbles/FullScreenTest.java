/*
 * Drives the real activity under Robolectric. A tap on the second grid cell must open the
 * full-screen pager at index 1, and Back must restore the grid. Each transition effect must move
 * swiped pages in its own way. The main looper is idled after each fragment change because commits
 * run asynchronously.
 */
package com.prisanex.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Lets the initial HomeFragment commit finish before any test looks for the grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOpensWallpaperFullScreenAndBackReturnsToGrid() {
        JazzyViewPager pager = tapSecondCell();
        assertEquals(1, AppPreferences.currentPosition);
        assertEquals(HomeFragment.imageList.size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder() instanceof HomeFragment);
    }

    @Test
    public void pagerUsesStoredEffectOrCubeOut() {
        JazzyViewPager pager = tapSecondCell();
        // With no stored effect the default is CubeOut. The next page sits between positions 0 and
        // 1, so 90 * position is positive and it pivots on its left edge.
        View next = swipe(pager, pager.getWidth() / 4)[1];
        assertTrue(next.getRotationY() > 0);
        assertEquals(0, next.getPivotX(), 0);

        // Index 7 in enum order is ZoomIn, which scales the swiped page above 1 and leaves its
        // rotation at 0.
        AppPreferences.setPreference(AppPreferences.ANIMATION_KEY, "7", activity);
        // The drag begun by swipe must end before the fragment is replaced and the pager is opened
        // again.
        pager.endFakeDrag();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        pager = tapSecondCell();
        next = swipe(pager, pager.getWidth() / 4)[1];
        assertTrue(next.getScaleX() > 1);
        assertEquals(0, next.getRotationY(), 0);
    }

    @Test
    public void everyEffectTransformsSwipedPagesItsOwnWayAndLeavesRestingPageAlone() {
        JazzyViewPager pager = tapSecondCell();
        int shift = pager.getWidth() / 4;
        Set<String> transforms = new HashSet<>();
        for (JazzyViewPager.TransitionEffect effect : JazzyViewPager.TransitionEffect.values()) {
            pager.setTransitionEffect(effect);
            View[] pages = swipe(pager, shift);
            // Both pages' properties are joined, so the set holds one entry per distinct effect;
            // two effects with identical output would make the final size fall short.
            transforms.add(transform(pages[0]) + transform(pages[1]));
            // Dragging back by the same shift returns the first page to position 0, where every
            // effect must match a fresh View's defaults.
            pager.fakeDragBy(shift);
            assertEquals(effect + " at rest", transform(new View(activity)), transform(pages[0]));
            pager.endFakeDrag();
        }
        assertEquals(JazzyViewPager.TransitionEffect.values().length, transforms.size());
    }

    private JazzyViewPager tapSecondCell() {
        RecyclerView grid = activity.findViewById(R.id.imageListRecycler);
        View cell = grid.getChildAt(1);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point count as a single tap for the
        // GestureDetector in RecyclerItemClickListener.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder() instanceof FullScreenFragment);
        return activity.findViewById(R.id.pager);
    }

    /** Returns the page in view and the next one, then drags the pager part-way towards the next. */
    private View[] swipe(JazzyViewPager pager, int shift) {
        View[] pages = new View[2];
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // This is the left edge relative to the scroll: 0 is the page in view and one width is
            // the next page, so left / width gives the index into pages.
            int left = child.getLeft() - pager.getScrollX();
            if (left == 0 || left == child.getWidth()) {
                pages[left / child.getWidth()] = child;
            }
        }
        pager.beginFakeDrag();
        pager.fakeDragBy(-shift);
        return pages;
    }

    private static String transform(View page) {
        return Arrays.toString(new float[]{page.getTranslationX(), page.getRotation(), page.getRotationX(),
                page.getRotationY(), page.getScaleX(), page.getScaleY(), page.getAlpha()});
    }

    private Fragment holder() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_holder);
    }
}
