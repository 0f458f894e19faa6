/*
 * Adapts one asset folder, "emotes/" plus the directory, to a grid. The constructor lists that
 * folder once into the static emotes array. getView then decodes the file at a position into an
 * ImageView, reusing a recycled view when one is given. Because emotes and emotePath are static,
 * the adapter built last decides what every instance shows and what other code reads by index.
 */
package creativo.product.stickersforline;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fills the grid with the emotes of one folder under the "emotes" asset folder.
 */
public class ImageAdapter extends BaseAdapter {
	private static final String _LOGTAG = ImageAdapter.class.toString();

	/** File names of the shown folder; a grid position is an index here. */
	public static String[] emotes;
	/** Name of the shown folder under "emotes". */
	public static String emotePath;

	private Context mContext;

	public ImageAdapter(Context context, String directory) {
		mContext = context;
		emotePath = directory;
		try {
			emotes = context.getAssets().list("emotes/" + directory);
		} catch (IOException e) {
			Log.e(_LOGTAG, "Could not list emotes in " + directory, e);
			// An empty array makes getCount return 0, so the grid shows no cells rather than
			// failing.
			emotes = new String[0];
		}
	}

	public int getCount() {
		return emotes.length;
	}

	public Object getItem(int position) {
		return emotes[position];
	}

	public long getItemId(int position) {
		// The id is the position itself. Row ids are stable only while the static array stays
		// unchanged.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
		} else {
			imageView = (ImageView) convertView;
		}
		try {
			// The path uses the static emotePath, not the directory this instance was built with.
			InputStream in = mContext.getAssets().open("emotes/" + emotePath + "/" + emotes[position]);
			imageView.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			Log.e(_LOGTAG, "Could not open emote " + emotes[position], e);
		}
		return imageView;
	}
}
