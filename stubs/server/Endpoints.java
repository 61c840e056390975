// Part of the backend's replacement (see StubServer): the endpoints, each doing its work on the store.
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Store;

class Endpoints {

	static void register(StubServer server) {
		Store store = server.store;
		HomeEndpoints.register(server);
		ChatEndpoints.register(server);

		server.route("POST /user/login", req -> {
			String account = req.get("account", "");
			JSONObject user = store.find("users", "account", account);
			if (null == user)
				user = store.find("users", "phone", account);
			if (null == user || !user.optString("password").equals(req.get("password", null)))
				throw new Failure("账号或密码错误");
			user.put("token", Store.newToken());
			req.user = user;
			return new JSONObject().put("token", user.getString("token")).put("userId", user.getString("id"));
		});

		server.route("GET /user/info", req -> {
			JSONObject info = new JSONObject(req.user().toString());
			info.remove("password");
			return new JSONArray().put(info);
		});

		server.route("POST /feedback/add", req -> {
			String content = req.get("feedbackType", "");
			if (content.isEmpty())
				throw new Failure("反馈内容为空");
			JSONObject feedback = new JSONObject().put("content", content)
					.put("userId", null == req.user ? "" : req.user.getString("id"));
			return new JSONObject().put("id", store.add("feedback", feedback).getString("id"));
		});

		server.route("GET /house/getAlternativeHouseList", req -> new JSONArray(mine(store.list("houses"), req.get("userId", ""))));

		server.route("GET /cash/list", req ->
				StubServer.page(mine(store.list("withdrawals"), req.user().getString("id")), req, "withDrawalLogList"));
	}

	/** The records whose userId is the given one. */
	static List<JSONObject> mine(List<JSONObject> records, String userId) {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject record : records)
			if (userId.equals(record.optString("userId")))
				result.add(record);
		return result;
	}
}
