// Stand-in for the unserved Firebase In-App Messaging, for running here: the cache of eligible campaigns: the
// last response is kept in memory; its disk storage (storageClient) keeps nothing.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class CampaignCacheClient {
    public final StorageClient storageClient = new StorageClient();
    volatile FetchEligibleCampaignsResponse cached;
}
