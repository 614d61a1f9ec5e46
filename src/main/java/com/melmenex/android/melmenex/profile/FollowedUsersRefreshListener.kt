/*
 * Forwards two callbacks according to the wrapped object's runtime type. A swipe refresh on
 * FollowedUsersActivity invalidates its followed-users data source. A player listener invocation
 * for a PlaybackInfoUpdate reports a timeline change. Other types are ignored, and a wrapped null
 * throws on either callback.
 */
package com.melmenex.android.melmenex.profile

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlayerImpl
import com.google.android.exoplayer2.Player

class FollowedUsersRefreshListener(private val elem: Any?) : SwipeRefreshLayout.OnRefreshListener, BasePlayer.ListenerInvocation {

	override fun onRefresh() {
		val elem = elem!!

		when(elem) {
			is FollowedUsersActivity -> {
				elem.apply {
					mViewModel.mFollowedUsersDataSource?.invalidate()
				}
			}

			else -> {}  // do nothing
		}
	}

	override fun invokeListener(listener: Player.EventListener) {
		val elem = elem!!

		when(elem) {
			is ExoPlayerImpl.PlaybackInfoUpdate -> {
				elem.apply {
					// The timeline, manifest and change reason all come from the wrapped update.
					listener.onTimelineChanged(playbackInfo.timeline, playbackInfo.manifest, timelineChangeReason)
				}
			}   // end ExoPlayerImpl.PlaybackInfoUpdate

			else -> {}  // do nothing
		}
	}
}
