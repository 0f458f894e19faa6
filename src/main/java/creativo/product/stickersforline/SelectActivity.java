/*
 * Shows the emoticons of one asset category in a grid and shares the one that is tapped. The
 * category name comes in as an intent extra set by the category list in SuperMegaEmoji2. A tap
 * first has FileUtils.prepareEmoticon copy the image out to external storage. When that returns a
 * file URI, MessageUtils.sendEmoticon shares it; otherwise only a warning is logged.
 */
package creativo.product.stickersforline;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import creativo.product.stickersforline1.util.FileUtils;
import creativo.product.stickersforline1.util.MessageUtils;

public class SelectActivity extends Activity {

	private Context mContext;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagegrid);
        mContext = this;

        GridView gridView = findViewById(R.id.imageView);
        // The extra key must match the one CategoryListClickListener puts; if the extra is absent,
        // getStringExtra gives null and that null is passed on as is.
        gridView.setAdapter(new ImageAdapter(this,getIntent().getStringExtra("estudio.mobile.android.emoji.Directory")));
        gridView.setOnItemClickListener(new SelectClickListener(mContext));
    }
    private class SelectClickListener implements AdapterView.OnItemClickListener {
    	private Context mContext;
    	public SelectClickListener(Context context) {
    		mContext = context;
    	}
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// The grid position indexes the static ImageAdapter.emotes array, so the grid's item
			// order has to match that array.
			Uri emoticonUri = FileUtils.prepareEmoticon(mContext, ImageAdapter.emotes[position]);
			if(emoticonUri != null){
				MessageUtils.sendEmoticon(mContext, emoticonUri);
			} else {
				Log.w(SelectActivity.class.toString(), "Emoticon is null");
			}
		}
	}
}
