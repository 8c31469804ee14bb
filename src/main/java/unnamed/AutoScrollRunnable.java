/*
 * Drives the detail page album from a loop: every three seconds it moves one picture. When an end
 * is reached, it flips the shared scrollBackward flag on the detail view.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

/**
 * 本Runnable实现了商品详情页中相册的自动轮播效果
 */
public final class AutoScrollRunnable implements Runnable {
	
	public AutoScrollRunnable(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	private WeShopDetailPageView detailView;

	/**
	 * Loops until interrupted, moving the album every 3 seconds and reversing at either end.
	 */
	public final void run(){
		while(true){
			try{
				Thread.sleep(3000);				
			}
			catch(InterruptedException e){
				e.printStackTrace();
				return;
			}				
			// The position is read before moving. With three pictures going forward, the move made
			// at position 2 flips the direction, so the next tick goes back.
			int position = detailView.detailAlbum.getSelectedItemPosition();
			detailView.userScrolled = false;
			if(detailView.scrollBackward){
				detailView.detailAlbum.scrollToPrevious();
				if(position <= 0){
					detailView.scrollBackward = !detailView.scrollBackward;
				}
			}
			else{
				detailView.detailAlbum.scrollToNext();
				if(position >= detailView.detailData.info.picList.size() - 1){
					detailView.scrollBackward = !detailView.scrollBackward;
				}
			}
		}
	}

}
