/*
 * Handles a tap on a row button of the sku grid and recomputes stock, price and chosen sku.
 * Tapping a checked row clears the row, the sku id and the info text, and re-enables the column
 * buttons when skuData.hasSku is set. Tapping any other row checks only that row and records its
 * index. Once a row is chosen, and either a column is chosen too or hasSku is false, the matching
 * sku sets the stock text, picker maximum, unit price, total and sku id. With no row chosen, the
 * price falls back to the minimum of the price range.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.MyBorderTextView;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class SkuSelectClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public SkuSelectClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	public final void onClick(View view) {
		// The tapped view must be a MyBorderTextView; the cast throws otherwise.
		MyBorderTextView rowButton = (MyBorderTextView) view;
		if (rowButton.isChecked()) {
			rowButton.setChecked(false);
			WeShopDetailPageView.setSelectedRow(detailView, -1);
			WeShopDetailPageView.setSelectedSkuId(detailView, -1L);
			WeShopDetailPageView.getSkuInfoText(detailView).setText("");
			rowButton.invalidate();
			// Unchecking a row re-enables every column button, but only for items where hasSku is
			// set.
			if (WeShopDetailPageView.getDetailData(detailView).skuData.hasSku) {
				for (MyBorderTextView button : WeShopDetailPageView
						.getColumnButtons(detailView)) {
					button.setEnabled(true);
				}
			}
		} else {
			// Only the tapped button ends up checked; every other row button is unchecked and
			// redrawn, which keeps the selection to one row.
			for (int i = 0; i < WeShopDetailPageView.getRowButtons(detailView).length; i++) {
				MyBorderTextView button = WeShopDetailPageView.getRowButtons(detailView)[i];
				if (view != button) {
					WeShopDetailPageView.getRowButtons(detailView)[i].setChecked(false);
					WeShopDetailPageView.getRowButtons(detailView)[i].invalidate();
				} else {
					WeShopDetailPageView.getRowButtons(detailView)[i].setChecked(true);
					WeShopDetailPageView.setSelectedRow(detailView, i);
					WeShopDetailPageView.getRowButtons(detailView)[i].invalidate();
				}
			}
		}
		if (WeShopDetailPageView.getSelectedRow(detailView) != -1) {
			if (WeShopDetailPageView.getDetailData(detailView).skuData.hasSku) {
				WeShopDetailPageView.refreshSpecState(detailView);
			}
			// Without a sku grid, each row is one sku and the column counts as 0. With a grid,
			// both row and column must be chosen. A grid item with a row but no column leaves the
			// stock, price and sku id as they were.
			if ((WeShopDetailPageView.getSelectedColumn(detailView) != -1)
					|| (!WeShopDetailPageView.getDetailData(detailView).skuData.hasSku)) {
				// skus are stored row by row, one entry per column
				int skuIndex = WeShopDetailPageView.getSelectedRow(detailView)
						* (WeShopDetailPageView.getDetailData(detailView).skuData.hasSku ? WeShopDetailPageView
								.getDetailData(detailView).skuData.columns
								.size() : 1)
						+ (WeShopDetailPageView.getDetailData(detailView).skuData.hasSku ? WeShopDetailPageView
								.getSelectedColumn(detailView) : 0);
				// Example: with 3 columns, row 1 and column 2 give index 1 * 3 + 2 = 5. Without a
				// grid, row 4 gives 4 * 1 + 0 = 4.
				int skuStock = WeShopDetailPageView.getDetailData(detailView).skuData.skus[skuIndex].stock;
				// String.replace swaps every "#" in the detail_stock text for the stock, and the
				// same stock caps the quantity picker.
				WeShopDetailPageView.getSkuInfoText(detailView).setText(
						WeShopDetailPageView.getActivity(detailView)
								.getString(R.string.detail_stock)
								.replace("#", String.valueOf(skuStock)));
				WeShopDetailPageView.getQuantityPicker(detailView).setMaxValue(
						skuStock);
				// The sku price is a string parsed here, so a value that is not a number throws
				// NumberFormatException out of the click handler.
				WeShopDetailPageView.setUnitPrice(
						detailView,
						Double.parseDouble(WeShopDetailPageView
								.getDetailData(detailView).skuData.skus[WeShopDetailPageView
								.getSelectedRow(detailView)
								* (WeShopDetailPageView.getDetailData(detailView).skuData.hasSku ? WeShopDetailPageView
										.getDetailData(detailView).skuData.columns
										.size() : 1)
								+ (WeShopDetailPageView.getDetailData(detailView).skuData.hasSku ? WeShopDetailPageView
										.getSelectedColumn(detailView)
										: 0)].price));
				// The total is the unit price times the picker's current value, formatted to two
				// decimals after the currency symbol. For example, 12.5 times 3 shows the symbol
				// followed by 37.50.
				WeShopDetailPageView.getTotalPriceText(detailView).setText(
						WeShopDetailPageView.getDetailData(detailView).skuData.priceRange.currencySymbol
								+ String.format("%.2f",
										WeShopDetailPageView.getUnitPrice(detailView)
												* WeShopDetailPageView.getQuantityPicker(detailView).getValue()));
				WeShopDetailPageView.setSelectedSkuId(detailView,
						WeShopDetailPageView.getDetailData(detailView).skuData.skus[WeShopDetailPageView
								.getSelectedRow(detailView)
								* (WeShopDetailPageView.getDetailData(detailView).skuData.hasSku ? WeShopDetailPageView
										.getDetailData(detailView).skuData.columns
										.size() : 1)
								+ (WeShopDetailPageView.getDetailData(detailView).skuData.hasSku ? WeShopDetailPageView
										.getSelectedColumn(detailView)
										: 0)].skuId);
			}
		} else {
			// With no row chosen, the picker maximum returns to 99999 and the unit price to the
			// range minimum. The total is recomputed with the current quantity, and the sku id is
			// reset to -1.
			WeShopDetailPageView.getQuantityPicker(detailView).setMaxValue(99999);
			WeShopDetailPageView.setUnitPrice(detailView, Double
					.parseDouble(WeShopDetailPageView.getDetailData(detailView).skuData.priceRange.minPrice));
			WeShopDetailPageView.getTotalPriceText(detailView).setText(
					WeShopDetailPageView.getDetailData(detailView).skuData.priceRange.currencySymbol
							+ String.format("%.2f",
									WeShopDetailPageView.getUnitPrice(detailView)
											* WeShopDetailPageView.getQuantityPicker(detailView).getValue()));
			WeShopDetailPageView.setSelectedSkuId(detailView, -1L);
		}
	}
}
