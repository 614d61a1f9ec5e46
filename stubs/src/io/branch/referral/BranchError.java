// Stand-in for the unserved Branch deep-link attribution SDK, for running here: the error a
// session start can report (the stand-in reports none).
package io.branch.referral;

public class BranchError {
    public final int errorCode_;
    public final String errorMessage_;

    public BranchError(String message, int code) {
        errorMessage_ = message;
        errorCode_ = code;
    }

    public int getErrorCode() {
        return errorCode_;
    }

    public String getMessage() {
        return errorMessage_;
    }
}
