// Stand-in for the resource class of the unserved Apptimize SDK, for running here: its app_name
// is the app's own string, since the SDK's resources are not in the build.
package com.apptimize.lib;

public final class R {
    public static final class string {
        public static final int app_name = com.melmenex.android.melmenex.R.string.app_name;
    }
}
