package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Calls the backend's path with query off the UI thread behind the loading dialog, then hands the answer (null
 * when the call failed) to onAnswer on the UI thread.
 */
public abstract class AnswerTask extends AsyncTask {
	private Context context;
	private String path;
	private String query;
	private LoadingDialog loading;

	public AnswerTask(Context context, String path, String query) {
		this.context = context;
		this.path = path;
		this.query = query;
		this.loading = LoadingDialog.create(context);
		this.loading.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			return AlertHelper.request(context, path, query);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		loading.dismiss();
		onAnswer((JsonNode) result);
	}

	protected abstract void onAnswer(JsonNode answer);
}
