/*
 * A lifecycle observer that loops a video from the app's raw resources in a VideoView. The source
 * is set on create, playback pauses and resumes with the owner, and stop ends playback. The view
 * keeps its background until the first frame renders, then turns transparent.
 */
package com.brivirel.logomaker.androidApp.base

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class PlayVideoViewController(private val videoView: VideoView, private val rawFolderVideoFileName: String) : LifecycleObserver {

    private fun getVideoUri() = Uri.parse("android.resource://${videoView.context.packageName}/raw/${rawFolderVideoFileName}")

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun init() {
        // Looping is set once the player is prepared, so the clip restarts at its end.
        videoView.setOnPreparedListener { player -> player.isLooping = true }
        // Returning true marks the rendering-start event as handled; other info events fall
        // through to default handling.
        videoView.setOnInfoListener { _, what, _ ->
            // Clear the view background once the video starts rendering
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                videoView.setBackgroundColor(Color.TRANSPARENT)
                true
            } else {
                false
            }
        }

        val uri = getVideoUri()
        videoView.setVideoURI(uri)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        videoView.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        videoView.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        videoView.stopPlayback()
    }
}
