// Stand-in for the unserved Firebase Analytics measurement library, for running here: one of the
// services zzfu hands out, which the first commit's AttributeController only passes on.
package com.google.android.gms.measurement.internal;

public class zzeq {
}
