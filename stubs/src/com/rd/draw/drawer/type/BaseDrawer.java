// Stand-in for a class of the unserved PageIndicatorView library, for running here: the first commit's
// AttributeController uses it as the campaigns fetch from the In-App Messaging service. Nothing is fetched
// without network, so the fetch completes empty.
package com.rd.draw.drawer.type;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public class BaseDrawer implements Function<Object, MaybeSource<FetchEligibleCampaignsResponse>> {
    public BaseDrawer(InAppMessageStreamManager streamManager, Maybe<?> installationIdAndToken) {
    }

    @Override
    public MaybeSource<FetchEligibleCampaignsResponse> apply(Object impressions) {
        return Maybe.empty();
    }
}
