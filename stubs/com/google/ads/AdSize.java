// Stand-in for the ad service's SDK: no ad network is reached here. See README.
package com.google.ads;

/** The size of an ad. */
public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	/**
	 * Carries no dimensions here, while the SDK's BANNER is 320 by 50.
	 */
	private AdSize() {
	}
}
