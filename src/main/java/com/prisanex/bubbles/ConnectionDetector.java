/*
 * Checks whether the device has any connected network, using a different ConnectivityManager query
 * depending on the API level, and also supplies a random dark color. The connectivity check needs
 * the Context passed to the constructor; the color helper is static and needs none.
 */
package com.prisanex.bubbles;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectionDetector {
    private Context _context;

    public static int SCREEEN= 0;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Above KITKAT_WATCH the per-Network query is used; the null check on the manager is made
        // only in the older branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Network[] networks=connectivity.getAllNetworks();
            for (Network mNetwork:networks) {
                NetworkInfo mNetworkInfo = connectivity.getNetworkInfo(mNetwork);
                // Returns on the first network in CONNECTED state; an empty network array falls
                // through to false.
                if (mNetworkInfo != null && mNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        }else {
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (int i = 0; i < info.length; i++)
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;

                        }

            }
        }
        return false;
    }
    public static int getRandomColor() {

        // Each channel is floor of a value below 128, so it ranges 0 to 127; for example 0.999
        // gives floor(127.87) = 127, keeping colors in the darker half of the range.
        int red = (int) Math.floor(Math.random() * 128);
        int green = (int) Math.floor(Math.random() * 128);
        int blue = (int) Math.floor(Math.random() * 128);

        return Color.rgb(red, green, blue);
    }
}
