/*
 * Shows a directory listing. showFiles sets the title to the directory, fills files with the
 * directory path followed by each entry's path, and binds a FileListAdapter to list. list must
 * already be assigned; otherwise the error lands in the catch and shows as a toast.
 */
package cn.ralrotra.client3235644;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity {
	private ArrayList files = null;
	
	public static ArrayList getFiles(FileListActivity activity) {
		return activity.files;
	}
	
	public ListView list;
	
	public static void showFiles(FileListActivity activity, String dir, File[] contents) {
		try {
			activity.titleView.setText(dir);
			activity.files = new ArrayList();
			// Index 0 holds the directory itself, so entry i of contents is stored at index i+1.
			activity.files.add(dir);			
			for (File file : contents)
				activity.files.add(file.getPath());
			activity.list.setAdapter(new FileListAdapter(activity, activity, activity.files));
		} catch (Exception e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        contentLayout.removeAllViews();
        contentLayout.addView(new FileListView(this, this)); 
	}
}
