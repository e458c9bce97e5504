// Stand-in for the Moku offer wall SDK: the settings startSdk opens the wall with (user, keys, title, colours).
package com.fendasz.moku.planet.entity;

import android.os.Bundle;

public class MokuOptions {
    private final Bundle mValues = new Bundle();

    public void putString(String key, String value) {
        mValues.putString(key, value);
    }

    public void putInteger(String key, int value) {
        mValues.putInt(key, value);
    }

    /** A copy of the settings, as intent extras for the wall page. */
    public Bundle toBundle() {
        return new Bundle(mValues);
    }
}
