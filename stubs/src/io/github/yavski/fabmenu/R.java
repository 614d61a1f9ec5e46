// Stand-in for the unserved fab speed-dial library, for running here: the first commit's
// AttributeController calls R.layout.logi and R.layout.logd, the optimiser's place for two log
// helpers, which write to android.util.Log.
package io.github.yavski.fabmenu;

import android.util.Log;

public final class R {
    public static final class layout {
        private static final String TAG = "InAppMessaging";

        public static void logi(String message) {
            Log.i(TAG, message);
        }

        public static void logd(String message) {
            Log.d(TAG, message);
        }
    }
}
