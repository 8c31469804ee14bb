/*
 * Inflates the account-management layout and stores its list view on the activity. It fills the
 * list with four labels and sends taps to ManageAccountItemClickListener. It then sets the header
 * title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.ManageAccountActivity;
import cn.ralrotra.client3235644.R;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;

	public ManageAccountLayout(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.manageaccount, this);
		activity.listView = (ListView)findViewById(R.id.lv_manageaccount);
		activity.listView.setDividerHeight(1);
		// The label order defines positions 0 to 3, which the item click listener switches on, so
		// reordering here changes which screen each row opens.
		activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[]{activity.getString(R.string.ChangeUsername), activity.getString(R.string.EditPassword), activity.getString(R.string.SwitchAccount), activity.getString(R.string.UserInfo)}));
		activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
		activity.setHeaderTitle(getResources().getString(R.string.Account), null);
	}
}
