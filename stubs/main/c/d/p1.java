package c.d;

import android.content.Context;
import android.util.Log;

// Stand-in for the push-notification SDK, which no registry serves: no push service runs here,
// so starting it only logs the settings it was given.
public class p1 {
    public enum o { Notification }

    public static g d(Context context) {
        return new g(context);
    }

    public static class g {
        private final Context context;
        public boolean i;
        public o j;
        public boolean g;

        g(Context context) {
            this.context = context;
        }

        public void a() {
            Log.i("push", "push started for " + context.getPackageName() + ": i=" + i + ", j=" + j + ", g=" + g);
        }
    }
}
