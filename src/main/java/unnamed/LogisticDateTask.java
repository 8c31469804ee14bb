/*
 * Posted with a tracking response and, on success, gives each entry a date label. Entries are
 * walked in order, and the year, month and day of the previous labeled entry are kept on the view.
 * An entry is labeled only when its day differs from that one, so a run of same-day entries shows
 * the date once. Labels for entries after the first become the today or yesterday string when they
 * match. The adapter then gets the list, and a text shows the days and hours since the last entry.
 * A failed status posts PostRefreshTask instead.
 */
package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticDateTask implements Runnable {

	/**
	 * Every call below acts on the view reached through this loader's owner.
	 */
	final LogisticLoadRunnable loader;
	final LogisticInfo response;
	
	LogisticDateTask(LogisticLoadRunnable loader, LogisticInfo response){
		this.loader = loader;
		this.response = response;
	}
	
	@Override
	public final void run() {
		if(response.status.success){
			for(int i=0;i<response.data.items.size();i++){
				try {
					LogisticItem item = (LogisticItem) response.data.items.get(i);
					Date date = WeShopLogisticView.getDateFormat(loader.owner.view).parse(item.time);
					
					// The first entry always gets the plain date label, because the today and
					// yesterday checks are only in the else branch.
					if(i == 0){
						WeShopLogisticView.setLastYear(loader.owner.view, date.getYear());
						WeShopLogisticView.setLastMonth(loader.owner.view, date.getMonth());
						WeShopLogisticView.setLastDay(loader.owner.view, date.getDate());
						// The label is the text between the first hyphen and the first space, so
						// YYYY-MM-DD hh:mm gives MM-DD.
						item.dateLabel = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
					}else{
						if(WeShopLogisticView.getLastYear(loader.owner.view) != date.getYear()
							|| WeShopLogisticView.getLastMonth(loader.owner.view) != date.getMonth()
							|| WeShopLogisticView.getLastDay(loader.owner.view) != date.getDate()) {
							WeShopLogisticView.setLastYear(loader.owner.view, date.getYear());
							WeShopLogisticView.setLastMonth(loader.owner.view, date.getMonth());
							WeShopLogisticView.setLastDay(loader.owner.view, date.getDate());
							item.dateLabel = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
						}else{
							item.dateLabel = "";
						}
						
						if(!item.dateLabel.equals("")){
							Date now = new Date();
							if(date.getYear() == now.getYear()
								&& date.getMonth() == now.getMonth()
								&& date.getDate() == now.getDate()) {
								item.dateLabel = WeShopLogisticView.getActivity(loader.owner.view).getString(R.string.weshop_logistic_today);
							}
							
							// the entry is from yesterday if one day later is today
							CalendarHelper calendar = new CalendarHelper(date);
							calendar.addDays(1);
							if(calendar.getYear() == now.getYear()
								&& calendar.getMonth() == now.getMonth()
								&& calendar.getDay() == now.getDate()) {
								item.dateLabel = WeShopLogisticView.getActivity(loader.owner.view).getString(R.string.weshop_logistic_yesterday);
							}
						}
					}
				} catch (ParseException e) {
					// An entry that fails to parse is logged, its label is not touched, and the
					// stored day stays as before.
					e.printStackTrace();
				}
			}
			
			WeShopLogisticView.getAdapter(loader.owner.view).setItems(response.data.items);
			WeShopLogisticView.getAdapter(loader.owner.view).notifyDataSetChanged();
			try{
				if(response.data.items.size() > 0){
					Date now = new Date();
					// Once labeling is done, the stored day is overwritten with today's date.
					WeShopLogisticView.setLastYear(loader.owner.view, now.getYear());
					WeShopLogisticView.setLastMonth(loader.owner.view, now.getMonth());
					WeShopLogisticView.setLastDay(loader.owner.view, now.getDate());
					
					Date latest = WeShopLogisticView.getDateFormat(loader.owner.view).parse(((LogisticItem) response.data.items.get(response.data.items.size() - 1)).time);
					// Measured from the last entry in the list. For example, 30 hours since it
					// gives days 1 and hours 30 - 24 = 6, which replace # and * in the template.
					long days = (now.getTime() - latest.getTime()) / 1000L / 24L / 60L / 60L;
					long hours = (now.getTime() - latest.getTime()) / 1000L / 60L / 60L - days * 24L;
					WeShopLogisticView.getTimeSpanText(loader.owner.view).setText(
							WeShopLogisticView.getActivity(loader.owner.view).getString(R.string.weshop_logistic_timespan)
							.replace("#", String.valueOf(days))
							.replace("*", String.valueOf(hours)));
				}
			}catch(ParseException ex){
				ex.printStackTrace();
			}
		}else{
			WeShopLogisticView.getUiHandler(loader.owner.view).post(new PostRefreshTask(this));
		}
	}

}
