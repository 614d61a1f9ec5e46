// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the running instance set-up installs. It
// runs code-block tests (the baseline, or the variant method an active code block names), and
// keeps tracked events and metrics in memory instead of sending them.
package com.apptimize;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ar {
    /** A problem in apptimize.properties. */
    public static final class a extends Exception {
        public a(String message) { super(message); }
    }

    public final ds session;
    public final ga preview;
    public final String appKey;
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final Map<String, Double> metrics = new ConcurrentHashMap<>();

    public ar(ds session, ga preview, Apptimize.State state, Context context, String appKey, bc.a flash, bc.a temp,
              ApptimizeOptions options, Properties properties, boolean reporting, boolean developerBuild) {
        this.session = session;
        this.preview = preview;
        this.appKey = appKey;
    }

    /** The device id apptimize.properties sets, or null; a blank one is an error. */
    public static String e(Properties properties) throws a {
        String id = properties != null ? properties.getProperty("device_id") : null;
        if (id != null && id.trim().isEmpty()) throw new a("device_id is blank");
        return id;
    }

    /** Forgets what the stores hold, as when the app key changes. */
    public static void a(bc.a flash, bc.a temp, Context context, Apptimize.State state) {
        flash.clear();
        temp.clear();
    }

    /** Runs the test's named code block (the baseline when none); returns what it threw. */
    public static RuntimeException a(ApptimizeTest test, String codeBlock, String key, Map<String, Object> attributes) {
        if (test == null) return null;
        try {
            if (codeBlock == null || codeBlock.equals("baseline")) test.baseline();
            else test.getClass().getMethod(codeBlock).invoke(test);
            return null;
        } catch (RuntimeException e) {
            return e;
        } catch (java.lang.reflect.InvocationTargetException e) {
            return e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            return new IllegalArgumentException("No code block " + codeBlock + " in test " + key, e);
        }
    }

    public RuntimeException a(ApptimizeTest test, String key, String codeBlock) { return a(test, codeBlock, key, null); }

    /** No experiment is running, so the baseline runs. */
    public RuntimeException a(String key, ApptimizeTest test) { return a(test, null, key, null); }

    public void a(String metric, double value) { metrics.put(metric, value); }

    /** Tracks an event, or adds to a metric of that name. */
    public void b(String name, double value) {
        events.add(name);
        metrics.merge(name, value, Double::sum);
    }
}
