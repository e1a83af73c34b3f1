/*
 * True only for a non-null activity that is not finishing.
 */
package com.mivorio.dev461232.app455419;

import android.app.Activity;

final class ActivityStateHelper {
    static boolean isUsable(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
