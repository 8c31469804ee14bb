package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Calls the backend at url off the UI thread behind the loading dialog, then hands the answer (null
 * when the call failed) to onAnswer on the UI thread.
 */
public abstract class AnswerTask extends AsyncTask {
	private Context context;
	private String url;
	private LoadingDialog loading;

	public AnswerTask(Context context, String url) {
		this.context = context;
		this.url = url;
		this.loading = LoadingDialog.create(context);
		this.loading.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			return HttpClient.request(context, url, 0, true, false);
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
