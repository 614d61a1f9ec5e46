// Stand-in for the unserved PageIndicatorView library, for running here: the indicator's state, which the first
// commit's AttributeController only holds.
package com.rd.draw.data;

public class Indicator {
}
