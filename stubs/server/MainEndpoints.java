// Part of the backend's replacement (see StubServer): users and login, the main screen's data, notices, cities, pages.
package server;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Store;

class MainEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		server.route("POST /user/sendCode", req -> {
			String phone = req.get("phone", "");
			if (null == store.find("users", "phone", phone))
				throw new Failure("该手机号未注册");
			String code = String.format("%06d", new Random().nextInt(1000000));
			store.list("codes").removeIf(record -> phone.equals(record.optString("phone")));
			store.add("codes", new JSONObject().put("phone", phone).put("code", code));
			System.out.println("验证码 " + phone + ": " + code);
			return null;
		});

		server.route("POST /user/login", req -> {
			JSONObject user;
			if (req.params.containsKey("uuid")) {
				user = store.find("users", "uuid", req.get("uuid", ""));
				if (null == user)
					throw new Failure("尚未完成注册");
				user.remove("uuid");
			} else if (req.params.containsKey("code")) {
				String phone = req.get("phone", "");
				JSONObject code = store.find("codes", "phone", phone);
				if (null == code || !code.getString("code").equals(req.get("code", "")))
					throw new Failure("验证码错误");
				store.list("codes").remove(code);
				user = store.find("users", "phone", phone);
			} else {
				String account = req.get("account", "");
				user = store.find("users", "account", account);
				if (null == user)
					user = store.find("users", "phone", account);
				if (null == user || !user.optString("password").equals(req.get("password", null)))
					throw new Failure("账号或密码错误");
			}
			user.put("token", Store.newToken());
			req.user = user;
			return new JSONObject().put("token", user.getString("token")).put("userId", user.getString("id"));
		});

		server.route("POST /user/regist", req -> {
			String account = req.get("account", "").trim();
			if (account.isEmpty() || req.get("password", "").length() < 6)
				throw new Failure("请填写账号和至少6位的密码");
			if (null != store.find("users", "account", account))
				throw new Failure("该账号已被注册");
			store.add("users", new JSONObject().put("account", account).put("password", req.get("password", ""))
					.put("phone", req.get("phone", "")).put("nickName", account).put("userType", 10).put("uuid", req.get("uuid", "")));
			return new StubServer.Raw("text/html; charset=utf-8", ("<p>注册成功，请返回。</p>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
		});

		server.route("POST /user/logout", req -> {
			req.user().remove("token");
			return null;
		});

		server.route("GET /user/info", req -> {
			JSONObject info = new JSONObject(req.user().toString());
			String id = info.getString("id");
			info.remove("password");
			info.put("attentionNum", Endpoints.with(store.list("attentions"), "userId", id).size())
					.put("fansNum", Endpoints.with(store.list("attentions"), "targetId", id).size())
					.put("topicNum", Endpoints.with(store.list("topics"), "authorId", id).size())
					.put("money", WalletEndpoints.wallet(store, id).optDouble("balance", 0))
					.put("hasConBidHouse", open(store, id, "needCons", 13)).put("hasDesBidHouse", open(store, id, "needDesi", 12));
			return new JSONArray().put(info);
		});

		server.route("GET /notice/list", req -> {
			List<JSONObject> notices = Endpoints.mine(store.list("notices"), req.user().getString("id"));
			JSONArray result = new JSONArray();
			for (int i = notices.size() - 1; i >= 0; i--)
				result.put(new JSONObject(notices.get(i).toString()));
			for (JSONObject notice : notices)
				notice.put("read", true);
			return result;
		});

		server.route("GET /notice/unread", req ->
				Endpoints.with(Endpoints.mine(store.list("notices"), req.user().getString("id")), "read", "false").size());

		server.route("GET /home/main", req -> {
			JSONArray shows = new JSONArray();
			for (JSONObject topic : CommunityEndpoints.summaries(store, null, 1))
				if (shows.length() < 3)
					shows.put(topic);
			JSONArray news = new JSONArray();
			for (JSONObject item : store.list("news"))
				if (news.length() < 3)
					news.put(item);
			return new JSONObject().put("news", news).put("shows", shows);
		});

		server.route("GET /city/list", req -> new JSONArray(store.list("cities")));

		server.route("GET /page/", req -> {
			JSONObject page = store.find("pages", "name", req.tail);
			if (null == page)
				throw new Failure("没有该页面");
			String html = page.getString("html");
			for (String key : req.params.keySet())
				html = html.replace("{" + key + "}", req.params.get(key).replaceAll("[<>&\"]", ""));
			return new StubServer.Raw("text/html; charset=utf-8", (html).getBytes(java.nio.charset.StandardCharsets.UTF_8));
		});
	}

	/** Whether the user has a tender that needs a provider of the type (key "1") and has no order with one yet. */
	private static boolean open(Store store, String userId, String key, int type) {
		for (JSONObject bid : Endpoints.with(Endpoints.mine(store.list("bids"), userId), key, "1")) {
			boolean signed = false;
			for (JSONObject order : Endpoints.with(store.list("orders"), "homeId", bid.optString("id")))
				signed |= type == order.optInt("providerType");
			if (!signed)
				return true;
		}
		return false;
	}
}
