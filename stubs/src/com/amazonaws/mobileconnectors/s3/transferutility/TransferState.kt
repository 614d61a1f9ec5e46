// A stand-in for the unserved AWS Mobile SDK's S3 transfer utility, for running here: it uploads
// to the backend's storage endpoint (the stand-in server) over plain HTTP.
package com.amazonaws.mobileconnectors.s3.transferutility

/** The states a transfer goes through. */
enum class TransferState { WAITING, IN_PROGRESS, COMPLETED, FAILED, CANCELED }
