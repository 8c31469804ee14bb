/*
 * Background request that fetches the collect state through CollectApi, using the parameter of the
 * detail data's uncollect action. It posts CollectStateRunnable only when the status succeeds; on
 * a failed status or an exception nothing on screen changes.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class PageHeaderLoader implements Runnable {

    final WeShopDetailPageView view;

    public PageHeaderLoader(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            CollectResponse response = CollectApi.fetch(view.getContext(), WeShopDetailPageView.getDetailData(view).collectState.uncollectAction.actionParam);
            if (response.status.success) {
            	WeShopDetailPageView.getHandler(view).post(new CollectStateRunnable(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
