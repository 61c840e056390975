// Part of the backend's replacement (see StubServer): quotation templates, construction teams'
// quotations (packages of rooms and items; totals are added up from the items on each read),
// designers' quotations, and providers' responses to a tender (quotas) with the owner's answer.
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Store;

class QuotationEndpoints {
	/** The house's own packages after its rooms, by the app's ROOMTYPE, and their names. */
	static final String[] WHOLE = {"HYDROPOWER", "水电", "MOUNT", "安装", "COST", "费用", "TAX", "税金"};

	static void register(StubServer server) {
		Store store = server.store;

		server.route("GET /shuttering/list", req -> new JSONArray(Endpoints.mine(store.list("shutterings"), req.user().getString("id"))));

		server.route("POST /quotation/cons/create", req -> {
			String me = req.user().getString("id");
			JSONObject setting = new JSONObject(req.get("setting", "{}"));
			JSONObject template = store.find("shutterings", "id", req.get("shutteringId", ""));
			for (JSONObject t : Endpoints.mine(store.list("shutterings"), me))
				if (null == template && t.optInt("consType") == setting.optInt("consType") && t.optBoolean("isDefault"))
					template = t;
			if (null == template)
				throw new Failure("您还没有此类型的模板，请先去创建一个");
			JSONArray rooms = setting.optJSONArray("rooms"), packages = new JSONArray();
			if (null == rooms || rooms.length() == 0)
				throw new Failure("请填写户型");
			for (int i = 0; i < rooms.length(); i++)
				pack(packages, template, rooms.getJSONObject(i).getString("type"), rooms.getJSONObject(i).getString("name"),
						rooms.getJSONObject(i).getDouble("area"));
			for (int i = 0; i < WHOLE.length; i += 2)
				pack(packages, template, WHOLE[i], WHOLE[i + 1], setting.optDouble("area", 0));
			return bill(store, store.add("quotations", new JSONObject().put("createUserId", me).put("shutteringId", template.getString("id"))
					.put("homeId", setting.optString("homeId")).put("houseId", setting.optString("houseId"))
					.put("houseName", setting.optString("houseName")).put("area", setting.optDouble("area", 0))
					.put("discount", 0).put("note", "").put("state", 0).put("packages", packages)));
		});

		server.route("GET /quotation/cons", req -> bill(store, quotation(store, req, false)));

		// Each chosen item of the template takes the place of the package's items of its space.
		server.route("POST /quotation/cons/item", req -> {
			JSONObject quotation = quotation(store, req, true);
			double number = req.params.getOrDefault("number", "").matches("[0-9.]+") ? Double.parseDouble(req.get("number", "")) : 0;
			if (number <= 0)
				throw new Failure("请输入数量");
			List<JSONObject> packs = new ArrayList<>();
			for (int i = 0; i < quotation.getJSONArray("packages").length(); i++)
				if (quotation.getJSONArray("packages").getJSONObject(i).getString("roomType").equals(req.get("type", "")))
					packs.add(quotation.getJSONArray("packages").getJSONObject(i));
			int index = req.getInt("index", -1);
			if (index < 0 || index >= packs.size())
				throw new Failure("房间不存在");
			JSONArray options = store.find("shutterings", "id", quotation.getString("shutteringId")).getJSONArray("items");
			for (String id : req.get("items", "").split(",")) {
				JSONObject option = null;
				for (int i = 0; i < options.length(); i++)
					if (options.getJSONObject(i).getString("id").equals(id) && options.getJSONObject(i).getString("roomType").equals(req.get("type", "")))
						option = options.getJSONObject(i);
				if (null == option)
					throw new Failure("项目不存在");
				JSONArray items = packs.get(index).getJSONArray("items"), kept = new JSONArray();
				for (int i = 0; i < items.length(); i++)
					if (!items.getJSONObject(i).getString("space").equals(option.getString("space")))
						kept.put(items.getJSONObject(i));
				packs.get(index).put("items", kept.put(new JSONObject(option.toString()).put("number", number)));
			}
			return bill(store, quotation);
		});

		// "quotationId-houseId" when the save stored the house typed for it, else the quotation's id.
		server.route("POST /quotation/cons/save", req -> {
			JSONObject quotation = keep(store, req);
			String houseId = house(store, quotation);
			return quotation.getString("id") + (houseId.isEmpty() ? "" : "-" + houseId);
		});

		// Submitted for a tender, the quotation is the provider's response to it.
		server.route("POST /quotation/cons/submit", req -> {
			JSONObject quotation = keep(store, req).put("state", 1);
			house(store, quotation);
			String homeId = quotation.optString("homeId"), me = quotation.getString("createUserId");
			if (!homeId.isEmpty()) {
				JSONObject quota = null;
				for (JSONObject q : Endpoints.mine(store.list("quotas"), me))
					quota = homeId.equals(q.optString("homeId")) ? q : quota;
				if (null == quota)
					quota = store.add("quotas", new JSONObject().put("homeId", homeId).put("userId", me).put("quoteWay", 0).put("state", 0));
				quota.put("quotationId", quotation.getString("id"));
			}
			return quotation.getString("id");
		});

		server.route("GET /offer/list", req -> {
			JSONArray offers = new JSONArray();
			for (JSONObject q : store.list("quotations"))
				if (q.optString("createUserId").equals(req.user().getString("id")) && !q.optString("houseId").isEmpty())
					offers.put(new JSONObject().put("id", q.getString("id")).put("name", q.optString("houseName"))
							.put("area", q.optString("area")).put("state", 1 == q.optInt("state") ? "已提交" : "未提交"));
			return offers;
		});

		server.route("GET /quotation/desi", req -> {
			JSONObject quotation = store.find("desiQuotations", "id", req.get("quotationId", ""));
			if (null == quotation)
				throw new Failure("报价不存在");
			JSONObject copy = new JSONObject(quotation.toString());
			return new JSONObject().put("desiQuotationHouseType", copy.put("total", items(copy.getJSONArray("items"))));
		});

		// The tender (a house) and its responses, of one provider when userId is given, 10 a page.
		server.route("GET /quota/list", req -> {
			JSONObject home = store.find("houses", "id", req.get("homeId", ""));
			if (null == home)
				throw new Failure("招标不存在");
			JSONArray page = new JSONArray();
			int skip = req.getInt("startPage", 0) * 10;
			for (JSONObject quota : store.list("quotas"))
				if (home.getString("id").equals(quota.optString("homeId")) && req.get("userId", quota.optString("userId")).equals(quota.optString("userId"))
						&& skip-- <= 0 && page.length() < 10)
					page.put(resp(store, quota));
			return new JSONObject().put("bidInfo", home).put("bidRespUsers", page)
					.put("protocolId", page.length() > 0 ? page.getJSONObject(0).optString("protocolId") : "");
		});

		// The owner's answer: 1 accepts (and makes the contract), 2 declines; once only.
		server.route("POST /quota/set", req -> {
			JSONObject quota = store.find("quotas", "id", req.get("id", ""));
			if (null == quota)
				throw new Failure("报价不存在");
			JSONObject home = store.find("houses", "id", quota.optString("homeId"));
			if (null == home || !home.optString("userId").equals(req.user().getString("id")))
				throw new Failure("无权操作");
			if (0 != quota.optInt("state"))
				throw new Failure("该报价已处理");
			int state = req.getInt("state", 0);
			if (1 != state && 2 != state)
				throw new Failure("操作无效");
			if (1 == state)
				quota.put("protocolId", store.add("protocols", new JSONObject().put("homeId", home.getString("id"))
						.put("ownerId", home.optString("userId")).put("userId", quota.optString("userId"))
						.put("quotationId", quota.optString("quotationId"))).getString("id"));
			return quota.put("state", state);
		});

		server.route("GET /protocol/detail", req -> {
			JSONObject protocol = store.find("protocols", "id", req.get("protocolId", ""));
			if (null == protocol)
				throw new Failure("合同不存在");
			return protocol;
		});
	}

	/** A package: the template's first item of each space for the type, by area (unit ㎡) or one. */
	static void pack(JSONArray packages, JSONObject template, String type, String name, double area) throws JSONException {
		JSONArray items = new JSONArray(), options = template.getJSONArray("items");
		List<String> spaces = new ArrayList<>();
		for (int i = 0; i < options.length(); i++) {
			JSONObject option = options.getJSONObject(i);
			if (type.equals(option.getString("roomType")) && !spaces.contains(option.getString("space"))) {
				spaces.add(option.getString("space"));
				items.put(new JSONObject(option.toString()).put("number", "㎡".equals(option.optString("unit")) ? area : 1));
			}
		}
		if (items.length() > 0)
			packages.put(new JSONObject().put("roomType", type).put("name", name).put("area", area).put("items", items));
	}

	/** The quotation as the app reads it: its id, every total and the template's items to choose from. */
	static JSONObject bill(Store store, JSONObject quotation) throws JSONException {
		JSONObject bill = new JSONObject(quotation.toString()).put("quotationId", quotation.getString("id"));
		double total = 0;
		for (int i = 0; i < bill.getJSONArray("packages").length(); i++) {
			JSONObject pack = bill.getJSONArray("packages").getJSONObject(i);
			total += pack.put("price", items(pack.getJSONArray("items"))).getDouble("price");
		}
		JSONObject template = store.find("shutterings", "id", quotation.optString("shutteringId"));
		return bill.put("total", round(total)).put("options", null == template ? new JSONArray() : template.getJSONArray("items"));
	}

	/** Sets each item's total, price × number; their sum. */
	static double items(JSONArray items) throws JSONException {
		double sum = 0;
		for (int i = 0; i < items.length(); i++)
			sum += items.getJSONObject(i).put("total", round(items.getJSONObject(i).optDouble("price", 0)
					* items.getJSONObject(i).optDouble("number", 0))).getDouble("total");
		return round(sum);
	}

	/** A response with the provider's name and, but for a price alone (quoteWay 1), the quotation's price after discount. */
	static JSONObject resp(Store store, JSONObject quota) throws JSONException {
		JSONObject resp = new JSONObject(quota.toString());
		JSONObject user = store.find("users", "id", quota.optString("userId"));
		JSONObject cons = store.find("quotations", "id", quota.optString("quotationId"));
		JSONObject desi = store.find("desiQuotations", "id", quota.optString("quotationId"));
		resp.put("nickName", null == user ? "" : user.optString("nickName"));
		if (1 != quota.optInt("quoteWay") && null != desi)
			resp.put("price", items(new JSONObject(desi.toString()).getJSONArray("items")));
		else if (1 != quota.optInt("quoteWay") && null != cons)
			resp.put("price", round(bill(store, cons).getDouble("total") * (100 - cons.optInt("discount")) / 100));
		return resp;
	}

	static JSONObject quotation(Store store, Request req, boolean own) throws Failure, JSONException {
		JSONObject quotation = store.find("quotations", "id", req.get("quotationId", ""));
		if (null == quotation)
			throw new Failure("报价不存在");
		if (own && !quotation.optString("createUserId").equals(req.user().getString("id")))
			throw new Failure("无权修改该报价");
		return quotation;
	}

	/** The caller's quotation with the discount (0 to 10: (100 − discount)%) and note sent. */
	static JSONObject keep(Store store, Request req) throws Failure, JSONException {
		JSONObject quotation = quotation(store, req, true);
		int discount = req.getInt("discount", -1);
		if (discount < 0 || discount > 10)
			throw new Failure("折扣无效");
		return quotation.put("discount", discount).put("note", req.get("note", ""));
	}

	/** Stores the house typed for the quotation among the provider's houses: its id, or "" when it was there. */
	static String house(Store store, JSONObject quotation) throws JSONException {
		if (!quotation.optString("houseId").isEmpty())
			return "";
		JSONObject house = store.add("houses", new JSONObject().put("userId", quotation.getString("createUserId"))
				.put("name", quotation.optString("houseName")).put("area", quotation.optString("area")));
		quotation.put("houseId", house.getString("id"));
		return house.getString("id");
	}

	static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}
}
