/*
 * Lists the subdirectories of the "emotes" asset folder as categories and opens SelectActivity for
 * the one tapped. onCreate reads the asset list first, then checkSetup prepares the external data
 * directory, and only then is the adapter installed. If the list cannot be read, a dialog that
 * cannot be cancelled lets the user do nothing but finish the activity. The click listener and
 * checkSetup both read mContext, so they depend on onCreate having set it.
 */
package creativo.product.stickersforline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import creativo.product.stickersforline1.util.FileUtils;

import java.io.File;
import java.io.IOException;

public class SuperMegaEmoji2 extends ListActivity {
	private static final String _LOGTAG = SuperMegaEmoji2.class.toString(); // 
																	// Logging
																	// tag
	private static final int _DIALOG_ASSET_ERROR = 0;

	private ListView listView;
	private String[] assetDirs;
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		listView = getListView();

		// assetDirs stays null only when list() throws, and that null is what selects the error
		// dialog below.
		assetDirs = null;
		try {
			assetDirs = this.getAssets().list("emotes");
		} catch (IOException e) {
			Log.e(_LOGTAG, "Could not retrieve assets", e);
		}

		// checkSetup runs after the asset list is read so it can make one directory per category;
		// with a null list it still makes the base directory and the .nomedia file.
		checkSetup();
		if (assetDirs != null) {
			setListAdapter(new ArrayAdapter<String>(this, R.layout.listitem,
					assetDirs));
			listView.setOnItemClickListener(new CategoryListClickListener());
		} else {
			showDialog(_DIALOG_ASSET_ERROR);
		}

	}

	// A later addContentView (Admob's banner) makes ListActivity put its own item listener over
	// CategoryListClickListener; that listener calls this.
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The listener holds no state, so a fresh instance gives the same result as the one
		// installed in onCreate.
		new CategoryListClickListener().onItemClick(l, v, position, id);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Any id other than _DIALOG_ASSET_ERROR yields null, so no dialog is shown.
		switch (id) {
		case _DIALOG_ASSET_ERROR:
			AlertDialog.Builder badness = new AlertDialog.Builder(mContext);
			badness.setTitle("I Just Don't Know What Went Wrong");
			badness.setMessage("The assets could not be loaded, press OK to exit");
			// Back cannot dismiss the dialog and leave an empty list behind; pressing OK, which
			// finishes the activity, is the only way out.
			badness.setCancelable(false);
			badness.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			dialog = badness.create();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	private void checkSetup() {
		if (FileUtils.isExternalWritable()) {

			// getDataDir returns a File whenever isExternalWritable holds, which the enclosing
			// check has just confirmed.
			File baseDir = FileUtils.getDataDir(mContext);
			if (!baseDir.exists()) {
				baseDir.mkdirs();
			}

			// By the Android media convention, a .nomedia file stops the media scanner from
			// listing the copied images in galleries.
			File nomedia = new File(baseDir, ".nomedia");
			if (!nomedia.exists()) {
				Log.i(_LOGTAG, ".nomedia does not exist, creating.");
				try {
					nomedia.createNewFile();
				} catch (IOException e) {
					Log.e(_LOGTAG,
							"Could not create .nomedia file : "
									+ nomedia.toString(), e);
				}
			}

			if (assetDirs != null) {
				for (int i = 0; i < assetDirs.length; i++) {
					// A category "faces" gives <base>/faces. mkdirs on a directory that already
					// exists only returns false, so this is harmless on every launch.
					File externalDir = new File(baseDir + "/" + assetDirs[i]);
					externalDir.mkdirs();
				}
			}
		} else {
			// Only a toast and a log; the list still opens, and prepareEmoticon will then return
			// null for emoticons that were never copied.
			Toast.makeText(mContext, R.string.externalUnavailable,
					Toast.LENGTH_SHORT).show();
			Log.w(_LOGTAG, "External storage is not writeable");
		}
	}

	private class CategoryListClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			Intent i = new Intent().setClass(mContext, SelectActivity.class);
			// getItem returns the category name from assetDirs, and the key must match the one
			// SelectActivity reads.
			i.putExtra("estudio.mobile.android.emoji.Directory",
					(String) getListAdapter().getItem(position));
			mContext.startActivity(i);

		}

	}
}
