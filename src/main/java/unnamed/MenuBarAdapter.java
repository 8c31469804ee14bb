/*
 * Adapter that turns a list of ActionItem objects into BaseMenuBar rows, each with an icon, a
 * label and a click listener. getView reuses rows through a MenuBarViewHolder stored as the row's
 * tag, then picks the look and behaviour from the item's menuType. Four listed types get fixed
 * icons, strings and listeners. Every other type chooses a built-in icon from actionId, zid and
 * title keywords, and falls back to a remote icon. The menuBar and activity fields are
 * package-visible so the click listeners built here can reach them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * 菜单列表适配器
 * 
 */
public final class MenuBarAdapter extends BaseAdapter
{

	/**
	 * 菜单栏对象
	 */
	final BaseMenuBar menuBar;

	/**
	 * 列表项内容
	 */
	private ArrayList items;
	/**
	 * 标题
	 */
	String title;

	/**
	 * Activity
	 */
	Activity activity;

	/** LayoutInflater */
	private LayoutInflater inflater;

	/**
	 * 构造方法
	 * 
	 * @param menuBar 菜单栏对象
	 * @param activity 界面句柄
	 * @param items 列表项内容
	 * @param title 标题
	 */
	public MenuBarAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String title)
	{
		super();
		this.menuBar = menuBar;
		this.activity = activity;
		this.items = items;
		this.title = title;
		// The inflater is fetched from the activity once here and reused for every row that
		// getView creates.
		this.inflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// Rows have no separate ids; the position itself serves as the id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Items are stored untyped, so every element must be an ActionItem or this cast throws. A
		// null item skips all binding, and convertView is returned exactly as it was passed,
		// possibly null.
		ActionItem item = (ActionItem) this.items.get(position);
		if (item != null)
		{
			MenuBarViewHolder vh;
			// A new row is inflated when there is nothing to recycle, or when the recycled view
			// has no tag or a tag of another type; otherwise its holder is reused.
			if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof MenuBarViewHolder))
			{
				vh = new MenuBarViewHolder(this);
				// Inflating with a null root means the layout parameters on the row's XML root are
				// not applied.
				convertView = this.inflater.inflate(R.layout.menubar_item, null);

				vh.icon = (ImageView) convertView.findViewById(R.id.menubar_item_icon);
				vh.label = (TextView) convertView.findViewById(R.id.menubar_item_label);
				convertView.setTag(vh);
			}
			else
			{
				vh = (MenuBarViewHolder) convertView.getTag();
			}
			// Each listed menuType is paired with its own icon, string and listener; every other
			// value falls through to the default branch.
			switch (item.menuType)
			{
			/*
			 * 首页
			 */
			case 100:
				vh.icon.setBackgroundResource(R.drawable.menu_icon_home);
				vh.label.setText(this.menuBar.getResources().getString(R.string.menu_home));
				convertView.setOnClickListener(new MenuHomeClickListener(this));
				break;
			case 101:
				vh.icon.setBackgroundResource(R.drawable.menu_icon_follow);
				vh.label.setText(this.menuBar.getResources().getString(R.string.menu_follow));
				convertView.setOnClickListener(new MenuFollowClickListener(this));
				break;
			case 102:
				vh.icon.setBackgroundResource(R.drawable.menu_icon_refresh);
				vh.label.setText(this.menuBar.getResources().getString(R.string.menu_refresh));
				// This row does not act on its own: MenuBarActionClickListener passes the click to
				// the menu bar's menu listener, and only if one is set.
				convertView.setOnClickListener(new MenuBarActionClickListener(this));
				break;
			case 105:
				vh.icon.setBackgroundResource(R.drawable.menu_icon_settings);
				vh.label.setText(this.menuBar.getResources().getString(R.string.menu_settings));
				convertView.setOnClickListener(new MenuSettingsClickListener(this));
				break;
			/*
			 * 其他
			 */
			default:
				// Zero means no built-in icon was chosen. It also stays zero if any check below
				// throws, for example on a null title.
				int icon = 0;
				try
				{
					// 根据Action类型和标题选择内置图标
					Context context = this.activity;
					int zid = item.zid;
					int actionId = item.actionId;
					String title = item.title;
					// The checks run in order and the first match wins. An actionId of 500 whose
					// title contains both the shop and the cart keys gets the shop icon. 401 and
					// 800 match on actionId alone.
					if (actionId == 401)
					{
						icon = R.drawable.menu_icon_account;
					}
					else if (zid == 5 && actionId == 1 && title.indexOf(context.getString(R.string.menu_key_news)) != -1)
					{
						icon = R.drawable.menu_icon_news;
					}
					else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_key_shop)) != -1)
					{
						icon = R.drawable.menu_icon_shop;
					}
					else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_key_cart)) != -1)
					{
						icon = R.drawable.menu_icon_cart;
					}
					else if (actionId == 800)
					{
						icon = R.drawable.menu_icon_map;
					}
					else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_key_order)) != -1)
					{
						icon = R.drawable.menu_icon_order;
					}
					else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_key_coupon)) != -1)
					{
						icon = R.drawable.menu_icon_coupon;
					}
					else if (actionId == 500 && title.indexOf(context.getString(R.string.menu_key_favorite)) != -1)
					{
						icon = R.drawable.menu_icon_favorite;
					}
					else if (title.indexOf(context.getString(R.string.menu_key_photo)) != -1 || title.indexOf(context.getString(R.string.menu_key_album)) != -1)
					{
						// From here on, the photo or album keywords match whatever the actionId
						// is, and so do the friend, video and message checks after them.
						icon = R.drawable.menu_icon_photo;
					}
					else if (title.indexOf(context.getString(R.string.menu_key_friend)) != -1)
					{
						icon = R.drawable.menu_icon_friend;
					}
					else if (title.indexOf(context.getString(R.string.menu_key_video)) != -1)
					{
						icon = R.drawable.menu_icon_video;
					}
					else if (title.indexOf(context.getString(R.string.menu_key_message)) != -1)
					{
						icon = R.drawable.menu_icon_message;
					}
					else if (actionId == 500)
					{
						// Reached only by an actionId of 500 whose title matched none of the
						// keywords above.
						icon = R.drawable.menu_icon_weshop;
					}
					else
					{
						icon = 0;
					}
				}
				catch (Exception e)
				{
				}
				// A built-in icon wins; the remote icon is loaded only when none was chosen and
				// iconUrl is not empty.
				if (icon != 0)
				{
					vh.icon.setBackgroundResource(icon);
				}
				else if (!item.iconUrl.equals(""))
				{
					// The size token in the URL is swapped before loading, e.g. a path containing
					// 32x32 becomes 64x64. The change is written back to the item, so later binds
					// find nothing left to replace.
					item.iconUrl = item.iconUrl.replace("32x32", "64x64");
					BaseMenuBar.getImageLoader(this.menuBar).loadImage(activity, item.iconUrl, vh.icon, null, 128, 128, null, 0);
				}
				// An empty title shows no label.
				if (!item.title.equals(""))
				{
					vh.label.setText(item.title);
				}
				else
				{
					vh.label.setText("");
				}
				// Every bind installs a new MenuItemClickListener tied to this row's item,
				// replacing the listener a recycled row carried.
				convertView.setOnClickListener(new MenuItemClickListener(this, item));
				break;
			}
		}

		return convertView;
	}
}
