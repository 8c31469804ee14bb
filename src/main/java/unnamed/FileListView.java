/*
 * Builds the file list's ListView, stores it in the activity's list field and listens to its taps.
 * open lists a folder, sorts it and hands the path and entries to FileListActivity.showFiles.
 * onItemClick reads the activity's path list back to go up, go into a folder, or return the picked
 * file as the activity's result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3235644.FileListActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The file list: starts at the storage's top folder; a tap on a folder opens it, on ".." its
 * parent, on a file picks it (the activity's result).
 */
public final class FileListView extends LinearLayout implements AdapterView.OnItemClickListener {
	private FileListActivity activity;

	public FileListView(Context context, FileListActivity activity) {
		super(context);
		this.activity = activity;
		// The ListView belongs to the activity, not to this view, which only holds it.
		activity.list = new ListView(context);
		activity.list.setOnItemClickListener(this);
		addView(activity.list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		open(Environment.getExternalStorageDirectory());
	}

	private void open(File dir) {
		// listFiles gives null when dir can't be read or is not a folder, and that null is passed
		// on unsorted.
		File[] files = dir.listFiles();
		if (files != null) {
			// File sorts by path, so within one folder entries come in name order, case-sensitive
			// on Unix (for example "B" before "a").
			Arrays.sort(files);
		}
		FileListActivity.showFiles(activity, dir.getPath(), files);
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		File file = new File((String) FileListActivity.getFiles(activity).get(position));
		// Row 0 goes up one level. At the storage root getParentFile is null, and the tap does
		// nothing.
		if (position == 0) {
			if (file.getParentFile() != null) {
				open(file.getParentFile());
			}
		} else if (file.isDirectory()) {
			open(file);
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			activity.finish();
		}
	}
}
