// Stand-in for the unserved Firebase In-App Messaging, for running here: gives the campaigns cached in memory
// (none gives an empty result).
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import java.util.concurrent.Callable;

public class CampaignCacheClient$$Lambda$2 implements Callable<FetchEligibleCampaignsResponse> {
    private final CampaignCacheClient client;

    public CampaignCacheClient$$Lambda$2(CampaignCacheClient client) {
        this.client = client;
    }

    @Override
    public FetchEligibleCampaignsResponse call() {
        return client.cached;
    }
}
