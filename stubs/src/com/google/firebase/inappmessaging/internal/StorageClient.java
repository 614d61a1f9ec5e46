// Stand-in for the unserved Firebase In-App Messaging, for running here: the disk storage of messages; nothing is
// kept on disk here, so a read finds nothing.
package com.google.firebase.inappmessaging.internal;

import io.reactivex.Maybe;

public class StorageClient {
    /** Reads a stored message of one type. */
    public interface Parser<T> { }

    public <T> Maybe<T> read(Parser<T> parser) {
        return Maybe.empty();
    }
}
