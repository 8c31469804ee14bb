/*
 * Handles a tap on a column button of the sku grid; it mirrors SkuSelectClickListener for columns.
 * Unchecking a column clears it and the info text and enables every row button, while checking one
 * unchecks the others. With a column chosen, each row button is enabled only if a sku exists at
 * that row and column. Once a row is also chosen, the matching sku sets the stock text, picker
 * maximum, unit price, total and sku id. With no column chosen, the picker maximum, price and sku
 * id return to their defaults.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.component.MyBorderTextView;
import cn.ralrotra.client3235644.view.WeShopDetailPageView;

public final class SpecSelectClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public SpecSelectClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View view) {
		// The tapped view must be a MyBorderTextView; the cast throws otherwise.
		MyBorderTextView colButton = (MyBorderTextView) view;
		if (colButton.isChecked()) {
			colButton.setChecked(false);
			WeShopDetailPageView.setSelectedColumn(detailView, -1);
			WeShopDetailPageView.getSkuInfoText(detailView).setText("");
			colButton.invalidate();
			MyBorderTextView[] rowButtonArray = WeShopDetailPageView.getRowButtons(detailView);
			int rowButtonArrayLength = rowButtonArray.length;
			for (int index = 0; index < rowButtonArrayLength; index++) {
				MyBorderTextView button = rowButtonArray[index];
				button.setEnabled(true);
			}
		} else {
			// Only the tapped column ends up checked and recorded; every other column button is
			// unchecked and redrawn.
			for (int i = 0; i < WeShopDetailPageView.getColumnButtons(detailView).length; i++) {
				MyBorderTextView button = WeShopDetailPageView.getColumnButtons(detailView)[i];
				if (view != button) {
					WeShopDetailPageView.getColumnButtons(detailView)[i].setChecked(false);
					WeShopDetailPageView.getColumnButtons(detailView)[i].invalidate();
				} else {
					WeShopDetailPageView.getColumnButtons(detailView)[i].setChecked(true);
					WeShopDetailPageView.setSelectedColumn(detailView, i);
					WeShopDetailPageView.getColumnButtons(detailView)[i].invalidate();
				}
			}
		}
		if (WeShopDetailPageView.getSelectedColumn(detailView) != -1) {
			// rows without a sku for the chosen column cannot be selected
			for (int i = 0; i < WeShopDetailPageView.getDetailData(detailView).skuData.rows
					.size(); i++) {
				// The index is row * number of columns + chosen column. With 4 columns and column
				// 1, rows 0, 1 and 2 read entries 1, 5 and 9. The skus array therefore needs rows
				// times columns entries, with null where a combination does not exist.
				SkuItem skuItem = WeShopDetailPageView.getDetailData(detailView).skuData.skus[i
						* WeShopDetailPageView.getDetailData(detailView).skuData.columns
								.size()
						+ WeShopDetailPageView.getSelectedColumn(detailView)];
				if (skuItem == null) {
					WeShopDetailPageView.getRowButtons(detailView)[i].setEnabled(false);
				} else {
					WeShopDetailPageView.getRowButtons(detailView)[i].setEnabled(true);
				}
			}
			// Without a chosen row, only the enabled state of the row buttons changes; the stock
			// text, price and sku id keep their previous values.
			if (WeShopDetailPageView.getSelectedRow(detailView) != -1) {
				// Example: row 2 with column 1 on a 4-column grid gives 2 * 4 + 1 = 9.
				int skuIndex = WeShopDetailPageView.getSelectedRow(detailView)
						* WeShopDetailPageView.getDetailData(detailView).skuData.columns
								.size()
						+ WeShopDetailPageView.getSelectedColumn(detailView);
				// The stock replaces every "#" in the detail_stock text and becomes the quantity
				// picker's maximum.
				int skuStock = WeShopDetailPageView.getDetailData(detailView).skuData.skus[skuIndex].stock;
				WeShopDetailPageView.getSkuInfoText(detailView).setText(
						WeShopDetailPageView.getActivity(detailView)
								.getString(R.string.detail_stock)
								.replace("#", String.valueOf(skuStock)));
				WeShopDetailPageView.getQuantityPicker(detailView).setMaxValue(
						skuStock);
				WeShopDetailPageView.setUnitPrice(
						detailView,
						Double.parseDouble(WeShopDetailPageView
								.getDetailData(detailView).skuData.skus[WeShopDetailPageView
								.getSelectedRow(detailView)
								* WeShopDetailPageView.getDetailData(detailView).skuData.columns
										.size()
								+ WeShopDetailPageView
										.getSelectedColumn(detailView)].price));
				// The total is the unit price times the picker's current value, shown with two
				// decimals after the currency symbol; 8.0 times 2 gives 16.00.
				WeShopDetailPageView.getTotalPriceText(detailView).setText(WeShopDetailPageView.getDetailData(detailView).skuData.priceRange.currencySymbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(detailView) * WeShopDetailPageView.getQuantityPicker(detailView).getValue()));
				WeShopDetailPageView.setSelectedSkuId(detailView, WeShopDetailPageView.getDetailData(detailView).skuData.skus[WeShopDetailPageView.getSelectedRow(detailView) * WeShopDetailPageView.getDetailData(detailView).skuData.columns.size() + WeShopDetailPageView.getSelectedColumn(detailView)].skuId);
			}
		} else {
			// With no column chosen, 99999 becomes the picker cap, the unit price comes from the
			// range minimum, and the sku id is reset to -1.
			WeShopDetailPageView.getQuantityPicker(detailView).setMaxValue(99999);
			WeShopDetailPageView.setUnitPrice(
					detailView,
					Double.parseDouble(WeShopDetailPageView.getDetailData(detailView).skuData.priceRange.minPrice));
			WeShopDetailPageView
					.getTotalPriceText(detailView)
					.setText(
							WeShopDetailPageView
									.getDetailData(detailView).skuData.priceRange.currencySymbol
									+ String.format(
											"%.2f",
											WeShopDetailPageView
													.getUnitPrice(detailView)
													* WeShopDetailPageView
															.getQuantityPicker(detailView)
															.getValue()));
			WeShopDetailPageView.setSelectedSkuId(detailView, -1L);
		}
	}
}
