package unnamed;

import java.util.Calendar;
import java.util.Date;

/** A date to step through by days; its fields read as Date's do (year since 1900, month from 0). */
public final class CalendarHelper {
	private Calendar calendar = Calendar.getInstance();

	public CalendarHelper(Date date) {
		calendar.setTime(date);
	}

	public void addDays(int days) {
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR) - 1900;
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	/** The day of the month. */
	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
