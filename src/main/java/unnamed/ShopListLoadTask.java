/*
 * Loads one page of shop listings and then either opens an activity with the results or adds an
 * inline list view to a layout. The constructor shows a loading dialog at once. doInBackground
 * fetches the list, filtered by the first district when one is given. onPostExecute routes by
 * mode, shows an alert on a failed status or a null result, and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.LayoutRelative;
import cn.ralrotra.client3235644.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask {

    /**
     * Holds the last load result. It stays null when the network check fails or the first load
     * throws.
     */
    private ShopListResponse shopResult;
    private Context context;
    private ActionItem actionItem;

    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private int page;
    private LoadingDialog dialog;
    private Intent intent;
    private int mode;

    /**
     * The empty list is replaced by the constructor's district list.
     */
    private ArrayList districts = new ArrayList();

    /**
     * A mode of 0 starts the activity, 1 starts it for a result, and a negative mode builds a
     * WeShopAroundView, laid out with params in mainLayout. Other positive modes build the intent
     * but start nothing. The feedItem argument is not used.
     */
    public ShopListLoadTask(Context context, ActionItem actionItem, int layout,
            ArrayList districtList, int currentpage, FeedItem feedItem,
            LayoutRelative mainLayout, RelativeLayout.LayoutParams params) {
        this.actionItem = actionItem;
        this.context = context;
        this.mode = layout;
        this.container = mainLayout;
        this.layoutParams = params;
        this.districts = districtList;
        this.page = currentpage;
        // The dialog appears when the task is built, before execute is called, and is dismissed in
        // onPostExecute.
        this.dialog = LoadingDialog.create(context);
        dialog.show();
    }

    protected Object doInBackground(Object[] params) {
        return loadShopList();
    }

    @Override
    protected void onPostExecute(Object result) {
        ShopListResponse shopList = (ShopListResponse) result;
        // A null result means no response was loaded. A non-null one may still carry a failed
        // status with its own message.
        if (shopList != null) {
            if (shopList.status.success) {
                if (this.mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);

                    // The intent carries the whole response, the district list and the action
                    // item. It also carries the item's zid, action id, source id and action param
                    // as separate extras.
                    intent.putExtra("ShopList", shopList);
                    intent.putExtra("DistrictList", this.districts);
                    intent.putExtra("ActionItem", this.actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);

                    if (this.mode == 0) {
                        context.startActivity(intent);
                    } else if (this.mode == 1) {
                        ((Activity) context).startActivityForResult(intent,
                                60234);
                    }
                } else {
                    // A negative mode adds the view inline. The context is cast to BaseActivity,
                    // so any other context type throws ClassCastException here.
                    WeShopAroundView shopList1 = new WeShopAroundView(context);
                    shopList1.setLayoutParams(layoutParams);
                    shopList1.setup((BaseActivity) context, this.districts,
                            this.actionItem, shopList);
                    container.addView(shopList1);
                }
            } else
                ActionLauncher.showAlert((Activity) this.context, shopList.status.message,
                        shopList.status);
        } else {

            ActionLauncher.showAlert((Activity) this.context, this.context
                    .getString(R.string.cAlertNetworkUnavailable), null);
        }
        // Reached on every branch above, so the dialog closes after both success and alerts.
        this.dialog.dismiss();
        // The parent gets the cast result, which may be null.
        super.onPostExecute(shopList);
    }

    private ShopListResponse loadShopList() {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
                // Only the first district's id filters the query, and an empty list sends 0.
                // Either way the page size is fixed at 10.
                if (this.districts.size() > 0) {
                    String actionParam = actionItem.actionParam;
                    shopResult = AlertHelper.loadShopList(this.context,
                            ((DistrictInfo) this.districts.get(0)).id, "",
                            page, 10);
                } else {
                    String actionParam = actionItem.actionParam;
                    shopResult = AlertHelper.loadShopList(this.context, 0,
                            "", page, 10);
                }
            } else {

                ActionLauncher.showAlert((Activity) this.context, context
                        .getString(R.string.network_error), null);

            }
        } catch (Exception e) {
            // On an exception the dialog is closed here and shopResult keeps its earlier value.
            e.printStackTrace();
            this.dialog.dismiss();
        }
        return shopResult;
    }

}
