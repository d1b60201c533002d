/*
 * Holds ad unit identifiers, the ad type and an ads on/off flag as mutable static fields shared
 * app-wide.
 */
package com.prisanex.bubbles;

public class Constant {

    public static String ADS_ADMOB_FULLSCREEN_ID = "";

    public static String ADS_ADMOB_BANNER_ID = "";
    public static String ADS_FACEBOOK_FULLSCREEN_ID = "";
    public static String ADS_FACEBOOK_BANNER_ID = "";
    public static String ADS_TYPE = "";

    public static boolean ADS_STATUS = true;
}
