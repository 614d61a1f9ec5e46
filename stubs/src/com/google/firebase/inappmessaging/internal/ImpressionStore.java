// Stand-in for the unserved Firebase In-App Messaging, for running here: the store of campaign impressions; none
// is recorded here.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.Maybe;

public class ImpressionStore {
    public Maybe<CampaignImpressionList> getAllImpressions() {
        return Maybe.empty();
    }
}
