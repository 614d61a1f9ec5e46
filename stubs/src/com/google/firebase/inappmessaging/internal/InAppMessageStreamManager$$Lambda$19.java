// Stand-in for the unserved Firebase In-App Messaging, for running here: turns a Task into a Maybe: its
// result (none completes the Maybe empty) or its failure.
package com.google.firebase.inappmessaging.internal;

import com.google.android.gms.tasks.Task;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public class InAppMessageStreamManager$$Lambda$19 implements MaybeOnSubscribe<Object> {
    private final Task<?> task;

    public InAppMessageStreamManager$$Lambda$19(Task<?> task) {
        this.task = task;
    }

    @Override
    public void subscribe(MaybeEmitter<Object> emitter) {
        task.addOnCompleteListener(done -> {
            if (!done.isSuccessful()) {
                emitter.onError(done.getException());
            } else if (done.getResult() == null) {
                emitter.onComplete();
            } else {
                emitter.onSuccess(done.getResult());
            }
        });
    }
}
