// Stand-in for the unserved Firebase In-App Messaging, for running here: forgets the memory cache when reading
// the cache failed.
package com.google.firebase.inappmessaging.internal;

import io.reactivex.functions.Consumer;

public class CampaignCacheClient$$Lambda$5 implements Consumer<Throwable> {
    private final CampaignCacheClient client;

    public CampaignCacheClient$$Lambda$5(CampaignCacheClient client) {
        this.client = client;
    }

    @Override
    public void accept(Throwable error) {
        client.cached = null;
    }
}
