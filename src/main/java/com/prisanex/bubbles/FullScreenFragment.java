/*
 * Builds the full-screen wallpaper pager. The layout's JazzyViewPager first gets the stored
 * transition effect. It then gets an adapter that makes one ImageView per entry of the static
 * HomeFragment.imageList, each loaded by Glide from the wallpaper assets. Last, it jumps to the
 * shared static index AppPreferences.currentPosition, which must be set before this fragment is
 * shown.
 */
package com.prisanex.bubbles;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Pages through HomeFragment.imageList, starting at AppPreferences.currentPosition, with the
 * transition effect stored under AppPreferences.ANIMATION_KEY.
 */
public class FullScreenFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.full_screen_fragment, container, false);
        JazzyViewPager pager = view.findViewById(R.id.pager);
        // Nothing stored reads as -1, which getAnimation maps to its default.
        String effect = AppPreferences.getPreference(AppPreferences.ANIMATION_KEY, "-1", getActivity());
        // The stored string must parse as an int, or parseInt throws. The effect is set before the
        // adapter, so the very first swipe already uses it.
        pager.setTransitionEffect(AppPreferences.getAnimation(Integer.parseInt(effect)));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return HomeFragment.imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is the whole match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide.with on this fragment ties the load to the fragment's lifecycle.
                Glide.with(FullScreenFragment.this)
                        .load(Uri.parse("file:///android_asset/wallpaper/" + HomeFragment.imageList.get(position)))
                        .into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This call must follow setAdapter, because the pager can only select an index that the
        // adapter counts.
        pager.setCurrentItem(AppPreferences.currentPosition);
        return view;
    }
}
