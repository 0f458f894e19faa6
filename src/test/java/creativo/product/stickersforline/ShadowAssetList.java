// Host correction, not app code: gives Robolectric Android's behaviour for AssetManager.list().
package creativo.product.stickersforline;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Robolectric lists every file below a folder ("a/x.png"); Android lists the folder's direct
 * children ("a"). This keeps each name's part before its first '/', once.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetList extends ShadowArscAssetManager14 {
	/**
	 * Runs in place of AssetManager's native listing on SDK 35 and above. UnlistableAssets
	 * overrides it in turn.
	 */
	@Implementation(minSdk = 35)
	protected static String[] nativeList(long ptr, String path) throws IOException {
		// A LinkedHashSet drops repeated names but keeps first-seen order.
		Set<String> children = new LinkedHashSet<>();
		for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
			// With limit 2, only the first segment is taken: "circles/a.png" and "circles/b.png"
			// both give "circles".
			children.add(name.split("/", 2)[0]);
		}
		// An empty folder gives an empty array, not null.
		return children.toArray(new String[0]);
	}
}
