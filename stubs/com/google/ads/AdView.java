// Stand-in for the ad service's SDK: no ad network is reached here, so every request ends
// without an ad. See README.
package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

/** Banner container that loads ads into itself and tells its listener what came of it. */
public class AdView extends LinearLayout implements Ad {
	private AdListener listener;
	private AdRequest request;
	private boolean destroyed;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public AdListener getAdListener() {
		return listener;
	}

	/** No ad network is reachable, so the listener hears that no ad came. */
	public void loadAd(AdRequest request) {
		this.request = request;
		if (listener != null) {
			// Always reports NO_FILL at once on the calling thread, while the SDK answers after a
			// network request.
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public AdRequest getAdRequest() {
		return request;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
