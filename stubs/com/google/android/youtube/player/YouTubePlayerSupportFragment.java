/*
 * Stand-in for the YouTube Android Player API's support fragment, which no registry serves: a
 * plain black view and a player that fetches nothing. Its play time follows the Android clock
 * (SystemClock.uptimeMillis) while it plays, so Robolectric's clock moves it.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private final Player player = new Player();

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Reports success at once on the calling thread, with wasRestored false, and ignores the
        // developer key; the library initializes asynchronously and can report failure.
        listener.onInitializationSuccess(this, player, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    private static final class Player implements YouTubePlayer {
        private String videoId;
        private boolean playing;
        private boolean started;
        private long playedMillis;
        private long playingSince;
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;

        @Override
        public void cueVideo(String videoId) {
            pause();
            this.videoId = videoId;
            started = false;
            playedMillis = 0;
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
            }
        }

        @Override
        public void loadVideo(String videoId) {
            cueVideo(videoId);
            play();
        }

        @Override
        public void play() {
            if (videoId == null || playing) {
                return;
            }
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            if (playbackListener != null) {
                playbackListener.onPlaying();
            }
            if (!started) {
                started = true;
                if (stateListener != null) {
                    stateListener.onVideoStarted();
                }
            }
        }

        @Override
        public void pause() {
            if (!playing) {
                return;
            }
            playedMillis = getCurrentTimeMillis();
            playing = false;
            if (playbackListener != null) {
                playbackListener.onPaused();
            }
        }

        @Override
        public void release() {
            pause();
            videoId = null;
        }

        @Override
        public int getCurrentTimeMillis() {
            // Play time grows without end from the uptime clock, so a video never ends and
            // onVideoEnded is never called, unlike the library.
            return (int) (playing ? playedMillis + SystemClock.uptimeMillis() - playingSince : playedMillis);
        }

        /**
         * The style is ignored here; the library changes the player's controls by it.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }
    }
}
