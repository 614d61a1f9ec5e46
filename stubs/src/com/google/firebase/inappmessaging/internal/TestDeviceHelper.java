// Stand-in for the unserved Firebase In-App Messaging, for running here: whether this is a fresh install and
// whether the device is a test device, as given when it is made.
package com.google.firebase.inappmessaging.internal;

public class TestDeviceHelper {
    private final boolean freshInstall;
    private final boolean testDevice;

    public TestDeviceHelper(boolean freshInstall, boolean testDevice) {
        this.freshInstall = freshInstall;
        this.testDevice = testDevice;
    }

    public boolean isFreshInstall() {
        return freshInstall;
    }

    public boolean isTestDevice() {
        return testDevice;
    }
}
