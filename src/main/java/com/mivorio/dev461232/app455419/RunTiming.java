package com.mivorio.dev461232.app455419;

/** When InterstitialHelperBase runs the action that an ad stands before. */
public enum RunTiming {
    RUN_BEFORE_SHOWING, RUN_AFTER_SHOWING, RUN_ON_CLOSED, RUN_ON_CLOSED_OR_FAILED
}
