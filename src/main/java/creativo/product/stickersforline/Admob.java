package creativo.product.stickersforline;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Activity that adds an AdMob banner to the window on top of the list SuperMegaEmoji2 sets up, and
 * receives its own ad events. All listener callbacks are left empty, so a failed ad load is simply
 * ignored.
 */
public class Admob extends SuperMegaEmoji2 implements AdListener{
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the banner container is added alongside whatever content
		// that call set.
		addAdView();
	}
	/** View for AdMob Ad */
	private LinearLayout layout;
	
	  /**
	   * Implementing AdListener
	   */
	  public void onDismissScreen(Ad ad) {
	  }
	  public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	  }
	  public void onLeaveApplication(Ad ad) {
	  }
	  public void onPresentScreen(Ad ad) {
	  }
	  public void onReceiveAd(Ad ad) {
	  }
	  @Override
	  public void onDestroy() {
	    // Releases the banner's resources before the activity goes away.
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	  }

 private void addAdView() {
	  // Must run first: it creates layout, which the addView at the end needs.
	  setupAdmobView();

	  // Create an AdMob banner view and set ourselves as an
	  // AdListener to be notified upon ad events.
	  adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	  adView.setAdListener(this);

	  // Initiate a generic request to load it with an ad.
	  adView.loadAd(new AdRequest());
	  adView.setVisibility(View.VISIBLE);
	  adView.setGravity(Gravity.BOTTOM);

	  // Add AdMob to the current layout.
	  layout.addView(adView, new ViewGroup.LayoutParams(
	      ViewGroup.LayoutParams.WRAP_CONTENT, 75));
	}
  /**
   * addContentView overlays the existing content instead of replacing it. Full height with BOTTOM
   * gravity pins the banner to the screen's bottom edge.
   */
  private void setupAdmobView() {
	    layout = new LinearLayout(this);
	    layout.setOrientation(LinearLayout.VERTICAL);
	    layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	    addContentView(layout, new ViewGroup.LayoutParams(
	    		ViewGroup.LayoutParams.WRAP_CONTENT,
	    		ViewGroup.LayoutParams.MATCH_PARENT));
	  }
}
