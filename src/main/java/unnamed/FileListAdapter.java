/*
 * Adapts a list of path strings for the file list. Row 0 always shows "..", and every other row
 * shows the file's name, with "/" added when that path is a directory on disk at draw time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3235644.FileListActivity;
import cn.ralrotra.client3235644.R;

import java.io.File;
import java.util.ArrayList;

/** The file list's rows: first the folder shown (".." goes up), then its files, folders ending in "/". */
public final class FileListAdapter extends BaseAdapter {
	private FileListActivity activity;
	private LayoutInflater inflater;
	/**
	 * Index 0 is taken to be the folder shown, whatever its path holds.
	 */
	private ArrayList files;

	public FileListAdapter(FileListActivity activity, Context context, ArrayList files) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.files = files;
	}

	public final int getCount() {
		return files.size();
	}

	public final Object getItem(int position) {
		return files.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is. The file_list_item layout must have a TextView as its
		// root, or the cast fails.
		TextView row = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.file_list_item, parent, false));
		// isDirectory checks the disk on every draw, so a folder removed since listing shows
		// without its "/".
		File file = new File((String) files.get(position));
		row.setText(position == 0 ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
		return row;
	}
}
