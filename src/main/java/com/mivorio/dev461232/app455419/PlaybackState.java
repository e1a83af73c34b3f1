/*
 * A playback state with a single value, Paused.
 */
package com.mivorio.dev461232.app455419;

public enum PlaybackState {
    Paused
}
