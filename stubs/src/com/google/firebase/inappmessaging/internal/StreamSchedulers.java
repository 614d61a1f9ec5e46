// Stand-in for the unserved Firebase In-App Messaging, for running here: the schedulers of the message stream.
package com.google.firebase.inappmessaging.internal;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class StreamSchedulers {
    public final Scheduler ioScheduler = Schedulers.io();
}
