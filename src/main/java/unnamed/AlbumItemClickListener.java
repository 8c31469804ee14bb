/*
 * Handles a tap on an item of the detail page's album by opening AlbumActivity with the detail
 * data's whole picture list. The detail view supplies both the context and the data.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3235644.AlbumActivity;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	
	public AlbumItemClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	private WeShopDetailPageView detailView;
			
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is not passed on. Only the isExtends flag and the full list, as a
		// String array, go into the intent.
		Intent intent = new Intent(detailView.context, AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", (String[]) detailView.detailData.info.picList.toArray(new String[0]));						
		detailView.context.startActivity(intent);
	}

}
