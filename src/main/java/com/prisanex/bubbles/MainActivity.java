/*
 * Swaps whole fragments in the single container main_holder, and Back is the one place here that
 * picks the next fragment.
 */
package com.prisanex.bubbles;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher activity: hosts the home screen, and later the full-screen viewer, in main_holder.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second HomeFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_holder, new HomeFragment()).commit();
        }
    }

    /**
     * HomeFragment opens the full-screen viewer without a back stack, so Back there brings the grid
     * back here instead of closing the app.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(R.id.main_holder) instanceof FullScreenFragment) {
            // A new HomeFragment replaces the viewer, using the custom slide animations.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
                    .replace(R.id.main_holder, new HomeFragment())
                    .commit();
        } else {
            // With any other fragment, Back keeps its default behaviour, which finishes the
            // activity.
            super.onBackPressed();
        }
    }
}
