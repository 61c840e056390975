// Replacement for the app's backend: the JDK's HTTP server on loopback, an in-memory store (seeded
// from seed.json beside this file) and the endpoints the app calls. Replies are {"code", "msg", "data"}.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the seed from stubs/server/seed.json when that file exists, else from the file named by
 * the stub.seed property or seed.json. It then binds the JDK HTTP server to loopback, sets
 * store.host and registers the endpoints, and start begins serving. serve first tries the exact
 * "METHOD path" key, then the TreeMap floor key when it ends in "/" and prefixes the request key.
 * read merges the query and then the body (JSON, multipart or form) into params, and finds the
 * caller by the token header, else the cookie, else the token field. A Raw result is sent as it
 * is, and so is a JSONObject that has "code"; anything else is wrapped by reply with OK. A Failure
 * becomes code FAILED with status 200, any other exception gives status 500 with its text, and an
 * unmatched key gives 404. A successful "POST /user/login" that set req.user also sets the token
 * cookie. Store methods are synchronized, and ids come from one counter for all kinds, starting at
 * 1001, which reset leaves as it is.
 */
public class StubServer {
	/** The reply code of success; the app's DEBUG_Activity.get_code checks for it. */
	public static final int OK = 0;
	public static final int FAILED = 1;

	public interface Endpoint {
		Object handle(Request req) throws Exception;
	}

	/** A request's fields (query, form, JSON or multipart), uploaded files and caller. */
	public static class Request {
		public final String method;
		public final String tail;
		public final Map<String, String> params = new HashMap<>();
		public final Map<String, byte[]> files = new HashMap<>();
		public JSONObject user;

		Request(String method, String tail) {
			this.method = method;
			this.tail = tail;
		}

		public String get(String key, String fallback) {
			String value = params.get(key);
			return null == value ? fallback : value;
		}

		public int getInt(String key, int fallback) {
			try {
				return Integer.parseInt(params.get(key));
			} catch (NumberFormatException e) {
				return fallback;
			}
		}

		public JSONObject user() throws Failure {
			if (null == user)
				throw new Failure("请先登录");
			return user;
		}
	}

	/** A reply sent as it is (a web page, a picture), not in the envelope. */
	public static class Raw {
		final String type;
		final byte[] body;

		public Raw(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}
	}

	/** Answers the request with code FAILED and msg. */
	public static class Failure extends Exception {
		public Failure(String msg) {
			super(msg);
		}
	}

	public final Store store;
	private final HttpServer http;
	private final TreeMap<String, Endpoint> routes = new TreeMap<>();

	public StubServer(int port) throws IOException, JSONException {
		store = new Store(new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		store.host = "http://127.0.0.1:" + port();
		Endpoints.register(this);
	}

	private static Path seedFile() {
		Path path = Paths.get("stubs/server/seed.json");
		return Files.exists(path) ? path : Paths.get(System.getProperty("stub.seed", "seed.json"));
	}

	public static StubServer start(int port) throws IOException, JSONException {
		StubServer server = new StubServer(port);
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** key: "METHOD /path"; a path ending in "/" also takes what follows it, as Request.tail. */
	public void route(String key, Endpoint endpoint) {
		routes.put(key, endpoint);
	}

	public static JSONObject reply(int code, String msg, Object data) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg).put("data", null == data ? JSONObject.NULL : data);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String key = exchange.getRequestMethod() + " " + path;
		Endpoint endpoint = routes.get(key);
		String tail = "";
		if (null == endpoint) {
			String prefix = routes.floorKey(key);
			if (null != prefix && prefix.endsWith("/") && key.startsWith(prefix)) {
				endpoint = routes.get(prefix);
				tail = key.substring(prefix.length());
			}
		}
		byte[] body;
		int status = 200;
		String type = "application/json; charset=utf-8";
		try {
			if (null == endpoint) {
				status = 404;
				body = ("no such endpoint: " + key).getBytes(StandardCharsets.UTF_8);
			} else {
				Request req = new Request(exchange.getRequestMethod(), tail);
				read(exchange, req);
				Object result;
				try {
					result = endpoint.handle(req);
					if (req.user != null && key.equals("POST /user/login"))
						exchange.getResponseHeaders().add("Set-Cookie", "token=" + req.user.getString("token") + "; Path=/");
				} catch (Failure e) {
					result = reply(FAILED, e.getMessage(), null);
				}
				if (result instanceof Raw) {
					type = ((Raw) result).type;
					body = ((Raw) result).body;
				} else
					body = (result instanceof JSONObject && ((JSONObject) result).has("code") ? result : reply(OK, "成功", result))
							.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private void read(HttpExchange exchange, Request req) throws IOException, JSONException {
		form(exchange.getRequestURI().getRawQuery(), req.params);
		byte[] body = readAll(exchange.getRequestBody());
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("application/json")) {
			JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
			for (java.util.Iterator<String> names = json.keys(); names.hasNext(); ) {
				String name = names.next();
				req.params.put(name, json.getString(name));
			}
		} else if (type.startsWith("multipart/form-data")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9), req);
		} else {
			form(new String(body, StandardCharsets.UTF_8), req.params);
		}
		String token = exchange.getRequestHeaders().getFirst("token");
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (null == token && null != cookie && cookie.contains("token="))
			token = cookie.substring(cookie.indexOf("token=") + 6).split(";")[0];
		req.user = store.byToken(null != token ? token : req.params.get("token"));
	}

	private static void form(String text, Map<String, String> into) {
		if (null == text || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void multipart(byte[] body, String boundary, Request req) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0)
				continue;
			String head = part.substring(0, split);
			String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
			String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			if (head.contains("filename="))
				req.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
			else
				req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("stub server on http://127.0.0.1:" + server.port());
	}

	/** The in-memory data: records by kind, each a JSONObject with a string "id". */
	public static class Store {
		private final Map<String, List<JSONObject>> kinds = new HashMap<>();
		private final String seed;
		private int lastId = 1000;
		/** The server's own address, which the addresses of uploads begin with. */
		String host = "";

		Store(String seed) throws JSONException {
			this.seed = seed;
			reset();
		}

		/** Back to the seed data alone. */
		public synchronized void reset() throws JSONException {
			kinds.clear();
			JSONObject json = new JSONObject(seed);
			for (java.util.Iterator<String> kinds = json.keys(); kinds.hasNext(); ) {
				String kind = kinds.next();
				JSONArray array = json.getJSONArray(kind);
				for (int i = 0; i < array.length(); i++)
					list(kind).add(array.getJSONObject(i));
			}
		}

		public synchronized List<JSONObject> list(String kind) {
			return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
		}

		public synchronized JSONObject add(String kind, JSONObject record) throws JSONException {
			record.put("id", String.valueOf(++lastId));
			list(kind).add(record);
			return record;
		}

		public synchronized JSONObject find(String kind, String key, String value) {
			for (JSONObject record : list(kind))
				if (String.valueOf(value).equals(record.optString(key, null)))
					return record;
			return null;
		}

		JSONObject byToken(String token) {
			return null == token ? null : find("users", "token", token);
		}

		public static String newToken() {
			return UUID.randomUUID().toString();
		}
	}

	/** One page of records: {"pageCount", key: [...]}; pages count from 0. */
	public static JSONObject page(List<JSONObject> records, Request req, String key) throws JSONException {
		int size = Math.max(1, req.getInt("pageSize", 10));
		int index = Math.max(0, req.getInt("pageIndex", 0));
		JSONArray items = new JSONArray();
		for (int i = index * size; i < Math.min(records.size(), (index + 1) * size); i++)
			items.put(records.get(i));
		return new JSONObject().put("pageCount", Math.max(1, (records.size() + size - 1) / size)).put(key, items);
	}
}
