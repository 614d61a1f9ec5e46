// Stand-in for the unserved Firebase Analytics measurement library, for running here: what a measurement
// component gives: clock, context, worker, logger and tracking switch.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

import io.branch.referral.TrackingController;

public interface zzgt {
    Clock zzl();

    Context zzm();

    zzfr zzp();

    zzeq zzq();

    TrackingController zzt();
}
