// A small stand-in for Slidr (com.r0adkll.slidr), written for this app, with only the members the
// app calls.
package com.r0adkll.slidr;

import android.app.Activity;

import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;

/**
 * Attaches slide-to-close to an activity; this stand-in tracks no gesture, so the activity stays
 * as it is and the returned handle does nothing.
 */
public class Slidr {

    public static SlidrInterface attach(Activity activity, SlidrConfig config) {
        return new SlidrInterface() {};
    }
}
