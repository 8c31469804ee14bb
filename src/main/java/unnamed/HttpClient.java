/*
 * Wraps HttpURLConnection for the backend. get returns a response body as UTF-8 text, request
 * parses that text into a JsonNode, upload sends files as a multipart body while reporting
 * progress through a Handler, and download decodes an image. get, upload and download open one
 * connection, disconnect it in a finally block, and share read to drain a stream. In get and
 * upload, any status other than 200 becomes an IOException naming the code and the URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import cn.ralrotra.client3235644.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Calls the backend over HTTP. */
public final class HttpClient {

	/**
	 * The answer's text. timeout is in seconds (0: 15); checkNetwork fails early without a network;
	 * post sends the query as a form body instead of in the URL.
	 */
	public static String get(Context context, String url, int timeout, boolean checkNetwork, boolean post) throws IOException {
		// The check runs before any connection is opened.
		if (checkNetwork && !AppUtils.isNetworkAvailable(context)) {
			throw new IOException(context.getString(R.string.network_error));
		}
		String query = null;
		int mark = url.indexOf('?');
		if (post && mark >= 0) {
			query = url.substring(mark + 1);
			url = url.substring(0, mark);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Connect and read get the same limit: timeout 20 gives 20000 ms, and 0 or a negative
		// value gives 15000.
		int millis = timeout > 0 ? timeout * 1000 : 15000;
		connection.setConnectTimeout(millis);
		connection.setReadTimeout(millis);
		try {
			if (query != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				// The query is written exactly as it stands in the URL and is not encoded again
				// here.
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, other 2xx codes included, throws.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			return new String(read(connection.getInputStream()), "UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/** The answer as JSON. */
	public static JsonNode request(Context context, String url, int timeout, boolean checkNetwork, boolean post) throws IOException {
		try {
			return new JsonNode(new JSONObject(get(context, url, timeout, checkNetwork, post)));
		} catch (JSONException e) {
			// A body that is not a JSON object becomes an IOException, so callers catch a single
			// exception type.
			throw new IOException("not JSON: " + url, e);
		}
	}

	/**
	 * Posts files as multipart/form-data to url with the query params; while a file goes out, item's
	 * progress follows it (99 at most) and the adapter is told through handler. The answer's text.
	 */
	public static String upload(Context context, String url, String params, UploadFile[] files, Handler handler,
			EvaluationPicAdapter adapter, EvaluationPicItem item) throws IOException {
		if (!AppUtils.isNetworkAvailable(context)) {
			throw new IOException(context.getString(R.string.network_error));
		}
		// The boundary includes the current time so it is unlikely to occur inside the file data.
		String boundary = "----upload" + System.currentTimeMillis();
		// params travel in the URL even though the request is a POST; only the files go in the
		// body.
		HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try {
			OutputStream out = connection.getOutputStream();
			for (UploadFile file : files) {
				// A file with no data is still sent, as an empty part.
				byte[] data = file.data == null ? new byte[0] : file.data;
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.name + "\"; filename=\"" + file.fileName
						+ "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n").getBytes("UTF-8"));
				// Writes 4096-byte chunks; the last one may be shorter.
				for (int sent = 0; sent < data.length; sent += 4096) {
					out.write(data, sent, Math.min(4096, data.length - sent));
					// Progress counts the chunk just written, capped at 99. For 10000 bytes the
					// chunks give 40, 81, then min(99, 122) = 99. With several files, each one's
					// progress goes to the same item.
					item.progress = Math.min(99, (sent + 4096) * 100 / data.length);
					// Each chunk posts one redraw, which runs on the handler's thread.
					handler.post(new UploadProgressNotifier(adapter));
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The boundary followed by "--" marks the end of the body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			return new String(read(connection.getInputStream()), "UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/** Shows an upload's progress. */
	private static final class UploadProgressNotifier implements Runnable {
		private EvaluationPicAdapter adapter;

		UploadProgressNotifier(EvaluationPicAdapter adapter) {
			this.adapter = adapter;
		}

		public void run() {
			// Redraws every row; the new progress is already stored in the item.
			adapter.notifyDataSetChanged();
		}
	}

	/** An image, or null when the answer is not one. */
	public static Bitmap download(Context context, String url) throws IOException {
		// No timeout is set here. A body that BitmapFactory can't decode gives null.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			byte[] data = read(connection.getInputStream());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		// The stream is closed here only after a full read; if reading throws, the caller's
		// disconnect is what releases the connection.
		in.close();
		return out.toByteArray();
	}
}
