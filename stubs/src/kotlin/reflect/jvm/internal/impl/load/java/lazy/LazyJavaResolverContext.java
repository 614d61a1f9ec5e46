// Stand-in for a class of kotlin-reflect (not in the build), for running here: the first commit's
// AttributeController uses it as the mapping from a campaigns response to the in-app message the event
// triggers. The stand-in service's responses list no campaign, so no message is triggered.
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager$$Lambda$15;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager$$Lambda$18;

import io.grpc.internal.AtomicLongCounter;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public class LazyJavaResolverContext implements Function<Object, MaybeSource<Object>> {
    public LazyJavaResolverContext(InAppMessageStreamManager streamManager, String event, AtomicLongCounter shownFilter,
            InAppMessageStreamManager$$Lambda$15 triggerFilter, InAppMessageStreamManager$$Lambda$18 identity) {
    }

    @Override
    public MaybeSource<Object> apply(Object response) {
        return Maybe.empty();
    }
}
