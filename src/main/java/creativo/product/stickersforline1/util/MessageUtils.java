/*
 * Shares an emoticon file URI as image/png. It prefers a custom send-message action when some
 * installed activity handles it and otherwise falls back to ACTION_SEND; either way the user picks
 * the target from a chooser. Whether the custom action is handled is looked up once and kept in
 * static fields.
 */
package creativo.product.stickersforline1.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class MessageUtils {

	/* Dynamic help detecting support for HTC Extended Messaging */
	private static final String htcMessageAction = "android.intent.action.SEND_MSG";
	private static List<ResolveInfo> resolveList = null;
	private static boolean isHtcMessaging = false;

	public static boolean usesHtcMessaging(Context mContext, Uri emoticonUri) {
		// The query runs only on the first call in the process; later calls reuse the cached
		// answer, even with a different URI or after apps change.
		if (resolveList == null) {
			Intent temp = new Intent(htcMessageAction);
			temp.putExtra(Intent.EXTRA_STREAM, emoticonUri);
			temp.setType("image/png");
			resolveList = mContext
					.getPackageManager()
					.queryIntentActivities(temp, PackageManager.MATCH_DEFAULT_ONLY);
			// A single matching activity is enough to switch every later send to the custom
			// action.
			isHtcMessaging = (resolveList.size() > 0);
		}
		return isHtcMessaging;
	}

	public static void sendEmoticon(Context mContext, Uri emoticonUri) {
		Intent sendIntent;
		if (usesHtcMessaging(mContext, emoticonUri)) {
			sendIntent = new Intent(htcMessageAction);
		} else {
			sendIntent = new Intent(Intent.ACTION_SEND);
		}
		sendIntent.putExtra(Intent.EXTRA_STREAM, emoticonUri);
		sendIntent.setType("image/png");
		// A chooser with no title opens on each send, so the user picks the receiving app every
		// time.
		mContext.startActivity(Intent.createChooser(sendIntent, null));
	}
}
