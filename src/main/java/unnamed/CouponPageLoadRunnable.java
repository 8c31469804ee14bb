/*
 * Loads one page of twenty coupons for the page number held by the activity and keeps the parsed
 * result and paging totals on the activity. It then merges the coupons into the activity's list.
 * The outcome is posted to the activity's handler as CouponListShowRunnable or
 * CouponListEmptyRunnable, and those runnables reach the activity through this object's activity
 * field.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3235644.MyCouponActivity;

public final class CouponPageLoadRunnable implements Runnable {
   final MyCouponActivity activity;

   public CouponPageLoadRunnable(MyCouponActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      try {
         Context context = MyCouponActivity.getContext(this.activity);
         int page = MyCouponActivity.getPage(this.activity);
         String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + page + "&PageSize=20" + AppConfig.getCommonParams(context);
         // The result is stored on the activity first, and every later check reads it back from
         // there.
         MyCouponActivity.setListResult(this.activity, new CouponListResult(HttpClient.request(context, url, 0, true, false)));
         if(MyCouponActivity.getListResult(this.activity).status.success) {
            if(MyCouponActivity.getListResult(this.activity).pageInfo != null) {
               // Totals change only when the response carries page info; otherwise the previous
               // values stay.
               MyCouponActivity.setTotalPages(this.activity, MyCouponActivity.getListResult(this.activity).pageInfo.totalPages);
               MyCouponActivity.setTotalCount(this.activity, MyCouponActivity.getListResult(this.activity).pageInfo.totalCount);
            }

            // The list view's last-page flag comes from comparing the requested page with the
            // activity's last page.
            if(MyCouponActivity.getPage(this.activity) == MyCouponActivity.getLastPage(this.activity)) {
               MyCouponActivity.getCouponListView(this.activity).lastPage = true;
            } else {
               MyCouponActivity.getCouponListView(this.activity).lastPage = false;
            }

            // Later pages are appended, the first page replaces the list
            if(MyCouponActivity.getPage(this.activity) > 1) {
               MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getListResult(this.activity).coupons);
            } else {
               MyCouponActivity.replaceCoupons(this.activity, MyCouponActivity.getListResult(this.activity).coupons);
            }

            // Extra coupons are appended after every successful load, including page 1 right after
            // the replace; e.g. page 2 with 20 coupons and 3 extras grows the list by 23.
            if(MyCouponActivity.getListResult(this.activity).extraCoupons != null && MyCouponActivity.getListResult(this.activity).extraCoupons.size() > 0) {
               MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getListResult(this.activity).extraCoupons);
            }

            if(MyCouponActivity.getCoupons(this.activity) != null && MyCouponActivity.getCoupons(this.activity).size() > 0) {
               MyCouponActivity.getHandler(this.activity).post(new CouponListShowRunnable(this));
            } else {
               MyCouponActivity.getHandler(this.activity).post(new CouponListEmptyRunnable(this));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
