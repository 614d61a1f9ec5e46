/*
 * Does the main setup work and stores the results in shared Apptimize state. It resolves device
 * ids, opens flash and temporary storage through e.a, compares the stored app_key with the current
 * key, checks multiprocess settings, then builds the stores and a ds session from them. A ga
 * preview is built only when the setup listener reports a developer build. The ar, gn, dj result
 * and other objects go to Apptimize.a in a fixed order. An ar.a error thrown anywhere in the block
 * is logged and skips every later step.
 */
package com.apptimize;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

public class Apptimize$38$1 extends fe
{
    public final Apptimize$38 outer;
    
    public Apptimize$38$1(final Apptimize$38 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        try {
            bn.h(Apptimize.g(), "Initializing Apptimize with appKey " + this.outer.appKey + " .");
            final fv setupTrace = fw.a();
            final String appInfo = b.a(this.outer.context);
            final String defaultDeviceId = i.a();
            final String configuredDeviceId = au.v;
            String deviceId;
            // A device id from au.v takes precedence over the one from i.a().
            if (configuredDeviceId != null) {
                deviceId = configuredDeviceId;
            }
            else {
                deviceId = defaultDeviceId;
            }
            // The preview id prefers an id taken from the properties by ar.e, else deviceId. For
            // example, with au.v null and no id in the properties, it ends up as the value from
            // i.a().
            final String propertiesDeviceId = ar.e(this.outer.properties);
            String previewDeviceId;
            if (propertiesDeviceId != null) {
                previewDeviceId = propertiesDeviceId;
            }
            else {
                previewDeviceId = deviceId;
            }
            final Context context = this.outer.context;
            final bc.b onFlash = bc.b.OnFlash;
            // This one executor backs both storages and is later shared with platformHandler and
            // eventProcessor.
            final ThreadPoolExecutor executor = fc.d;
            final bc.a flashStorage = e.a(context, onFlash, executor);
            final bc.a tempStorage = e.a(this.outer.context, bc.b.Temporary, executor);
            dl attributeStore = new dl(flashStorage, Apptimize.c());
            final dk.b localAttribute = dk.b.LocalAttribute;
            final Object value = ds.a(attributeStore, localAttribute).get("app_key");
            // The check fires only for a stored String that differs from the current key. A run
            // with nothing stored, or the same key, skips ar.a and keeps the first attribute
            // store.
            if (value != null && value instanceof String && !((String)value).equals(this.outer.appKey)) {
                ar.a(flashStorage, tempStorage, this.outer.context, Apptimize.c());
                // A fresh dl is built over the same flash storage after ar.a, and every later step
                // uses it.
                attributeStore = new dl(flashStorage, Apptimize.c());
            }
            // With multiprocess mode on, bn.j gets a message when b.f returns false. With it off
            // and b.e true, bn.g gets a message and ActivitiesInMultipleProcesses is passed to
            // Apptimize.c().a().a.
            if (this.outer.options.isMultiprocessModeEnabled()) {
                bn.h(Apptimize.g(), "Enabling multiprocess support");
                if (!b.f(this.outer.context)) {
                    bn.j(Apptimize.g(), "You enabled multiprocess support, but Apptimize only detected one process in this app. This will cause unnecessary performance penalties.");
                }
            }
            else if (b.e(this.outer.context)) {
                bn.g(Apptimize.g(), "Apptimize has detected that your app has activities that run in multiple processes. Apptimize will not run in activities that run outside the main process. Contact Apptimize support for help.");
                Apptimize.c().a().a(bp.b.ActivitiesInMultipleProcesses);
            }
            final ec eventStore = new ec(flashStorage, Apptimize.c());
            final dq experimentSync = new dq(flashStorage, attributeStore, Apptimize.c(), dr.a(flashStorage, Apptimize.c(), fc.b), new er(fc.c));
            // experimentSync receives appInfo through a and then b here, before the session
            // exists; its c call comes only near the end, after gn and dj are stored.
            experimentSync.a(appInfo);
            experimentSync.b();
            final dn eventDispatcher2 = new dn(flashStorage, Apptimize.c());
            final du persistentQueue = new du(flashStorage, Apptimize.c(), "permanent");
            // This "temp" du over temporary storage is not kept; only g() is called on it.
            new du(tempStorage, Apptimize.c(), "temp").g();
            final dx trackingStore = new dx(flashStorage, Apptimize.c());
            final ep settingsStore = new ep(flashStorage, Apptimize.c(), "permanent");
            final gl sharedRegistry = new gl();
            final id platformHandler = new id(this.outer.context, executor, Apptimize.h(), Apptimize.c());
            final ee eventProcessor = new ee(flashStorage, Apptimize.c(), this.outer.source, sharedRegistry, executor);
            // platformHandler becomes the delegate only when Apptimize.v() is true, else a new ef.
            // It is still passed to gn later either way.
            final bf delegate = Apptimize.v() ? platformHandler : new ef();
            final ax experimentClient = new ax(this.outer.appKey, this.outer.clientId, this.outer.source, this.outer.metadata, this.outer.properties, Apptimize.c());
            // Both hooks are registered before the session is built, and Apptimize.t() is also
            // passed into ds, so the session receives the list that already holds this listener.
            Apptimize.t().add(new Apptimize$38$1$1(this));
            Apptimize.c().a(new Apptimize$38$1$2(this));
            final ds session = new ds(persistentQueue, settingsStore, experimentSync, eventStore, attributeStore, trackingStore, eventProcessor, eventDispatcher2, Apptimize.A(), Apptimize.B(), Apptimize.C(), Apptimize.t(), Apptimize.u(), r.a(this.outer.context, Apptimize.c()), this.outer.appKey, this.outer.clientId, appInfo, Apptimize.n().a(), Apptimize.n().b(), Apptimize.o().a(), Apptimize.o().b(), delegate, experimentClient, Apptimize.c(), this.outer.metadata, this.outer.options.isExplicitEnablingRequired(), this.outer.options.isThirdPartyEventExportingEnabled(), this.outer.options.doesForceVariantsShowWinnersAndInstantUpdates(), this.outer.options.isRefreshingMetadataOnSetup());
            // Apptimize.a receives a null cast to Apptimize.a before the new session is passed to
            // Apptimize.c().a().a.
            Apptimize.a((Apptimize.a)null);
            Apptimize.c().a().a(session);
            final boolean reportingEnabled = this.outer.setupListener.b();
            final boolean developerBuild = this.outer.setupListener.c();
            if (Apptimize.c().f() != null) {
                Apptimize.c().f().a(this.outer.source, session, this.outer.properties, Apptimize.k(), Apptimize.D(), this.outer.metadata, Apptimize.c(), reportingEnabled, this.outer.options.isRefreshingMetadataOnSetup());
            }
            ga preview;
            // The preview's last argument is true only when b.e is true and multiprocess mode is
            // off, the same case that was reported above.
            if (developerBuild) {
                final String deviceName = b.a(this.outer.options, this.outer.clientId);
                Apptimize.w().setDeviceName(deviceName);
                preview = new ga(this.outer.appKey, this.outer.clientId, deviceName, previewDeviceId, new Apptimize$38$1$3(this), session, Apptimize.c(), Apptimize.h().f(), reportingEnabled, b.e(this.outer.context) && !this.outer.options.isMultiprocessModeEnabled());
            }
            else {
                bn.h(Apptimize.g(), "This is not a developer build; test preview/dry-run disabled.");
                preview = null;
            }
            // The ar built here holds the session, the preview (null outside a developer build),
            // both storages and the two flags. It is stored before the preview is handed to the
            // listener and before the Apptimize.i() step.
            Apptimize.a(new ar(session, preview, Apptimize.c(), this.outer.context, this.outer.appKey, flashStorage, tempStorage, this.outer.options, this.outer.properties, reportingEnabled, developerBuild));
            final ex setupListener = this.outer.setupListener;
            if (setupListener != null && preview != null) {
                setupListener.a(preview);
            }
            // When Apptimize.i() is non-null, the value goes to the preview, the setup listener,
            // the session and the callback, in that order; the first two only when they are
            // non-null.
            if (Apptimize.i() != null) {
                if (preview != null) {
                    preview.a(Apptimize.i());
                }
                if (setupListener != null) {
                    setupListener.a(Apptimize.i());
                }
                session.a(Apptimize.i());
                this.outer.callback.a(Apptimize.i());
            }
            // gn gets the context's class loader, the preview, the session, the registry and the
            // platform handler; it is stored after the Apptimize.i() step.
            Apptimize.a(new gn(this.outer.context.getClassLoader(), Apptimize.x(), preview, Apptimize.c(), session, sharedRegistry, platformHandler, this.outer.options.isExplicitEnablingRequired()));
            if (reportingEnabled) {
                bq.a(Apptimize.c(), this.outer.context, session, Apptimize.E());
            }
            if (preview != null) {
                // The preview's e() runs only after gn and the optional bq.a step.
                preview.e();
            }
            // Closes the trace begun with fw.a(), so it spans every step above.
            setupTrace.a();
            if (Apptimize.k().b()) {
                Apptimize.a();
            }
            // The dj result is built from Apptimize.f(), which by now returns the object stored
            // above.
            Apptimize.a(dj.a(this.outer.context, Apptimize.f(), Apptimize.c()));
            if (this.outer.options.isThirdPartyEventImportingEnabled()) {
                Apptimize.F().a(Apptimize.k(), Apptimize.c());
            }
            experimentSync.c();
            // Writes the current key under the same LocalAttribute kind and "app_key" name the
            // mismatch check reads, but only when Apptimize.c().d().c() is true.
            if (Apptimize.c().d().c()) {
                session.a(localAttribute, "app_key", this.outer.appKey);
            }
            // A new c is made only when Apptimize.G() is null, so an existing one is kept; q is
            // replaced on every pass.
            if (Apptimize.G() == null) {
                Apptimize.a(new c(Apptimize.c(), Apptimize.D()));
            }
            Apptimize.a(new q(flashStorage, Apptimize.c()));
        }
        catch (ar.a error) {
            // Only ar.a is caught; Log.e reports it under the Apptimize.g() tag.
            Log.e(Apptimize.g(), "Error in apptimize.properties", error);
        }
    }
}
