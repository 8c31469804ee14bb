/*
 * Forwards each order entity given to setData to the wrapped view's showOrder.
 */
package unnamed;

import cn.ralrotra.client3235644.view.WeShopMyOrderView;

public class WeShopOrderViewBinder {

    public final WeShopMyOrderView view;

    public WeShopOrderViewBinder(WeShopMyOrderView view) {
        this.view = view;
    }

    public void setData(OrderEntity orderEntity) {
        view.showOrder(orderEntity);
    }
}
