// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the SDK's task type; the set-up classes
// extend it and Apptimize's thread helper runs them.
package com.apptimize;

public abstract class fe implements Runnable { }
