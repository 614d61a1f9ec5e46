// Stand-in for the unserved Firebase In-App Messaging, for running here: the validity check of cached
// campaigns; the stand-in's responses carry no expiry, so a cached one stays valid.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Predicate;

public class CampaignCacheClient$$Lambda$4 implements Predicate<FetchEligibleCampaignsResponse> {
    private final CampaignCacheClient client;

    public CampaignCacheClient$$Lambda$4(CampaignCacheClient client) {
        this.client = client;
    }

    @Override
    public boolean test(FetchEligibleCampaignsResponse response) {
        return response != null;
    }
}
