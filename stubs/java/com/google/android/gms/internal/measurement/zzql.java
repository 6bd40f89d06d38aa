// Stand-in for Play services measurement's broadcast receiver zzql (analytics: a plain stand-in, nothing is measured).
package com.google.android.gms.internal.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class zzql extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
