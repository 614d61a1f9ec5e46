/*
 * One Object field, module, stores either a ContributionModule or a Provider. classId records
 * which constructor ran, so get() can cast the field back to the right type. Each get() returns a
 * new object.
 */
package com.melmenex.android.melmenex.contribution;

import com.melmenex.android.domain.usecase.RecordInteractor;
import com.melmenex.android.melmenex.common.MediaManager;
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineCommentSubfeedViewModel;

import java.util.Objects;

import javax.inject.Provider;

/*
    Builds a MediaManager for a ContributionModule, or, when created with a provider,
    a ProjectTimelineCommentSubfeedViewModel from the provided RecordInteractor.
 */
public final class ContributionModule_ProvideMediaManagerFactory implements Provider {
    public final Object module;
    public final int classId;

    public ContributionModule_ProvideMediaManagerFactory(ContributionModule module) {
        this.module = module;
        this.classId = 0;
    }

    public ContributionModule_ProvideMediaManagerFactory(Provider provider)
    {
        this.module = provider;
        this.classId = 1;
    }

    @Override
    public Object get() {
        switch (this.classId)
        {
            case 0:
            {
                // Fails fast with NullPointerException when the module is null. The module is
                // otherwise unused, and MediaManager is built with no arguments.
                Objects.requireNonNull((ContributionModule) this.module);
                return new MediaManager();
            }
            default:
            {
                // Fetches a RecordInteractor from the provider on every call, so each view model
                // receives whatever that provider returns at that moment.
                RecordInteractor tempObj = ((Provider<RecordInteractor>) this.module).get();
                return new ProjectTimelineCommentSubfeedViewModel(tempObj);
            }
        }
    }
}
