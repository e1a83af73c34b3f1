/*
 * Supplies an array of class names for a given Context.
 */
package com.mivorio.dev461232.app455419;

import android.content.Context;

public interface ClassNameProvider {
    String[] getClassNamesArray(final Context context);
}
