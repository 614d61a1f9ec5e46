// Stand-in for the unserved Firebase In-App Messaging, for running here: keeps campaigns read from storage in
// the memory cache.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Consumer;

public class CampaignCacheClient$$Lambda$3 implements Consumer<FetchEligibleCampaignsResponse> {
    private final CampaignCacheClient client;

    public CampaignCacheClient$$Lambda$3(CampaignCacheClient client) {
        this.client = client;
    }

    @Override
    public void accept(FetchEligibleCampaignsResponse response) {
        client.cached = response;
    }
}
