/*
 * Stand-in for the ad SDK that supermary starts with d.k(activity). No registry serves that SDK
 * and an ad service is not rebuilt here: this class shows no ads and does nothing.
 */
package mwb.p.legp;

import android.app.Activity;

public class d {
	public static void k(Activity activity) {
	}
}
