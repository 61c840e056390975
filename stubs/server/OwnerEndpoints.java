// Part of the backend's replacement (see StubServer): the owner's houses, tenders (bids) with the providers'
// responses (quotas), orders with their stages, stage acceptance and the owner's job reports.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Store;

class OwnerEndpoints {
	private static final String[] UNITS = {"室", "厅", "厨", "卫", "阳台"};

	static void register(StubServer server) {
		Store store = server.store;

		server.route("GET /house/getAlternativeHouseList", req -> new JSONArray(Endpoints.mine(store.list("houses"), req.get("userId", ""))));

		server.route("POST /house/save", req -> {
			String userId = req.user().getString("id");
			if (req.get("name", "").trim().isEmpty())
				throw new Failure("房屋名称不能为空");
			JSONObject house = store.find("houses", "id", req.get("houseId", ""));
			if (null == house)
				house = store.add("houses", new JSONObject().put("userId", userId));
			else if (!userId.equals(house.optString("userId")))
				throw new Failure("房屋不存在");
			for (String key : new String[]{"name", "type", "state", "area", "usearea", "price", "provinceId", "cityId",
					"countyId", "location", "house", "roomAreas"})
				house.put(key, req.get(key, house.optString(key)));
			StringBuilder room = new StringBuilder();
			String[] counts = house.optString("house").split(",");
			for (int i = 0; i < counts.length && i < UNITS.length; i++)
				if (!counts[i].isEmpty() && !"0".equals(counts[i]))
					room.append(counts[i]).append(UNITS[i]);
			house.put("room", room.toString());
			return new JSONObject().put("id", house.getString("id"));
		});

		server.route("POST /bid/publish", req -> {
			JSONObject house = store.find("houses", "id", req.get("houseId", ""));
			if (null == house || !house.optString("userId").equals(req.user().getString("id")))
				throw new Failure("请选择房屋");
			JSONObject bid = new JSONObject(req.params).put("userId", house.getString("userId")).put("houseName", house.optString("name"));
			bid.remove("token");
			return new JSONObject().put("id", store.add("bids", bid).getString("id"));
		});

		server.route("GET /appointment/owner", req -> {
			JSONArray groups = new JSONArray();
			for (JSONObject bid : Endpoints.mine(store.list("bids"), req.user().getString("id"))) {
				List<JSONObject> quotas = responses(store, bid.getString("id"));
				JSONArray bids = new JSONArray();
				for (JSONObject quota : quotas)
					bids.put(new JSONObject().put("userId", quota.optString("userId")).put("userType", quota.optInt("userType"))
							.put("xset", quota.optString("userName") + (quota.optInt("userType") == 12 ? " 设计师" : " 施工队"))
							.put("datXset", quota.optString("time")).put("zjAll", quota.optString("money")).put("rests", quotas.size()));
				groups.put(new JSONObject().put("homeId", bid.getString("id")).put("hsName", bid.optString("houseName")).put("bids", bids));
			}
			return groups;
		});

		server.route("GET /quota/list", req -> {
			JSONObject bid = store.find("bids", "id", req.get("homeId", ""));
			if (null == bid)
				throw new Failure("招标不存在");
			JSONArray users = new JSONArray();
			for (JSONObject quota : responses(store, bid.getString("id")))
				if (req.get("userId", quota.optString("userId")).equals(quota.optString("userId"))
						&& req.getInt("userType", quota.optInt("userType")) == quota.optInt("userType"))
					users.put(quota);
			JSONObject order = store.find("orders", "homeId", bid.getString("id"));
			return new JSONObject().put("bidInfo", bid).put("bidRespUsers", users).put("protocolId", null == order ? "" : order.getString("id"));
		});

		server.route("GET /order/owner/list", req -> {
			Map<String, JSONArray> houses = new LinkedHashMap<>();
			for (JSONObject order : store.list("orders"))
				if (order.optString("ownerId").equals(req.user().getString("id")))
					houses.computeIfAbsent(order.optString("houseName"), name -> new JSONArray()).put(order);
			JSONArray groups = new JSONArray();
			for (Map.Entry<String, JSONArray> house : houses.entrySet())
				groups.put(new JSONObject().put("houseName", house.getKey()).put("orders", house.getValue()));
			return groups;
		});

		server.route("GET /order/detail", req -> order(store, req));

		server.route("POST /order/inspect", req -> {
			JSONObject order = order(store, req);
			if (!order.optString("ownerId").equals(req.user().getString("id")))
				throw new Failure("只有业主可以验收");
			JSONArray stages = order.getJSONArray("stages");
			for (int i = 0; i < stages.length(); i++)
				if (stages.getJSONObject(i).optString("name").equals(req.get("stageName", "")) && stages.getJSONObject(i).optInt("state") == 1) {
					stages.getJSONObject(i).put("state", 2);
					return new JSONObject().put("stageName", req.get("stageName", ""));
				}
			throw new Failure("该节点尚不能验收");
		});

		server.route("GET /jobreport/owner/tags", req -> {
			JSONObject report = store.find("jobreports", "id", req.get("jobReportId", ""));
			if (null == report)
				throw new Failure("报告不存在");
			return new JSONObject().put("title", report.optString("title")).put("tags", report.optJSONArray("tags"));
		});

		server.route("POST /jobreport/owner/publish", req -> {
			if (null == store.find("jobreports", "id", req.get("jobReportId", "")))
				throw new Failure("报告不存在");
			if (req.get("content", "").trim().isEmpty())
				throw new Failure("内容不能为空");
			JSONObject entry = new JSONObject().put("jobReportId", req.get("jobReportId", "")).put("userId", req.user().getString("id"))
					.put("tag", req.get("tag", "")).put("content", req.get("content", "")).put("pictures", req.files.size());
			return new JSONObject().put("id", store.add("ownerReports", entry).getString("id"));
		});
	}

	/** The providers' responses to a tender. */
	private static List<JSONObject> responses(Store store, String bidId) {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject quota : store.list("quotas"))
			if (bidId.equals(quota.optString("bidId")))
				result.add(quota);
		return result;
	}

	/** The order protocolId names, if the caller is its owner or provider. */
	private static JSONObject order(Store store, StubServer.Request req) throws Failure {
		JSONObject order = store.find("orders", "id", req.get("protocolId", ""));
		String userId = req.user().optString("id");
		if (null == order || !(userId.equals(order.optString("ownerId")) || userId.equals(order.optString("providerId"))))
			throw new Failure("订单不存在");
		return order;
	}
}
