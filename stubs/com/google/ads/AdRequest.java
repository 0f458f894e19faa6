// Stand-in for the ad service's SDK: no ad network is reached here. See README.
package com.google.ads;

/** A request for one ad. */
public class AdRequest {
	/** Why no ad came. */
	public enum ErrorCode {
		/**
		 * Only NO_FILL exists here, while the SDK's enum also has INVALID_REQUEST, NETWORK_ERROR
		 * and INTERNAL_ERROR.
		 */
		NO_FILL
	}
}
