// Stands in for AdMob's internal runnable that initialises off the calling thread.
package adconfig;

import android.content.Context;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.p1_2;

public class InitRunnable implements Runnable {
    private final p1_2 manager;
    private final Context context;
    private final OnInitializationCompleteListener listener;

    public InitRunnable(p1_2 manager, Context context, OnInitializationCompleteListener listener, int kind) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() { manager.e(context, null, listener); }
}
