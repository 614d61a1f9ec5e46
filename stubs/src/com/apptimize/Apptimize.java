// Stand-in for the unserved Apptimize A/B-test SDK, for running here. It holds the SDK state that
// the first commit's set-up classes (Apptimize$N) read and write, and setup() runs through them.
// Instead of fetching experiments there is no network: none arrive, so every ApptimizeVar answers
// its default value unless an active value was set for it.
package com.apptimize;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class Apptimize {
    /** The kind of call that {@link #a(ApptimizeOptions, c)} applies options for. */
    public enum c { Setup, RunTest }

    /** State kept from setup() until the session exists; nothing is kept in it here. */
    public static final class a { }

    /** Told once the stored experiments have been processed. */
    public interface OnExperimentsProcessedListener {
        void onExperimentsProcessed();
    }

    private static final State state = new State();
    private static final Lifecycle lifecycle = new Lifecycle();
    private static final Metrics metrics = new Metrics();
    private static final Activities activities = new Activities();
    private static final Refresh refresh = new Refresh();
    private static final Overrides forcedVariants = new Overrides();
    private static final Overrides pilotTargeting = new Overrides();
    private static final DeviceInfo deviceInfo = new DeviceInfo();
    private static final Importer importer = new Importer();
    private static final Map<ApptimizeVar<?>, Object> activeValues = new ConcurrentHashMap<>();
    private static final Map<String, String> activeCodeBlocks = new ConcurrentHashMap<>();
    private static final List<OnExperimentsProcessedListener> processedListeners = new CopyOnWriteArrayList<>();
    private static final List<Object> enrollmentListeners = new CopyOnWriteArrayList<>();
    private static final List<Object> participationListeners = new CopyOnWriteArrayList<>();
    private static final List<Object> testRunListeners = new CopyOnWriteArrayList<>();
    private static final List<Object> metadataListeners = new CopyOnWriteArrayList<>();
    private static final AtomicBoolean experimentsProcessed = new AtomicBoolean();
    private static final AtomicBoolean setupEnded = new AtomicBoolean();
    private static final String clientId = UUID.randomUUID().toString();
    private static volatile ar instance;
    private static volatile a pending;
    private static volatile gn hooks;
    private static volatile dj lifecycleObserver;
    private static volatile com.apptimize.c eventBridge;
    private static volatile q storedState;
    private static volatile boolean ready;

    // ---- entry points for the app ----

    /** Sets Apptimize up for the app key with default options. */
    public static void setup(Context context, String appKey) {
        setup(context, appKey, new ApptimizeOptions());
    }

    /** Sets Apptimize up: runs the set-up through Apptimize$12 on the calling thread. */
    public static void setup(Context context, String appKey, ApptimizeOptions options) {
        c().c().d(new Apptimize$12(options != null ? options : new ApptimizeOptions(), context, appKey));
    }

    /** Whether setup has ended and the stored experiments have been processed. */
    public static boolean isReady() {
        return ready;
    }

    // ---- members the set-up classes call ----

    /** The set-up step: reads apptimize.properties from the assets and runs Apptimize$38. */
    public static void a(Context context, String appKey, ApptimizeOptions options) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("apptimize.properties")) {
            properties.load(in);
        } catch (Exception absent) {
            // no apptimize.properties: defaults apply
        }
        ex setupListener = new ex() {
            @Override public boolean b() { return false; }
            @Override public boolean c() { return b.g(context); }
            @Override public void a(ga preview) { bn.f(g(), "preview ready"); }
            @Override public void a(Object listener) { testRunListeners.add(listener); }
        };
        t callback = listener -> bn.f(g(), "test run listener installed");
        new Apptimize$38(appKey, context, properties, options, av.Android, clientId, new ed(), setupListener, callback).run();
        state.endSetup();
    }

    /** Applies the options given with a call of the given kind. */
    public static void a(ApptimizeOptions options, c kind) {
        if (options != null) {
            bn.a(options.getLogLevel());
        }
        bn.f(g(), kind + " called with options");
    }

    /** The value of a variable: its active value when one was set, else its default. */
    @SuppressWarnings("unchecked")
    public static <T> T a(ApptimizeVar<T> variable, ApptimizeOptions options) {
        Object value = activeValues.get(variable);
        return value != null ? (T) value : variable.defaultValue();
    }

    /** Whether a call should be ignored; this stand-in is never disabled, so none is. */
    public static boolean b(String reason) {
        return false;
    }

    /** Whether setup has created the running instance; logs the method called too early. */
    public static boolean c(String method) {
        if (instance == null) {
            bn.j(g(), "Apptimize." + method + " called before setup");
            return false;
        }
        return true;
    }

    /** Replays the calls queued before setup; none are queued here. */
    public static void a() {
        bn.f(g(), "no queued calls to replay");
    }

    /** Tells that Apptimize is ready once both setup ended and experiments were processed. */
    public static void s() {
        if (experimentsProcessed.get() && setupEnded.get() && !ready) {
            ready = true;
            bn.h(g(), "Apptimize is ready");
        }
    }

    public static void a(a state) { pending = state; }
    public static void a(ar running) { instance = running; }
    public static void a(gn installed) { hooks = installed; }
    public static void a(dj observer) { lifecycleObserver = observer; }
    public static void a(com.apptimize.c bridge) { eventBridge = bridge; }
    public static void a(q stored) { storedState = stored; }

    public static State c() { return state; }
    public static Lifecycle d() { return lifecycle; }
    public static Metrics e() { return metrics; }
    public static ar f() { return instance; }
    public static String g() { return "Apptimize"; }
    public static Activities h() { return activities; }
    /** A test-run listener registered before setup; none is here. */
    public static Object i() { return null; }
    public static Refresh k() { return refresh; }
    public static Overrides n() { return forcedVariants; }
    public static Overrides o() { return pilotTargeting; }
    public static boolean p() { return false; }
    public static Map<ApptimizeVar<?>, Object> q() { return activeValues; }
    public static Map<String, String> r() { return activeCodeBlocks; }
    public static List<OnExperimentsProcessedListener> t() { return processedListeners; }
    public static List<Object> u() { return metadataListeners; }
    public static boolean v() { return true; }
    public static DeviceInfo w() { return deviceInfo; }
    public static ClassLoader x() { return Apptimize.class.getClassLoader(); }
    public static AtomicBoolean y() { return experimentsProcessed; }
    public static AtomicBoolean z() { return setupEnded; }
    public static List<Object> A() { return enrollmentListeners; }
    public static List<Object> B() { return participationListeners; }
    public static List<Object> C() { return testRunListeners; }
    public static Map<String, Object> D() { return forcedVariants.values; }
    public static Map<String, Object> E() { return pilotTargeting.values; }
    public static Importer F() { return importer; }
    public static com.apptimize.c G() { return eventBridge; }

    // ---- the objects those members hand out ----

    /** Shared state of the SDK's parts. */
    public static final class State {
        private final Issues issues = new Issues();
        private final Threads threads = new Threads();
        private final Flags flags = new Flags();
        private final Clock clock = new Clock();
        private final List<Runnable> onSetupEnd = new CopyOnWriteArrayList<>();

        public Issues a() { return issues; }
        public void a(fe onSetupEnd) { this.onSetupEnd.add(onSetupEnd); }
        public Threads c() { return threads; }
        public Flags d() { return flags; }
        public Clock e() { return clock; }
        /** A third-party integration; none is installed here. */
        public Integration f() { return null; }

        void endSetup() {
            for (Runnable r : onSetupEnd) {
                threads.d(r);
            }
            onSetupEnd.clear();
        }
    }

    /** Problems noticed during set-up, kept for the session. */
    public static final class Issues {
        public final List<bp.b> seen = new CopyOnWriteArrayList<>();
        public volatile ds session;
        public void a(bp.b issue) { seen.add(issue); bn.f(g(), "issue: " + issue); }
        public void a(ds session) { this.session = session; }
    }

    /** Runs the SDK's work: inline, or on fc.d when set-up runs in the background. */
    public static final class Threads {
        private volatile boolean background;
        public void a(boolean inBackground) { background = inBackground; }
        public void d(Runnable r) { runSafely(r); }
        public void b(Runnable r) { if (background) fc.d.execute(() -> runSafely(r)); else runSafely(r); }
        /** Like b(), with the priority the caller asks for on the background thread. */
        public void a(Runnable r, int priority) {
            if (background) {
                fc.d.execute(() -> {
                    Thread thread = Thread.currentThread();
                    int before = thread.getPriority();
                    thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
                    try { runSafely(r); } finally { thread.setPriority(before); }
                });
            } else {
                runSafely(r);
            }
        }
        private static void runSafely(Runnable r) {
            try { r.run(); } catch (RuntimeException e) { bn.g(g(), "Apptimize task failed: " + e); }
        }
    }

    public static final class Flags {
        /** Whether the app key may be stored for the next setup to compare. */
        public boolean c() { return true; }
    }

    public static final class Clock {
        public long d() { return System.nanoTime(); }
        /** Milliseconds since a reading of d(). */
        public long a(long start) { return (System.nanoTime() - start) / 1_000_000L; }
    }

    /** Set-up timings, kept in memory instead of being reported. */
    public static final class Metrics {
        public final List<Long> setupMillis = new CopyOnWriteArrayList<>();
        public void a(long millis) { setupMillis.add(millis); }
        public void a(long millis, long metadataTimeout, boolean debuggable, boolean mainProcess) {
            setupMillis.add(millis);
            bn.f(g(), "setup took " + millis + " ms (metadata timeout " + metadataTimeout + " ms, debuggable " + debuggable + ", main process " + mainProcess + ")");
        }
    }

    public static final class Lifecycle {
        /** Starts a set-up: the readiness flags of an earlier one are cleared. */
        public void a() { experimentsProcessed.set(false); setupEnded.set(false); ready = false; }
    }

    public static final class Activities {
        public volatile Object current;
        /** The activity in front, when one is known. */
        public Object f() { return current; }
    }

    public static final class Refresh {
        /** Whether a metadata refresh waits for setup; with no network none is ever due. */
        public boolean b() { return false; }
    }

    public static final class Overrides {
        public final Map<String, Object> values = new HashMap<>();
        public Map<String, Object> a() { return values; }
        public boolean b() { return !values.isEmpty(); }
    }

    public static final class DeviceInfo {
        public volatile String name;
        public void setDeviceName(String name) { this.name = name; }
    }

    public static final class Importer {
        /** Imports the events of third-party analytics; there are none here. */
        public void a(Refresh refresh, State state) { bn.f(g(), "third-party event import: nothing to import"); }
    }

    public interface Integration {
        void a(av source, ds session, Properties properties, Refresh refresh, Map<String, Object> forced, ed metadata, State state, boolean reporting, boolean refreshOnSetup);
    }
}
