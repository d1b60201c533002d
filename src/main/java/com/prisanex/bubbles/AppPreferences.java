/*
 * Stores string settings in one private SharedPreferences file and turns an integer into a
 * JazzyViewPager transition effect. setPreference first reads the current value through
 * getPreference and writes only when the new value differs, reporting whether a write happened.
 * currentPosition is plain shared static state; HomeFragment sets it to the tapped thumbnail index
 * before opening the full-screen view.
 */
package com.prisanex.bubbles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public static String Preference_Name = "app_tigerwallpaper_pref";
    public static String ANIMATION_KEY = "animation_key";
    /**
     * Reassigned on every get and set call, so it always points at the same named preferences file
     * and holds nothing between calls that matters.
     */
    static SharedPreferences sh_Pref;
    public static int currentPosition=0;

    public static String getPreference(String key, String defaultValue, Activity act) {
        sh_Pref = act.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
        return sh_Pref.getString(key, defaultValue);
    }

    /**
     * Returns true only when a non-null value differs from what is stored and has been written; a
     * null value or an equal stored value returns false without touching storage.
     */
    public static boolean setPreference(String key, String value, Activity activity) {
        if (value != null) {
            String oldvalue = getPreference(key, "", activity);
            if (oldvalue.equals(value)) {
                return false;
            } else {
                sh_Pref = activity.getSharedPreferences(Preference_Name, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sh_Pref.edit();
                editor.putString(key, value);
                // commit writes synchronously on the calling thread, so the true result means the
                // value is already persisted.
                editor.commit();
                return true;
            }

        } else {
            return false;
        }

    }

    /**
     * Codes 0 to 11 each select one effect; any other number, including negatives, falls to
     * CubeOut, the same as code 3 (for example 7 gives ZoomIn, 12 gives CubeOut).
     */
    public static JazzyViewPager.TransitionEffect getAnimation(int effect) {


        switch (effect) {
            case 0:

                return JazzyViewPager.TransitionEffect.Standard;

            case 1:

                return JazzyViewPager.TransitionEffect.Tablet;

            case 2:

                return JazzyViewPager.TransitionEffect.CubeIn;

            case 3:

                return JazzyViewPager.TransitionEffect.CubeOut;


            case 4:

                return JazzyViewPager.TransitionEffect.FlipVertical;

            case 5:

                return JazzyViewPager.TransitionEffect.FlipHorizontal;

            case 6:

                return JazzyViewPager.TransitionEffect.Stack;

            case 7:

                return JazzyViewPager.TransitionEffect.ZoomIn;


            case 8:

                return JazzyViewPager.TransitionEffect.ZoomOut;

            case 9:

                return JazzyViewPager.TransitionEffect.RotateUp;

            case 10:

                return JazzyViewPager.TransitionEffect.RotateDown;

            case 11:
                return JazzyViewPager.TransitionEffect.Accordion;


            default:

                return JazzyViewPager.TransitionEffect.CubeOut;

        }




    }

}
