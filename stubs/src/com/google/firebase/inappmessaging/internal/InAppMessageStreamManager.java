// Stand-in for the unserved Firebase In-App Messaging, for running here: the parts the first commit's
// AttributeController reads to load campaigns (cache, impressions, installation id and token,
// schedulers, test-device state).
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.installations.FirebaseInstallationsApi;

public class InAppMessageStreamManager {
    public final CampaignCacheClient campaignCacheClient = new CampaignCacheClient();
    public final ImpressionStore impressionStorageClient = new ImpressionStore();
    public final StreamSchedulers schedulers = new StreamSchedulers();
    public final FirebaseInstallationsApi firebaseInstallations;
    public final TestDeviceHelper testDeviceHelper;

    public InAppMessageStreamManager(FirebaseInstallationsApi firebaseInstallations, TestDeviceHelper testDeviceHelper) {
        this.firebaseInstallations = firebaseInstallations;
        this.testDeviceHelper = testDeviceHelper;
    }
}
