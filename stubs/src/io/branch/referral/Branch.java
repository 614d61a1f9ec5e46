// Stand-in for the unserved Branch deep-link attribution SDK, for running here. No network: a
// session start reports, on the main thread, that no deep link was clicked; the identity set at
// login is kept in memory and logout clears it.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    /** Told the outcome of a session start: the link data, or an error. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String identity;

    /** The one Branch of the process; it needs no set-up. */
    public static synchronized Branch getInstance() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    /** Same as getInstance(); kept for an Application that starts Branch with its context. */
    public static Branch getAutoInstance(Context context) {
        return getInstance();
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    /** The link data in the activity's intent: none here, so nothing is stripped. */
    public void readAndStripParam(Uri data, Activity activity) {
    }

    public void initUserSessionInternal(BranchReferralInitListener listener, Activity activity) {
        if (listener == null) return;
        main.post(() -> listener.onInitFinished(noDeepLink(), null));
    }

    public void setIdentity(String userId) {
        identity = userId;
    }

    /** The identity set at login, or null after logout. */
    public String getIdentity() {
        return identity;
    }

    public void logout() {
        identity = null;
    }

    private static JSONObject noDeepLink() {
        JSONObject params = new JSONObject();
        try {
            params.put("+clicked_branch_link", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    public static final class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            getInstance().readAndStripParam(data, activity);
            return this;
        }

        public void init() {
            getInstance().initUserSessionInternal(callback, activity);
        }
    }
}
