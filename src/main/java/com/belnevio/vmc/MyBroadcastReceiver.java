/*
 * Starts PostDataService with a fresh intent on every broadcast received, without passing on the
 * incoming intent or its extras.
 */
package com.belnevio.vmc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent1=new Intent(context,PostDataService.class);
        context.startService(intent1);
    }
}
