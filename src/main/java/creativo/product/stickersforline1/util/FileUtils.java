/*
 * Finds the app's emoticon directory on external storage, reports its mount state and writes
 * single asset emoticons there as PNG files so they can be shared by file URI. prepareEmoticon
 * copies only when the file is absent and storage is writable. On any open, decode or write
 * failure it deletes the partial file and returns null, so the next tap tries the copy again.
 */
package creativo.product.stickersforline1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import creativo.product.stickersforline.ImageAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private static final String _LOGTAG = FileUtils.class.toString();
	
	public static File getDataDir(Context mContext){
		// A read-only mount still returns the path so that earlier copies can be shared; any other
		// state gives null.
		if(isExternalWritable() || isExternalReadOnly())
			return new File(Environment.getExternalStorageDirectory() + "/Android/data/" + mContext.getPackageName() + "/emotes/");
		else
			return null;
		
	}
	
	public static boolean isExternalWritable(){
		String state = Environment.getExternalStorageState();
		// True only for MEDIA_MOUNTED, so storage mounted read-only counts as not writable.
		return (Environment.MEDIA_MOUNTED.equals(state));
	}
	
	/* Checks if external storage is mounted read-only */
	public static boolean isExternalReadOnly() {
	    String state = Environment.getExternalStorageState();
	    return (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
	}
	
    public static Uri prepareEmoticon(Context ctx, String name) { 
        // The file path mirrors the asset path: with emotePath "x" and name "a.png" it is
        // <data>/x/a.png, copied from asset emotes/x/a.png. The x directory must already exist,
        // since FileOutputStream throws FileNotFoundException when the parent is missing; that
        // case is handled below.
        File emoticon = new File(FileUtils.getDataDir(ctx), ImageAdapter.emotePath + "/" + name); 
        if(!emoticon.exists() && FileUtils.isExternalWritable()) { 
            // Copy the emoticon out of the assets only when it is missing
            OutputStream outstream = null;
            InputStream instream = null;
            try {
                outstream = new FileOutputStream(emoticon);
                instream = ctx.getAssets().open("emotes/" + ImageAdapter.emotePath + "/" + name);
                // The image is decoded and re-encoded instead of its bytes being copied, so the
                // file is always PNG whatever the asset's format, which matches the image/png type
                // MessageUtils declares.
                Bitmap bm = BitmapFactory.decodeStream(instream);
                // decodeStream returns null for data it cannot decode; throwing here sends that
                // case to the same cleanup as a write error.
                if (bm == null) throw new IOException("Could not decode " + name);
                bm.compress(Bitmap.CompressFormat.PNG, 100, outstream);
                outstream.close();
            } catch (FileNotFoundException e) {
                Log.e(_LOGTAG, "Could not find or create file", e);
                emoticon.delete(); // no empty copy for later taps to reuse
                return null;
            } catch (IOException e) {
                Log.e(_LOGTAG, "Could not write to file", e);
                emoticon.delete();
                return null;
            } finally {
                // Close errors are only logged and do not change the result of the copy.
                try {
                    if (instream != null) instream.close();
                    if (outstream != null) outstream.close();
                } catch (IOException e) {
                    Log.e(_LOGTAG, "Could not close streams", e);
                }
            }
        }
        
        // Null when there is no copy to share, as on read-only storage before the first copy.
        return emoticon.exists() ? Uri.fromFile(emoticon) : null;
    } 
}
