// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the options setup() takes, with
// the SDK's defaults (set-up on the calling thread, no multiprocess mode, nothing exported).
package com.apptimize;

public class ApptimizeOptions {
    public enum LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR, OFF }

    private final LogLevel logLevel = LogLevel.WARNING;
    private final boolean setupInBackground = false;
    private final long updateMetaDataTimeout = 3000L;

    public LogLevel getLogLevel() { return logLevel; }
    public boolean isSetupInBackground() { return setupInBackground; }
    public long getUpdateMetaDataTimeout() { return updateMetaDataTimeout; }
    public boolean isPerformanceLoggingEnabled() { return false; }
    public boolean isMultiprocessModeEnabled() { return false; }
    public boolean isExplicitEnablingRequired() { return false; }
    public boolean isThirdPartyEventExportingEnabled() { return false; }
    public boolean isThirdPartyEventImportingEnabled() { return false; }
    public boolean doesForceVariantsShowWinnersAndInstantUpdates() { return false; }
    public boolean isRefreshingMetadataOnSetup() { return false; }
}
