// Stand-in for a class of the unserved gRPC library, for running here: the first commit's AttributeController
// gives it to the campaign mapping (LazyJavaResolverContext) as the filter of campaigns already shown; the
// stand-in mapping triggers nothing, so it only holds the stream manager.
package io.grpc.internal;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

public class AtomicLongCounter {
    final InAppMessageStreamManager streamManager;

    public AtomicLongCounter(InAppMessageStreamManager streamManager) {
        this.streamManager = streamManager;
    }
}
