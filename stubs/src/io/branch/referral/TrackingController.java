// Stand-in for the unserved Branch deep-link attribution SDK, for running here: the type of
// Branch's tracking switch, which the first commit's AttributeController names as a return type.
// Nothing calls into it, and tracking here never leaves the device.
package io.branch.referral;

public class TrackingController {
}
