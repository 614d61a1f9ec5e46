/*
 * Runs a profile photo upload as a foreground service and reports how it ends in a notification.
 * The caller starts it with the intent from getNewIntent. onStartCommand reads the user id and
 * file path, and initialize builds the view model, starts the S3 upload with transferListener and
 * shows a progress notification. Transfer callbacks advance that progress. On completion the view
 * model saves the photo to the profile, and the result reaches MainActivityObserver through
 * LiveData bound to this service's lifecycle. Failures call showResultAndStop, which posts a
 * separate notification and stops the service.
 */
package com.melmenex.android.melmenex.profile.usersettings

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ServiceLifecycleDispatcher

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.main_new.MainActivityObserver

import dagger.android.DaggerService

import javax.inject.Inject

import timber.log.Timber

class ProfilePhotoUploadService : DaggerService(), LifecycleOwner {

    @Inject
    lateinit var profilePhotoUploadViewModelFactory: ViewModelFactory<ProfilePhotoUploadViewModel>
    /**
     * Forwards each service callback as a lifecycle event. Every overridden callback below calls
     * it before super so that observers see the matching state.
     */
    val mDispatcher = ServiceLifecycleDispatcher(this)
    val mForegroundNotificationId = 1000
    /**
     * A distinct id keeps the result notification apart from the foreground one, so it stays
     * visible after the service stops.
     */
    val mResultNotificationId = 1001

    lateinit var mProfilePhotoUploadViewModel: ProfilePhotoUploadViewModel
    lateinit var mNotificationBuilder: NotificationCompat.Builder

    override val lifecycle: Lifecycle get() = mDispatcher.lifecycle

    override fun onBind(intent: Intent?): IBinder? {
        mDispatcher.onServicePreSuperOnBind()
        return null
    }

    override fun onCreate() {
        mDispatcher.onServicePreSuperOnCreate()
        super.onCreate()

        // Go to the foreground at once; the upload itself is started from onStartCommand
        initialize(0, "")
    }

    override fun onDestroy() {
        mDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    /**
     * This is reached through super.onStartCommand, so the dispatcher moves the lifecycle to
     * STARTED here. That is what lets the LiveData observer registered in initialize receive
     * values.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        mDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // getIntExtra yields 0 when the extra is absent, so 0 counts as missing. Both values are
        // null when the intent itself is null, as on a sticky restart.
        val userId = intent?.getIntExtra(EXTRA_USER_ID, 0)
        val filePath = intent?.getStringExtra(EXTRA_FILE_PATH)

        if ((userId == null) || (userId == 0) || filePath == null) {
            Timber.d("Missing upload info")
            stopSelf()
            return Service.START_NOT_STICKY
        }

        // Second call to initialize: onCreate already went foreground with empty arguments, and
        // this call creates the view model, starts the upload and replaces the notification
        // builder.
        initialize(userId, filePath)

        return Service.START_STICKY
    }

    /**
     * Turns the shared builder into a finished notification: the title becomes the message and a
     * zero maximum removes the progress bar. Both lateinit fields must already be set by
     * initialize.
     */
    fun showResultAndStop(@StringRes messageRes: Int) {
        with(mNotificationBuilder) {
            setContentTitle(getString(messageRes))
            setProgress(0, 0, false)
        }

        with(NotificationManagerCompat.from(mProfilePhotoUploadViewModel.context)) {
            notify(mResultNotificationId, mNotificationBuilder.build())
        }

        stopSelf()
    }

    val onUserUpdateResultObserver = Observer<RegistrationResponse?> { updateResult ->
        if (updateResult == null) {
            showResultAndStop(R.string.notification_profile_photo_failed)
            return@Observer
        }

        if (updateResult !is RegistrationResponseErrorMessage) {
            showResultAndStop(R.string.notification_profile_photo_updated)
            return@Observer
        }

        showResultAndStop(R.string.notification_profile_photo_failed)
    }

    val transferListener = object : TransferListener {
        override fun onError(id: Int, ex: Exception?) {
            Timber.d(ex, "Failed to upload")
            showResultAndStop(R.string.notification_profile_photo_failed)
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            // Example: 250000 of 1000000 bytes shows a quarter-full bar. setOnlyAlertOnce keeps
            // these repeated posts silent.
            mNotificationBuilder.setProgress(bytesTotal.toInt(), bytesCurrent.toInt(), false)
            with(NotificationManagerCompat.from(mProfilePhotoUploadViewModel.context)) {
                notify(mForegroundNotificationId, mNotificationBuilder.build())
            }
        }

        override fun onStateChanged(id: Int, state: TransferState) {
            when (state) {
                TransferState.COMPLETED -> {
                    // Success is reported only after the profile update, and its result arrives
                    // through userUpdateResult rather than here.
                    mProfilePhotoUploadViewModel.updateUserPhotoData()
                }

                TransferState.FAILED, TransferState.CANCELED -> {
                    showResultAndStop(R.string.notification_profile_photo_failed)
                }

                else -> return
            }
        }
    }

    fun initialize(userId: Int, filePath: String) {

        // The call from onCreate passes 0 and an empty path, so it skips this block and only
        // builds the notification and goes foreground.
        if (userId > 0 && filePath.isNotBlank()) {
            val profilePhotoUploadViewModel = profilePhotoUploadViewModelFactory.create(ProfilePhotoUploadViewModel::class.java)
            profilePhotoUploadViewModel.userId = userId

            // Delivery is tied to the service lifecycle: values arrive only while it is STARTED,
            // and the observer is removed on destroy. MainActivityObserver's branch for this
            // service also tells the main screen that the photo changed.
            profilePhotoUploadViewModel.userUpdateResult.observe(this, MainActivityObserver(this))

            profilePhotoUploadViewModel.startS3Upload(filePath, transferListener)

            mProfilePhotoUploadViewModel = profilePhotoUploadViewModel
        }

        val builder = NotificationCompat.Builder(this, "com.melmenex.android.melmenex.uploadprogresschannelid")
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setColor(ContextCompat.getColor(this, R.color.notification_icon))
                .setContentTitle(getString(R.string.notification_uploading_profile_photo))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)

        mNotificationBuilder = builder

        // Every call uses the same id, so the second call replaces the first notification.
        startForeground(mForegroundNotificationId, builder.build())
    }

    companion object {
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"
        private const val EXTRA_FILE_PATH = "EXTRA_FILE_PATH"

        /**
         * Builds the start intent aimed at this service class. onStartCommand reads both extras
         * back under these keys.
         */
        @JvmStatic
        fun getNewIntent(context: Context?, userId: Int, filePath: String): Intent {
            val implicitIntent = Intent(context, ProfilePhotoUploadService::class.java)
            implicitIntent.putExtra(EXTRA_USER_ID, userId)
            implicitIntent.putExtra(EXTRA_FILE_PATH, filePath)
            return implicitIntent
        }
    }
}
