// Part of the backend's replacement (see StubServer): homepages and follows, the find lists by city,
// guarantees and news.
package server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Store;

class HomeEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		server.route("GET /homepage/getHomepageInfo", req -> {
			JSONObject user = store.find("users", "id", req.get("userId", ""));
			if (null == user)
				throw new Failure("用户不存在");
			String id = user.getString("id");
			JSONObject info = new JSONObject(user.toString());
			for (String key : new String[] { "password", "token", "account", "phone" })
				info.remove(key);
			info.put("userId", id).put("userShowName", user.optString("nickName"))
					.put("attention", null != req.user && null != follow(store, req.user.getString("id"), id))
					.put("watchsNum", Endpoints.mine(store.list("attentions"), id).size())
					.put("fansNum", Endpoints.with(store.list("attentions"), "targetId", id).size());
			switch (user.optInt("userType")) {
			case 10:
			case 11:
				List<JSONObject> bids = new ArrayList<>();
				for (JSONObject bid : Endpoints.mine(store.list("bids"), id)) {
					JSONObject order = store.find("orders", "homeId", bid.getString("id"));
					bids.add(new JSONObject().put("homeId", bid.getString("id")).put("houseId", bid.optString("houseId")).put("houseName", bid.optString("houseName"))
							.put("homeSq", bid.optDouble("area", 0)).put("state", null == order ? "招标中" : "已签约")
							.put("protocolId", null == order ? "" : order.getString("id")));
				}
				info.put("ownerHouseBidPager", StubServer.page(bids, req, "ownerHouseBidList"))
						.put("clubTopicPager", StubServer.page(CommunityEndpoints.summaries(store, id, 0), req, "clubTopicList"));
				break;
			case 14:
				List<JSONObject> reports = new ArrayList<>();
				for (JSONObject report : Endpoints.mine(store.list("jobReports"), id))
					reports.add(new JSONObject().put("jobId", report.getString("id")).put("houseName", report.optString("address")));
				info.put("supJobPager", StubServer.page(reports, req, "supJobList"));
				break;
			default:
				List<JSONObject> reviews = CommentEndpoints.previews(Endpoints.with(store.list("comments"), "providerId", id));
				grades(info, reviews);
				if (!user.optString("workDate").isEmpty())
					info.put("workYear", Period.between(LocalDate.parse(user.getString("workDate")), LocalDate.now()).getYears());
				info.put("jobNumTotal", Endpoints.mine(store.list("jobs"), id).size())
						.put("introduction", new JSONObject().put("servicePalceName", user.opt("serviceRegion")).put("introduceDetail", user.opt("jianjie")))
						.put("photoAlbum", StubServer.page(Endpoints.mine(store.list("jobs"), id), req, "photoAlbumDetails"))
						.put("commentary", new JSONObject().put("allTypeComment", StubServer.page(reviews, req, "commentDetails")))
						.put("squareBlogPager", StubServer.page(CommunityEndpoints.summaries(store, id, 1), req, "squareBlogData"));
			}
			return info;
		});

		server.route("POST /homepage/setAttention", req -> {
			String me = req.user().getString("id");
			String target = req.get("userId", "");
			if (null == store.find("users", "id", target))
				throw new Failure("用户不存在");
			if (me.equals(target))
				throw new Failure("不能关注自己");
			boolean attention = Boolean.parseBoolean(req.get("attention", "false"));
			JSONObject record = follow(store, me, target);
			if (attention && null == record)
				store.add("attentions", new JSONObject().put("userId", me).put("targetId", target));
			if (!attention && null != record)
				store.list("attentions").remove(record);
			return new JSONObject().put("attention", attention);
		});

		server.route("GET /find/constructors/", req -> StubServer.page(inCity(store.list("companies"), req.tail), req, "constructerBaseList"));
		server.route("GET /find/designers/", req -> StubServer.page(inCity(store.list("designers"), req.tail), req, "designerBaseList"));

		server.route("GET /guarantee/list", req ->
				StubServer.page(Endpoints.mine(store.list("guarantees"), req.user().getString("id")), req, "providerGuaranteeList"));

		server.route("POST /guarantee/", req -> {
			String me = req.user().getString("id");
			JSONObject record = store.find("guarantees", "protocolId", req.get("protocolId", ""));
			if (null == record || !me.equals(record.optString("userId")))
				throw new Failure("保证金不存在");
			boolean withdraw = "withdraw".equals(req.tail);
			if (!record.optBoolean(withdraw ? "withdrawAble" : "rechargeAble"))
				throw new Failure(withdraw ? "暂不能提取" : "无需缴纳");
			return record.put(withdraw ? "withdrawAble" : "rechargeAble", false).put("dbflag", withdraw ? "已申请提取" : "已缴纳");
		});

		server.route("GET /news/list", req -> StubServer.page(store.list("news"), req, "newsList"));
	}

	/** The averages of the reviews' grades, each (gradeParamF/S/T) and all three (gradePraise), to one decimal. */
	private static void grades(JSONObject info, List<JSONObject> reviews) throws JSONException {
		String[] keys = {"gradeParamF", "gradeParamS", "gradeParamT"};
		double[] sums = new double[3];
		int graded = 0;
		for (JSONObject review : reviews) {
			JSONObject body = review.optJSONObject("commentBody");
			if (null != body && body.has(keys[0])) {
				graded++;
				for (int i = 0; i < 3; i++)
					sums[i] += body.optDouble(keys[i], 0);
			}
		}
		if (0 == graded)
			return;
		for (int i = 0; i < 3; i++)
			info.put(keys[i], Math.round(sums[i] * 10 / graded) / 10.0);
		info.put("gradePraise", Math.round((sums[0] + sums[1] + sums[2]) * 10 / 3 / graded) / 10.0);
	}

	private static JSONObject follow(Store store, String userId, String targetId) {
		for (JSONObject record : Endpoints.with(store.list("attentions"), "targetId", targetId))
			if (userId.equals(record.optString("userId")))
				return record;
		return null;
	}

	/** City 0 is every city. */
	private static List<JSONObject> inCity(List<JSONObject> records, String cityId) {
		return "0".equals(cityId) ? records : Endpoints.with(records, "cityId", cityId);
	}
}
