/*
 * Inflates option_list into itself and hands its ListView to the activity's listView field with a
 * one-pixel divider. It then calls loadOptions, so the field is already set when options load.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.OptionListActivity;
import cn.ralrotra.client3235644.R;

public final class OptionListLayout
  extends RelativeLayout
{
  public OptionListLayout(OptionListActivity optionListActivity,Context context)
  {
    super(context);

    inflate(context, R.layout.option_list, this);
    optionListActivity.listView = ((ListView)findViewById(R.id.base_config_list));
	optionListActivity.listView.setDividerHeight(1);
	OptionListActivity.loadOptions(optionListActivity);
  }
}
