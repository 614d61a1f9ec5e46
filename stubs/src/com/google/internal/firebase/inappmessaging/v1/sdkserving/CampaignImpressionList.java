// Stand-in for the unserved Firebase In-App Messaging, for running here: the list of campaign impressions; the
// default one is empty.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public class CampaignImpressionList {
    private static final CampaignImpressionList DEFAULT = new CampaignImpressionList();

    public static CampaignImpressionList getDefaultInstance() {
        return DEFAULT;
    }
}
