package com.actionbarsherlock.app;

import android.preference.PreferenceActivity;

/**
 * Stand-in for ActionBarSherlock's SherlockPreferenceActivity. ActionBarSherlock is served only as an
 * apklib, which a plain Maven build can't use: this is a plain PreferenceActivity, without the action bar.
 */
public class SherlockPreferenceActivity extends PreferenceActivity {
}
