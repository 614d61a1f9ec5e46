// Stand-in for the unserved SpinKit progress styles, for running here: the double-bounce spinner: two child
// circles, a full one and a smaller one over it, each with its own colour.
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {
    public DoubleBounce() {
        super(0f, new Bounce(1f), new Bounce(0.5f));
    }

    private static final class Bounce extends Sprite {
        Bounce(float scale) {
            super(scale);
        }
    }
}
