// Stand-in for the unserved Firebase In-App Messaging, for running here: the service's answer
// listing the campaigns the app may show; none comes without network.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import com.google.firebase.inappmessaging.internal.StorageClient;

public class FetchEligibleCampaignsResponse {
    private static final StorageClient.Parser<FetchEligibleCampaignsResponse> PARSER = new StorageClient.Parser<FetchEligibleCampaignsResponse>() { };

    public static StorageClient.Parser<FetchEligibleCampaignsResponse> parser() {
        return PARSER;
    }
}
