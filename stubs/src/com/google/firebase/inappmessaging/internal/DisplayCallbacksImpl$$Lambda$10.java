// Stand-in for the unserved Firebase In-App Messaging, for running here: caches campaigns fetched from the
// service.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Consumer;

public class DisplayCallbacksImpl$$Lambda$10 implements Consumer<FetchEligibleCampaignsResponse> {
    private final InAppMessageStreamManager streamManager;

    public DisplayCallbacksImpl$$Lambda$10(InAppMessageStreamManager streamManager) {
        this.streamManager = streamManager;
    }

    @Override
    public void accept(FetchEligibleCampaignsResponse response) {
        streamManager.campaignCacheClient.cached = response;
    }
}
