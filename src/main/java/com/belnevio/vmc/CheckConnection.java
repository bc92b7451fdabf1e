package com.belnevio.vmc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public class CheckConnection {

    private Context context;

    public CheckConnection(Context context) {
        this.context = context;
    }

    public boolean isWorking() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
