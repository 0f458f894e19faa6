/*
 * Drives the launcher activity Admob under Robolectric, building a fresh activity in each test
 * after mountStorage marks external storage mounted. The tests expect the bundled assets to hold
 * exactly two category folders, circles and squares, under "emotes". One test swaps in
 * UnlistableAssets so that every asset listing throws.
 */
package creativo.product.stickersforline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** The launcher activity: category list, storage setup, asset error, ad banner, opening a category. */
@RunWith(RobolectricTestRunner.class)
public class AdmobTest {

	/** Assets whose listing fails, as on a broken install. */
	@Implements(value = AssetManager.class, minSdk = 34)
	public static class UnlistableAssets extends ShadowAssetList {
		/**
		 * Replaces the listing that ShadowAssetList provides. Every AssetManager.list call throws,
		 * which drives the activity's asset error path.
		 */
		@Implementation(minSdk = 35)
		protected static String[] nativeList(long ptr, String path) throws IOException {
			throw new IOException("assets unreadable");
		}
	}

	@Before
	public void mountStorage() {
		// JUnit runs this before each test body. A test that needs another storage state overrides
		// it afterwards, before it builds the activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void listsOneRowPerCategoryFolder() {
		Admob activity = Robolectric.buildActivity(Admob.class).setup().get();
		ListView list = activity.getListView();
		// getChildCount counts laid-out rows. It equals the number of categories only because
		// setup() has run layout and both rows fit.
		assertEquals(2, list.getChildCount());
		assertEquals("circles", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("squares", ((TextView) list.getChildAt(1)).getText().toString());
	}

	@Test
	public void launchCreatesEmoteFoldersAndNomedia() {
		Admob activity = Robolectric.buildActivity(Admob.class).setup().get();
		// The app-specific folder on external storage: Android/data, then the package name, then
		// emotes.
		File base = new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + activity.getPackageName() + "/emotes");
		// A .nomedia file keeps the media scanner from indexing the copied emotes into the
		// gallery.
		assertTrue(new File(base, ".nomedia").isFile());
		assertTrue(new File(base, "circles").isDirectory());
		assertTrue(new File(base, "squares").isDirectory());
	}

	@Test
	public void unwritableStorageShowsToastAndStillLists() {
		// This is set before building the activity, so the storage check in onCreate already sees
		// read-only storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		Admob activity = Robolectric.buildActivity(Admob.class).setup().get();
		assertEquals(activity.getString(R.string.externalUnavailable), ShadowToast.getTextOfLatestToast());
		// Not even the Android folder is created when storage cannot be written.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Android").exists());
		assertEquals(2, activity.getListView().getChildCount());
	}

	@Test
	@Config(shadows = UnlistableAssets.class)
	public void unlistableAssetsShowDialogThatOnlyOkCloses() {
		Admob activity = Robolectric.buildActivity(Admob.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Back must not close the dialog, so it has to be non-cancelable.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog dispatches the button click through a handler. Idling the main looper runs
		// the click listener that finishes the activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerAtBottomHoldsLoadedAdViewUntilDestroyed() {
		ActivityController<Admob> controller = Robolectric.buildActivity(Admob.class).setup();
		Admob activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		LinearLayout banner = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
		// The mask keeps only the vertical bits, so a horizontal gravity also set on the banner
		// does not affect the check.
		assertEquals(Gravity.BOTTOM, banner.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		AdView adView = (AdView) banner.getChildAt(0);
		assertSame(activity, adView.getAdListener());
		assertNotNull(adView.getAdRequest());
		assertFalse(adView.isDestroyed());
		// Running the lifecycle through destroy checks that the activity's teardown calls destroy
		// on the AdView.
		controller.pause().stop().destroy();
		assertTrue(adView.isDestroyed());
	}

	@Test
	public void tappingRowOpensSelectActivityForThatFolder() {
		Admob activity = Robolectric.buildActivity(Admob.class).setup().get();
		ListView list = activity.getListView();
		// Position 1 is the second row, "squares". The view and id are passed as the list would
		// pass them.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelectActivity.class.getName(), started.getComponent().getClassName());
		// This extra key must match the one SelectActivity reads for its folder.
		assertEquals("squares", started.getStringExtra("estudio.mobile.android.emoji.Directory"));
	}
}
