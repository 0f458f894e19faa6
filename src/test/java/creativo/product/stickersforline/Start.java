/*
 * Boots the app through the launch intent that the package manager reports for this package. It
 * builds whichever activity that intent names rather than a fixed class. It then prints the
 * activity's title and each list row's text to standard output. External storage is marked mounted
 * first, so launcher setup follows its normal path.
 */
package creativo.product.stickersforline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as its launcher does, on a phone with external storage mounted, and prints the
 * rows of the category list. Run by the README's start command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// android.R.id.list is the id that a ListActivity's list carries. The cast below assumes
		// each row is a plain TextView.
		ListView list = activity.findViewById(android.R.id.list);
		System.out.println(activity.getTitle());
		// Only rows that were laid out are printed.
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println(((TextView) list.getChildAt(i)).getText());
		}
	}
}
