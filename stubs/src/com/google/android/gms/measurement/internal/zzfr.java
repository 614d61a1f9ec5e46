// Stand-in for the unserved Firebase Analytics measurement library, for running here: the measurement
// worker; its checks of the calling thread pass on any thread here.
package com.google.android.gms.measurement.internal;

public class zzfr {
    public void zzb() {
    }

    public void zzc() {
    }
}
