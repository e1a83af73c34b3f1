/*
 * MultiTouchListener that accepts every scale event by returning true, taking no action.
 */
package com.mivorio.dev461232.app455419;

public class DefaultMultiTouchListener implements MultiTouchListener {
    @Override
    public boolean onScale(MultiTouchTracker tracker) {
        return true;
    }
}
