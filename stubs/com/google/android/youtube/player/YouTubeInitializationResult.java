/*
 * Stand-in for the YouTube Android Player API's initialization result, which no registry serves.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
