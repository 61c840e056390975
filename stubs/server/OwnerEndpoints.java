// Part of the backend's replacement (see StubServer): the owner's houses, tenders (bids) with the providers'
// responses (quotas), orders with their stages, stage acceptance and the owner's job reports.
package server;

import java.util.LinkedHashMap;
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
			for (String key : new String[]{"name", "type", "state", "area", "usearea", "price", "province", "city",
					"county", "location", "house", "roomAreas"})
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
			JSONObject city = store.find("cities", "name", house.optString("city").replaceAll("市$", ""));
			JSONObject bid = new JSONObject(req.params).put("userId", house.getString("userId")).put("houseName", house.optString("name"))
					.put("region", house.optString("city")).put("cityId", null == city ? "" : city.getString("id"));
			bid.remove("token");
			return new JSONObject().put("id", store.add("bids", bid).getString("id"));
		});

		server.route("GET /appointment/owner", req -> {
			JSONArray groups = new JSONArray();
			for (JSONObject bid : Endpoints.mine(store.list("bids"), req.user().getString("id"))) {
				JSONArray bids = QuotationEndpoints.responses(store, bid.getString("id"), null, -1);
				for (int i = 0; i < bids.length(); i++) {
					JSONObject resp = bids.getJSONObject(i);
					bids.put(i, new JSONObject().put("userId", resp.optString("userId")).put("userType", resp.optInt("userType"))
							.put("xset", resp.optString("nickName")).put("datXset", resp.optString("time"))
							.put("zjAll", resp.optString("price")).put("rests", bids.length()));
				}
				groups.put(new JSONObject().put("homeId", bid.getString("id")).put("hsName", bid.optString("houseName")).put("bids", bids));
			}
			return groups;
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
		// The contract, as a page for the app's web view.
		server.route("GET /protocol/detail", req -> {
			JSONObject order = order(store, req);
			StringBuilder html = new StringBuilder("<h3>装修合同</h3>");
			for (String[] line : new String[][]{{"合同编号", "protocolSn"}, {"业主", "ownerName"}, {"服务方", "providerName"},
					{"房屋", "houseName"}, {"房屋信息", "houseInfo"}, {"报价", "providerOffer"}, {"约定", "providerAgreement"},
					{"合同金额（元）", "protocolMoney"}, {"签约时间", "protocolTime"}})
				html.append("<p>").append(line[0]).append("：").append(CommunityEndpoints.esc(order.optString(line[1]))).append("</p>");
			return CommunityEndpoints.page("合同", html);
		});

		server.route("POST /order/inspect", req -> {
			JSONObject order = order(store, req);
			if (!order.optString("ownerId").equals(req.user().getString("id")))
				throw new Failure("只有业主可以验收");
			JSONArray stages = order.getJSONArray("stages");
			for (int i = 0; i < stages.length(); i++)
				if (stages.getJSONObject(i).optString("name").equals(req.get("stageName", "")) && stages.getJSONObject(i).optInt("state") == 1) {
					stages.getJSONObject(i).put("state", 2);
					JSONObject job = store.find("jobs", "id", order.optString("jobId"));
					if (i + 1 == stages.length())
						order.put("state", "已完成");
					else if (null != job)
						job.put("stageIndex", i + 1);
					return new JSONObject().put("stageName", req.get("stageName", ""));
				}
			throw new Failure("该节点尚不能验收");
		});

		server.route("GET /jobreport/owner/tags", req -> {
			JSONObject report = store.find("jobReports", "id", req.get("jobReportId", ""));
			if (null == report)
				throw new Failure("报告不存在");
			JSONArray tags = new JSONArray(), processes = report.getJSONArray("itemList");
			for (int i = 0; i < processes.length(); i++)
				tags.put(processes.getJSONObject(i).optString("title"));
			return new JSONObject().put("title", report.optString("address")).put("tags", tags);
		});

		server.route("POST /jobreport/owner/publish", req -> {
			if (null == store.find("jobReports", "id", req.get("jobReportId", "")))
				throw new Failure("报告不存在");
			if (req.get("content", "").trim().isEmpty())
				throw new Failure("内容不能为空");
			JSONObject entry = new JSONObject().put("jobReportId", req.get("jobReportId", "")).put("userId", req.user().getString("id"))
					.put("tag", req.get("tag", "")).put("content", req.get("content", "")).put("pictures", req.files.size());
			return new JSONObject().put("id", store.add("ownerReports", entry).getString("id"));
		});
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
