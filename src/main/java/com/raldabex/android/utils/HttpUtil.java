/*
 * Sends HTTP requests on a background thread and returns the reply text to a callback or a
 * Handler. request builds the URL from C.HOST and a path, and puts GET and DELETE parameters in
 * the query. Other methods send a multipart, JSON or form body. A process-wide cookie manager
 * carries the session cookie from one call to the next, and a token header is added while a user
 * is logged in. The get_ helpers at the end only fill in a path and parameters.
 */
package com.raldabex.android.utils;

import android.content.ContentValues;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Requests to the server at C.HOST. A path is sent to C.HOST; the session cookie of the login, and
 * the logged-in user's token, go with every request.
 */
public class HttpUtil {
	/**
	 * Marks the parts of a multipart body. The Content-Type header and multipart must use this
	 * same value, or the server cannot split the parts.
	 */
	private static final String BOUNDARY = "----raldabex-form-boundary";

	static {
		// Installs a CookieManager once per process unless some handler is already set.
		// HttpURLConnection then keeps and resends cookies, such as the login's session cookie,
		// across requests.
		if (null == CookieHandler.getDefault())
			CookieHandler.setDefault(new CookieManager());
	}

	/** Drops the login's session cookie (at logout). */
	public static void clear_cookies() {
		// Works only when the default handler is a CookieManager; if another handler was
		// installed, nothing is cleared.
		if (CookieHandler.getDefault() instanceof CookieManager)
			((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
	}

	public interface Reply {
		void done(boolean ok, String body);
	}

	/**
	 * Sends on a thread of its own. ok is false, and body the error, when the server can't be
	 * reached or answers other than 200.
	 */
	public static void async(final String method, final String url, final Map<String, String> params,
			final Map<String, String> files, final boolean json, final Reply reply) {
		// Each call starts a new thread, and reply.done runs on that thread, not the caller's.
		// Only IOException is caught, so any other exception ends the thread without calling
		// reply.
		new Thread() {
			public void run() {
				String _body;
				try {
					_body = request(method, url, params, files, json);
				} catch (IOException e) {
					reply.done(false, e.toString());
					return;
				}
				reply.done(true, _body);
			}
		}.start();
	}

	/**
	 * The reply reaches handler as ok or fail, the reply text in msg.obj.
	 */
	public static void async(String method, String url, Map<String, String> params, Map<String, String> files,
			final Handler handler, final int ok, final int fail) {
		async(method, url, params, files, false, new Reply() {
			public void done(boolean success, String body) {
				// Posts the body to the handler's thread under the ok or the fail what; the JSON
				// flag is always false here, so bodies go as form or multipart data.
				handler.obtainMessage(success ? ok : fail, body).sendToTarget();
			}
		});
	}

	public static String request(String method, String url, Map<String, String> params, Map<String, String> files,
			boolean json) throws IOException {
		String _query = encode(params);
		// Example: GET "/news/list" with {page=2} opens C.HOST + "/news/list?page=2". If the url
		// already contains "?", the parameters are joined with "&" instead. POST puts the same
		// query in the body.
		boolean _in_url = "GET".equals(method) || "DELETE".equals(method);
		HttpURLConnection _conn = (HttpURLConnection) new URL((url.startsWith("/") ? C.HOST + url : url)
				+ (_in_url && _query.length() > 0 ? (url.contains("?") ? "&" : "?") + _query : "")).openConnection();
		_conn.setConnectTimeout(10000);
		_conn.setReadTimeout(20000);
		_conn.setRequestMethod(method);
		// The token comes from UserManager's current user; without a login no token header is
		// sent.
		if (UserManager.is_login())
			_conn.setRequestProperty("token", UserManager.get_user_info().get_token());
		if (!_in_url) {
			byte[] _body;
			// Files take precedence: with any file, the body is multipart even when json is true,
			// and the JSON and form branches are skipped.
			if (null != files && !files.isEmpty()) {
				_conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				_body = multipart(params, files);
			} else if (json) {
				_conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				_body = new JSONObject(null == params ? new HashMap<String, String>() : params).toString().getBytes("UTF-8");
			} else {
				_conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				_body = _query.getBytes("UTF-8");
			}
			_conn.setDoOutput(true);
			OutputStream _out = _conn.getOutputStream();
			_out.write(_body);
			_out.close();
		}
		int _code = _conn.getResponseCode();
		// Any status other than 200, including other 2xx codes, becomes an IOException. Its text,
		// e.g. "HTTP 404 /news/list", is what async passes as the body with ok false.
		if (_code != HttpURLConnection.HTTP_OK)
			throw new IOException("HTTP " + _code + " " + url);
		return new String(read(_conn.getInputStream()), "UTF-8");
	}

	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder _sb = new StringBuilder();
		if (null != params)
			for (Map.Entry<String, String> _e : params.entrySet()) {
				// Entries with a null value are left out entirely, not sent as empty; multipart
				// skips them the same way.
				if (null == _e.getValue())
					continue;
				if (_sb.length() > 0)
					_sb.append('&');
				_sb.append(URLEncoder.encode(_e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(_e.getValue(), "UTF-8"));
			}
		return _sb.toString();
	}

	/**
	 * Text fields, then each file that exists, as a part named by its key.
	 */
	private static byte[] multipart(Map<String, String> params, Map<String, String> files) throws IOException {
		ByteArrayOutputStream _out = new ByteArrayOutputStream();
		if (null != params)
			for (Map.Entry<String, String> _e : params.entrySet())
				if (null != _e.getValue())
					_out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + _e.getKey() + "\"\r\n\r\n"
							+ _e.getValue() + "\r\n").getBytes("UTF-8"));
		for (Map.Entry<String, String> _e : files.entrySet()) {
			// A null path, or one that is not an existing regular file, is skipped quietly, so the
			// request can go with fewer files than asked.
			if (null == _e.getValue() || !new File(_e.getValue()).isFile())
				continue;
			File _file = new File(_e.getValue());
			_out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + _e.getKey() + "\"; filename=\""
					+ _file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			_out.write(read(new FileInputStream(_file)));
			_out.write("\r\n".getBytes("UTF-8"));
		}
		_out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return _out.toByteArray();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream _out = new ByteArrayOutputStream();
		byte[] _buffer = new byte[8192];
		// Reads until read returns -1; the stream is closed afterwards, whether it came from the
		// connection or a file.
		for (int _n; (_n = in.read(_buffer)) > 0; )
			_out.write(_buffer, 0, _n);
		in.close();
		return _out.toByteArray();
	}

	public static void get_userinfo(Handler handler, int ok, int fail) {
		async("GET", "/user/info", null, null, handler, ok, fail);
	}

	public static void get_quota_list(Handler handler, ContentValues values, int ok, int fail) {
		Map<String, String> _params = new HashMap<String, String>();
		// ContentValues are turned into strings with getAsString, and since this is a GET they end
		// up in the query string.
		for (String _key : values.keySet())
			_params.put(_key, values.getAsString(_key));
		async("GET", "/quota/list", _params, null, handler, ok, fail);
	}

	public static void get_selfquote_cons(Handler handler, String quotationId, int ok, int fail) {
		Map<String, String> _params = new HashMap<String, String>();
		_params.put("quotationId", quotationId);
		async("GET", "/quotation/cons", _params, null, handler, ok, fail);
	}

	public static void get_selfquote_desi(Handler handler, String quotationId, int ok, int fail) {
		Map<String, String> _params = new HashMap<String, String>();
		_params.put("quotationId", quotationId);
		async("GET", "/quotation/desi", _params, null, handler, ok, fail);
	}
}
