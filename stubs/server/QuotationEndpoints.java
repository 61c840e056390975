// Part of the backend's replacement (see StubServer): quotation templates (listed and made on a page),
// providers' quotations (packages of rooms and items; totals are added up from the items on each read;
// a designer's is also read as its items), and providers' responses to a tender (quotas) with the
// owner's answer.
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
	/** A template's consType, from 1. */
	static final String[] CONS_TYPES = {"全包", "半包", "清包"};

	static void register(StubServer server) {
		Store store = server.store;

		server.route("GET /shuttering/list", req -> new JSONArray(Endpoints.mine(store.list("shutterings"), req.user().getString("id"))));

		// The template pages the app opens for a provider without a template: the caller's templates and a form.
		for (String kind : new String[]{"Cons", "Desi", "Sup"})
			server.route("GET /shuttering/get" + kind + "ShutterList", req -> templates(store, req.user()));

		// A new template from the form (a line an item: roomType,space,name,unit,price), its consType's default.
		server.route("POST /shuttering/add", req -> {
			String me = req.user().getString("id");
			int consType = req.getInt("consType", 0);
			JSONArray items = new JSONArray();
			for (String line : req.get("items", "").trim().split("\\s*\\n\\s*")) {
				String[] field = line.split("\\s*,\\s*");
				if (5 != field.length || !field[4].matches("\\d+(\\.\\d+)?"))
					throw new Failure("每行一项：房间类型,空间,名称,单位,单价");
				items.put(new JSONObject().put("id", String.valueOf(items.length() + 1)).put("roomType", field[0]).put("space", field[1])
						.put("name", field[2]).put("unit", field[3]).put("price", Double.parseDouble(field[4])));
			}
			if (consType < 1 || consType > CONS_TYPES.length)
				throw new Failure("请选择施工方式");
			for (JSONObject template : Endpoints.mine(store.list("shutterings"), me))
				template.put("isDefault", template.optBoolean("isDefault") && consType != template.optInt("consType"));
			store.add("shutterings", new JSONObject().put("userId", me).put("consType", consType).put("isDefault", true).put("items", items));
			return templates(store, req.user());
		});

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
				quota.put("quotationId", quotation.getString("id")).put("time", Endpoints.now());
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

		// A designer's quotation, as the owner reads it: its items, room by room, and its price.
		server.route("GET /quotation/desi", req -> {
			JSONObject quotation = quotation(store, req, false), bill = bill(store, quotation);
			JSONArray items = new JSONArray();
			for (int i = 0; i < bill.getJSONArray("packages").length(); i++) {
				JSONObject pack = bill.getJSONArray("packages").getJSONObject(i);
				for (int j = 0; j < pack.getJSONArray("items").length(); j++) {
					JSONObject item = pack.getJSONArray("items").getJSONObject(j);
					items.put(item.put("name", pack.optString("name") + " " + item.optString("name")));
				}
			}
			JSONObject user = store.find("users", "id", quotation.optString("createUserId"));
			return new JSONObject().put("desiQuotationHouseType", new JSONObject().put("items", items).put("total", price(store, quotation))
					.put("houseType", quotation.optString("houseName") + " " + quotation.optString("area") + "㎡")
					.put("phone", null == user ? "" : user.optString("phone")).put("note", quotation.optString("note")));
		});

		// The tender and its responses, of one provider (userId) or one kind (userType) when given, 10 a page.
		server.route("GET /quota/list", req -> {
			JSONObject bid = store.find("bids", "id", req.get("homeId", ""));
			if (null == bid)
				throw new Failure("招标不存在");
			JSONArray all = responses(store, bid.getString("id"), req.get("userId", null), req.getInt("userType", -1)), page = new JSONArray();
			String protocolId = "";
			for (int i = req.getInt("startPage", 0) * 10; i < all.length() && page.length() < 10; i++) {
				page.put(all.getJSONObject(i));
				protocolId = protocolId.isEmpty() ? all.getJSONObject(i).optString("protocolId") : protocolId;
			}
			return new JSONObject().put("bidInfo", bid).put("bidRespUsers", page).put("protocolId", protocolId);
		});

		// The owner's answer: 1 accepts (and makes the order with the provider's stages), 2 declines; once only.
		server.route("POST /quota/set", req -> {
			JSONObject quota = store.find("quotas", "id", req.get("id", ""));
			if (null == quota)
				throw new Failure("报价不存在");
			JSONObject bid = store.find("bids", "id", quota.optString("homeId"));
			JSONObject owner = req.user();
			if (null == bid || !bid.optString("userId").equals(owner.getString("id")))
				throw new Failure("无权操作");
			if (0 != quota.optInt("state"))
				throw new Failure("该报价已处理");
			int state = req.getInt("state", 0);
			if (1 != state && 2 != state)
				throw new Failure("操作无效");
			if (1 == state)
				quota.put("protocolId", order(store, bid, owner, resp(store, quota)).getString("id"));
			return quota.put("state", state);
		});
	}

	/** The page of the user's templates, with the form that makes one (it sends the user's token). */
	static StubServer.Raw templates(Store store, JSONObject user) throws JSONException {
		StringBuilder html = new StringBuilder("<ul>");
		for (JSONObject template : Endpoints.mine(store.list("shutterings"), user.getString("id"))) {
			html.append("<li>").append(CONS_TYPES[template.optInt("consType", 1) - 1]).append(template.optBoolean("isDefault") ? "（默认）" : "");
			for (int i = 0; i < template.getJSONArray("items").length(); i++) {
				JSONObject item = template.getJSONArray("items").getJSONObject(i);
				html.append(0 == i ? "：" : "，").append(CommunityEndpoints.esc(item.optString("name") + " " + String.format("%.2f元/", item.optDouble("price")) + item.optString("unit")));
			}
		}
		html.append("</ul><form method='post' action='/shuttering/add'><input type='hidden' name='token' value='").append(user.optString("token"))
				.append("'><select name='consType'>");
		for (int i = 0; i < CONS_TYPES.length; i++)
			html.append("<option value='").append(i + 1).append("'>").append(CONS_TYPES[i]).append("</option>");
		return CommunityEndpoints.page("报价模板", html.append("</select><textarea name='items' placeholder='ROOM,GROUND,地砖铺贴,㎡,80'>")
				.append("</textarea><button>新建模板</button></form>"));
	}

	/**
	 * The order of an accepted response (the offer from its quotation, the agreement from the tender), and the
	 * provider's job for it on the platform, whose stages it follows.
	 */
	static JSONObject order(Store store, JSONObject bid, JSONObject owner, JSONObject resp) throws JSONException {
		JSONObject provider = store.find("users", "id", resp.optString("userId"));
		JSONObject quotation = store.find("quotations", "id", resp.optString("quotationId"));
		JSONObject job = JobEndpoints.newJob(store, provider.getString("id"), 12 == provider.optInt("userType") ? "desi" : "cons", true)
				.put("address", bid.optString("location") + bid.optString("houseName"));
		JSONArray stages = new JSONArray();
		for (int i = 0; i < job.getJSONArray("stages").length(); i++)
			stages.put(new JSONObject().put("id", i + 1).put("name", job.getJSONArray("stages").getJSONObject(i).getString("stageName")).put("state", 0));
		JSONObject order = store.add("orders", new JSONObject().put("homeId", bid.getString("id")).put("houseId", bid.optString("houseId"))
				.put("houseName", bid.optString("houseName")).put("houseInfo", bid.optString("location") + " " + bid.optString("area") + "㎡")
				.put("ownerId", owner.getString("id")).put("ownerName", owner.optString("nickName")).put("ownerPhone", bid.optString("phone"))
				.put("providerId", provider.getString("id")).put("providerName", provider.optString("nickName"))
				.put("providerType", provider.optInt("userType")).put("providerPhone", provider.optString("phone"))
				.put("quotationId", resp.optString("quotationId")).put("protocolTime", Endpoints.now())
				.put("providerOffer", (String.format("%.2f元", resp.optDouble("price", 0)) + " " + (null == quotation ? "" : quotation.optString("note"))).trim())
				.put("providerAgreement", (bid.optString("decorateType") + " " + bid.optString("content")).trim())
				.put("protocolMoney", resp.optString("price")).put("jobId", job.getString("id")).put("state", "进行中").put("stages", stages));
		return order.put("protocolSn", "HT" + order.getString("id"));
	}

	/** The responses to a tender as the app reads them, of one provider or one userType when given (null, -1: all). */
	static JSONArray responses(Store store, String homeId, String userId, int userType) throws JSONException {
		JSONArray result = new JSONArray();
		for (JSONObject quota : store.list("quotas")) {
			JSONObject resp = resp(store, quota);
			if (homeId.equals(quota.optString("homeId")) && (null == userId || userId.equals(quota.optString("userId")))
					&& (-1 == userType || userType == resp.optInt("userType")))
				result.put(resp);
		}
		return result;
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

	/** A response with the provider's name and userType and, but for a price alone (quoteWay 1), the quotation's price after discount. */
	static JSONObject resp(Store store, JSONObject quota) throws JSONException {
		JSONObject resp = new JSONObject(quota.toString());
		JSONObject user = store.find("users", "id", quota.optString("userId"));
		JSONObject quotation = store.find("quotations", "id", quota.optString("quotationId"));
		resp.put("nickName", null == user ? "" : user.optString("nickName")).put("userType", null == user ? 0 : user.optInt("userType"));
		if (1 != quota.optInt("quoteWay") && null != quotation)
			resp.put("price", price(store, quotation));
		return resp;
	}

	/** The quotation's total after its discount. */
	static double price(Store store, JSONObject quotation) throws JSONException {
		return round(bill(store, quotation).getDouble("total") * (100 - quotation.optInt("discount")) / 100);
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
