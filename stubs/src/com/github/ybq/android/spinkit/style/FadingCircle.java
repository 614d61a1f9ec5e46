// Stand-in for the unserved SpinKit progress styles, for running here: the fading-circle spinner, drawn as a
// solid circle.
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {
    public FadingCircle() {
        super(1f);
    }
}
