/*
 * Tests SelectActivity when it is reached the way a user reaches it. openCategory drives the real
 * launcher, so the storage folders and the Directory extra come from Admob itself. tapCell clicks
 * a grid cell and returns the intent it started, or null when nothing started. setUp clears a
 * static cache in MessageUtils through reflection, so a SEND_MSG handler registered in one test
 * does not leak into later ones.
 */
package creativo.product.stickersforline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import creativo.product.stickersforline1.util.MessageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;

/** The emote grid and sending an emote, reached from the launcher as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// MessageUtils keeps its SEND_MSG answer for the life of the process.
		Field cache = MessageUtils.class.getDeclaredField("resolveList");
		cache.setAccessible(true);
		// The field is static, so the target object passed is null.
		cache.set(null, null);
	}

	/** Launches the app, taps the category at position, and opens the grid it asks for. */
	private SelectActivity openCategory(int position) {
		Admob launcher = Robolectric.buildActivity(Admob.class).setup().get();
		ListView list = launcher.getListView();
		list.performItemClick(list.getChildAt(position), position, position);
		Intent open = shadowOf(launcher).getNextStartedActivity();
		// The intent that Admob started is reused, so SelectActivity receives the same Directory
		// extra.
		return Robolectric.buildActivity(SelectActivity.class, open).setup().get();
	}

	private Intent tapCell(SelectActivity grid, int position) {
		// The grid's view id is R.id.imageView.
		GridView gridView = grid.findViewById(R.id.imageView);
		gridView.performItemClick(gridView.getChildAt(position), position, position);
		// getNextStartedActivity returns null when the tap started nothing, which the failure
		// tests rely on.
		return shadowOf(grid).getNextStartedActivity();
	}

	@Test
	public void gridShowsEachEmoteOfTheFolderAsItsImage() {
		GridView gridView = openCategory(1).findViewById(R.id.imageView);
		assertEquals(3, gridView.getChildCount());
		for (int i = 0; i < 3; i++) {
			Bitmap shown = ((BitmapDrawable) ((ImageView) gridView.getChildAt(i)).getDrawable()).getBitmap();
			// A width of 64 shows that the cell holds the decoded asset. A cell with no image
			// would fail the cast or the getBitmap call first.
			assertEquals(64, shown.getWidth());
		}
	}

	@Test
	public void tappingCellCopiesPngAndSharesItThroughChooser() {
		SelectActivity grid = openCategory(1);
		Intent chooser = tapCell(grid, 2);

		File copy = new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + grid.getPackageName() + "/emotes/squares/" + ImageAdapter.emotes[2]);
		assertNotNull(BitmapFactory.decodeFile(copy.getPath()));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The shared stream is a file URI of the copy on external storage, not of the asset.
		assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void chooserWrapsSendMsgWhenAnActivityHandlesIt() throws Exception {
		ComponentName messaging = new ComponentName("com.example.messaging", "com.example.messaging.Compose");
		IntentFilter filter = new IntentFilter("android.intent.action.SEND_MSG", "image/png");
		// Only filters with the DEFAULT category match implicit activity intents.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messaging);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addIntentFilterForActivity(messaging, filter);

		// Any category works here, because only the action of the wrapped intent is checked.
		Intent chooser = tapCell(openCategory(0), 0);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("android.intent.action.SEND_MSG", send.getAction());
	}

	@Test
	public void copyThatCannotBeWrittenOnlyLogsWarning() {
		// Opened directly, without the launcher's setup, the category folder does not exist yet.
		Intent open = new Intent().putExtra("estudio.mobile.android.emoji.Directory", "circles");
		SelectActivity grid = Robolectric.buildActivity(SelectActivity.class, open).setup().get();
		// The copy fails because the target folder is missing, so nothing is started and only a
		// warning is logged.
		assertNull(tapCell(grid, 0));
		boolean warned = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SelectActivity.class.toString())) {
			// With |=, any single matching warning among the entries under that tag is enough.
			warned |= item.type == Log.WARN && item.msg.equals("Emoticon is null");
		}
		assertTrue(warned);
	}

	@Test
	public void failedCopyLeavesNoFileAndReadOnlyStorageSharesNothing() {
		SelectActivity grid = openCategory(0);
		// The open grid's adapter reads this same static array, so the tap now asks for an asset
		// that does not exist.
		ImageAdapter.emotes[0] = "missing.png"; // listed, but no such asset
		assertNull(tapCell(grid, 0));
		assertFalse(new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + grid.getPackageName() + "/emotes/circles/missing.png").exists());
		// The other emote was never copied, and read-only storage can't take a copy.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		// Cell 1 was never copied before, and read-only storage cannot take the copy, so nothing
		// is shared.
		assertNull(tapCell(grid, 1));
	}
}
