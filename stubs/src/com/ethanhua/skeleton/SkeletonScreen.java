// Stand-in for the unserved Skeleton placeholder library, for running here: a placeholder being shown; hide()
// puts the real content back.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();

    boolean isSkeleton();
}
