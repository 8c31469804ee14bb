package cn.ralrotra.client3235644.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ActionItem;
import unnamed.CharCountWatcher;
import unnamed.EvaluationDismissDialogListener;
import unnamed.EvaluationPicAdapter;
import unnamed.EvaluationRefreshCallback;
import unnamed.PicResultHandler;
import unnamed.PickPicClickListener;
import unnamed.SubmitClickListener;

/**
 * An evaluation (action type EVALUATION, its parameters naming the order, e.g. "OrderID=5&ItemID=1"):
 * a text of up to 140 characters and pictures chosen from the device's albums, each uploaded as
 * soon as it is chosen; submitting finishes the order with them, or, for a direct evaluation,
 * posts them as the item's evaluation.
 */
public final class WeShopEvaluationView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private Handler handler = new Handler();
	private EditText inputView;
	private TextView countView;
	private View addPicView;
	private GridView picGrid;
	private View counterLayout;
	private EvaluationPicAdapter picAdapter;
	/** The pictures chosen (EvaluationPicItem), the add tile last. */
	private ArrayList selectedPics = new ArrayList();
	/** The uploads done (UploadResult). */
	private ArrayList picList = new ArrayList();
	/** The device's albums: folders holding pictures. */
	private ArrayList coverList = new ArrayList();
	/** Where the albums are looked for. */
	private String albumRoot;

	public WeShopEvaluationView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.actionItem = item;
		LayoutInflater.from(activity).inflate(R.layout.weshop_evaluation, this);
		inputView = (EditText) findViewById(R.id.evaluation_input);
		countView = (TextView) findViewById(R.id.evaluation_count);
		inputView.addTextChangedListener(new CharCountWatcher(this));
		inputView.setText("");
		addPicView = findViewById(R.id.evaluation_add);
		addPicView.setOnClickListener(new PickPicClickListener(this));
		picGrid = (GridView) findViewById(R.id.gridView_pick);
		counterLayout = findViewById(R.id.evaluation_counter);
		findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, item));
		activity.setHeaderTitle(item.title.equals("") ? activity.getString(R.string.evaluation_title) : item.title);
		activity.resultListener = new PicResultHandler(this);
		albumRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
		new EvaluationRefreshCallback(this).onLoad();
	}

	/** Finds the albums under the folder root: its folders that hold pictures. */
	public static void loadData(WeShopEvaluationView view, String root) {
		view.coverList.clear();
		File[] folders = new File(root).listFiles();
		for (int i = 0; folders != null && i < folders.length; i++) {
			if (folders[i].isDirectory() && pictures(folders[i]).length > 0) {
				view.coverList.add(folders[i].getPath());
			}
		}
	}

	/** The pictures of a folder, by name. */
	public static File[] pictures(File folder) {
		File[] files = folder.listFiles(new PictureFilter());
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files);
		return files;
	}

	static final class PictureFilter implements FileFilter {
		public boolean accept(File file) {
			String name = file.getName().toLowerCase();
			return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
		}
	}

	/** There is something to send: a text or a picture uploaded. */
	public static boolean isInputValid(WeShopEvaluationView view) {
		return view.inputView.getText().toString().trim().length() > 0 || !view.picList.isEmpty();
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.app_ok, new EvaluationDismissDialogListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static String getAlbumRoot(WeShopEvaluationView view) {
		return view.albumRoot;
	}

	/** The order's parameters. */
	public static String getOrderParams(WeShopEvaluationView view) {
		return view.actionItem.actionParam;
	}

	public static EditText getInputView(WeShopEvaluationView view) {
		return view.inputView;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static TextView getCountView(WeShopEvaluationView view) {
		return view.countView;
	}

	public static View getAddPicView(WeShopEvaluationView view) {
		return view.addPicView;
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return view.picGrid;
	}

	public static View getCounterLayout(WeShopEvaluationView view) {
		return view.counterLayout;
	}

	public static EvaluationPicAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, EvaluationPicAdapter adapter) {
		view.picAdapter = adapter;
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
		view.selectedPics = pics;
	}

	public static ArrayList getPicList(WeShopEvaluationView view) {
		return view.picList;
	}

	public static ArrayList getCoverList(WeShopEvaluationView view) {
		return view.coverList;
	}

	/** The file of a chosen picture (its id is its file). */
	public static String getPicPath(WeShopEvaluationView view, String picId) {
		return picId;
	}
}
