/*
 * Turns a list of ActionItem entries into rows built from dialog_item_action. getView reuses a row
 * whose tag holds a ViewHolder; otherwise it inflates a new row and caches its icon and label in a
 * holder. It then fills the row by menu type: 100 gives the home row wired to HomeClickListener,
 * and 105 the download row wired to ExecuteClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.ImageViewerActivity;
import cn.ralrotra.client3235644.R;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter {
  final ImageViewerActivity activity;
  Context context;
  private LayoutInflater inflater;
  private ArrayList items;
  
  public ItemAdapter(ImageViewerActivity activity, Context context, ArrayList items) {
    this.activity = activity;
    this.context = context;
    
    this.items = items;
    inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
  public final int getCount() {
    return this.items.size();
  }
  
  public final Object getItem(int position) {
    return this.items.get(position);
  }
  
  /**
   * Row ids are just positions, so an item's id changes whenever its place in the list changes.
   */
  public final long getItemId(int position) {
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    // The instanceof check means a recycled view tagged with some other object is replaced by a
    // fresh row instead of failing the cast.
    if (convertView != null && convertView.getTag() != null && 
      (convertView.getTag() instanceof ViewHolder)) {
      holder = (ViewHolder)convertView.getTag();
    } else {
      holder = new ViewHolder(this);

      convertView = inflater.inflate(R.layout.dialog_item_action, null);
      
      holder.icon = ((ImageView)convertView.findViewById(R.id.icon));
      holder.label = ((TextView)convertView.findViewById(R.id.label));

      convertView.setTag(holder);
    } 
    ActionItem item = (ActionItem)this.items.get(position);

    // Menu types other than 100 and 105 get no icon, label or listener set in this switch.
    switch (item.menuType) {
    case 100:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_homepage));
      holder.label.setText(this.activity.getResources().getString(R.string.back_to_home));

      convertView.setOnClickListener(new HomeClickListener(this));
      break;

    case 105:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_download));
      holder.label.setText(this.activity.getResources().getString(R.string.download));

      convertView.setOnClickListener(new ExecuteClickListener(this));
      break;
    } 

    return convertView;
  }
}
