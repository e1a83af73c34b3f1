/*
 * Callback for scale gestures measured by MultiTouchTracker, returning a boolean result.
 */
package com.mivorio.dev461232.app455419;

public interface MultiTouchListener {
    @SuppressWarnings({"UnusedDeclaration"})
    boolean onScale(MultiTouchTracker tracker);
}
