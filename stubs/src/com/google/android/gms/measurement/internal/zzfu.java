// Stand-in for the unserved Firebase Analytics measurement library, for running here: the measurement
// service over an app context, holding the clock, worker and services the first commit's AttributeController reads.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import io.branch.referral.TrackingController;

public class zzfu {
    public final Context zzc;
    public final Clock zzp = DefaultClock.getInstance();
    public final zzab zzi = new zzab();
    public final TrackingController zzh = new TrackingController();
    private final zzfr worker = new zzfr();
    private final zzak zzak = new zzak();
    private final zzeo zzeo = new zzeo();
    private final zzkv zzkv = new zzkv();
    private final zzeq zzeq = new zzeq();
    private final zzfc zzfc = new zzfc();

    public zzfu(Context context) {
        zzc = context.getApplicationContext();
    }

    public zzfr zzp() {
        return worker;
    }

    public zzak zzw() {
        return zzak;
    }

    public zzeo zzi() {
        return zzeo;
    }

    public zzkv zzh() {
        return zzkv;
    }

    public zzeq zzq() {
        return zzeq;
    }

    public zzfc zzb() {
        return zzfc;
    }
}
