// Part of the backend's replacement (see StubServer): providers' jobs with their stages and pictures (an order's
// job marks the order's stage done), tenders to bid on, a provider's appointments and orders.
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Store;

class JobEndpoints {
	static final String[] CONS_STAGES = {"开工", "水电", "泥木", "油漆", "竣工"};
	static final String[] DESI_STAGES = {"量房", "方案", "效果图", "施工图"};
	static final String[] FIELDS = {"address", "roomNum", "parlourNum", "kitchenNum", "toiletNum", "balconyNum",
			"consType", "consPrice", "jobSq", "idea", "desiStyle"};
	/** Constants.CONS_STAGE_NO_NEED_FOR_PIC; a stage with pictures is 1, one waiting for them 0. */
	static final int NO_NEED_FOR_PIC = 3;

	static void register(StubServer server) {
		Store store = server.store;

		server.route("GET /job/getJobList", req -> {
			String mode = req.get("mode", "-1");
			List<JSONObject> jobs = new ArrayList<>();
			for (JSONObject job : Endpoints.mine(store.list("jobs"), req.get("userId", "")))
				if ("-1".equals(mode) || job.optBoolean("isRaldabex") == "1".equals(mode))
					jobs.add(detail(job));
			return StubServer.page(jobs, req, "jobList");
		});

		server.route("GET /job/getJobDetail", req -> detail(job(store, req)));

		server.route("POST /job/saveJob", req -> {
			String userId = req.user().getString("id");
			if (req.get("address", "").trim().isEmpty())
				throw new Failure("请输入项目地址");
			JSONObject job;
			if (req.get("jobId", "").isEmpty())
				job = newJob(store, userId, req.get("type", "cons"), Boolean.parseBoolean(req.get("isRaldabex", "false")));
			else
				job = mine(job(store, req), userId);
			for (String key : FIELDS)
				if (req.params.containsKey(key))
					job.put(key, req.params.get(key));
			return new JSONObject().put("id", job.getString("id"));
		});

		server.route("POST /job/setStageState", req -> {
			JSONObject stage = stage(mine(job(store, req), req.user().getString("id")));
			boolean noPics = stage.getJSONArray("pics").length() == 0;
			stage.put("stageProgress", !noPics ? 1 : stage.getInt("stageProgress") == NO_NEED_FOR_PIC ? 0 : NO_NEED_FOR_PIC);
			JSONObject order = store.find("orders", "jobId", req.get("jobId", ""));
			if (null != order && 1 == stage.getInt("stageProgress"))
				order.getJSONArray("stages").getJSONObject(stage.getInt("stageIndex")).put("state", 1);
			return stage.getJSONArray("pics").toString();
		});

		server.route("POST /job/uploadCaseImages", req -> {
			JSONObject stage = stage(mine(job(store, req), req.user().getString("id")));
			if (req.files.isEmpty())
				throw new Failure("请选择照片");
			for (byte[] file : req.files.values()) {
				String url = Endpoints.upload(store, file);
				stage.getJSONArray("pics").put(new JSONObject().put("id", url.substring(8)).put("url", url)
						.put("title", req.get("title", "")).put("comment", req.get("comment", "")));
			}
			return stage.getJSONArray("pics").toString();
		});

		server.route("POST /job/editCaseImage", req -> {
			JSONArray pics = stage(mine(job(store, req), req.user().getString("id"))).getJSONArray("pics");
			pics.getJSONObject(pic(pics, req)).put("title", req.get("title", "")).put("comment", req.get("comment", ""));
			return pics.toString();
		});

		server.route("POST /job/deleteCaseImage", req -> {
			JSONObject job = mine(job(store, req), req.user().getString("id"));
			for (int s = 0; s < job.getJSONArray("stages").length(); s++) {
				JSONArray pics = job.getJSONArray("stages").getJSONObject(s).getJSONArray("pics");
				for (int i = 0; i < pics.length(); i++)
					if (pics.getJSONObject(i).getString("id").equals(req.get("imgId", ""))) {
						pics.remove(i);
						return stage(job).getJSONArray("pics").toString();
					}
			}
			throw new Failure("照片不存在");
		});

		server.route("GET /bid/getBidList", req -> {
			String cityId = req.get("cityId", "0"), bidType = req.get("bidType", "0");
			List<JSONObject> bids = new ArrayList<>();
			for (JSONObject bid : store.list("bids"))
				if (("0".equals(cityId) || cityId.equals(bid.optString("cityId")))
						&& ("0".equals(bidType) || "1".equals(bid.optString("1".equals(bidType) ? "needCons" : "needDesi"))))
					bids.add(bid);
			return StubServer.page(bids, req, "bidList");
		});

		server.route("GET /appointment/getProviderAppoints", req -> {
			List<JSONObject> appoints = new ArrayList<>();
			for (JSONObject appoint : Endpoints.mine(store.list("appointments"), req.user().getString("id")))
				if (req.get("state", "").equals(appoint.optString("state")))
					appoints.add(appoint);
			return StubServer.page(appoints, req, "providerAppoints");
		});

		server.route("GET /order/getSellerOrderList", req -> {
			String userId = req.user().getString("id"), state = req.get("state", "");
			JSONArray orders = new JSONArray();
			for (JSONObject order : store.list("orders"))
				if (userId.equals(order.optString("providerId")) && (state.isEmpty() || state.equals(order.optString("state"))))
					orders.put(order);
			return orders;
		});
	}

	/** A new job of the user's with the stages of its type ("cons" or "desi"), at the first. */
	static JSONObject newJob(Store store, String userId, String type, boolean isRaldabex) throws JSONException {
		JSONArray stages = new JSONArray();
		for (String name : "desi".equals(type) ? DESI_STAGES : CONS_STAGES)
			stages.put(new JSONObject().put("stageIndex", stages.length()).put("stageName", name)
					.put("stageProgress", 0).put("pics", new JSONArray()));
		return store.add("jobs", new JSONObject().put("userId", userId).put("type", type).put("isRaldabex", isRaldabex)
				.put("stageIndex", 0).put("stages", stages));
	}

	static JSONObject job(Store store, StubServer.Request req) throws Failure {
		JSONObject job = store.find("jobs", "id", req.get("jobId", ""));
		if (null == job)
			throw new Failure("项目不存在");
		return job;
	}

	static JSONObject mine(JSONObject job, String userId) throws Failure {
		if (!userId.equals(job.optString("userId")))
			throw new Failure("不是您的项目");
		return job;
	}

	static JSONObject stage(JSONObject job) throws JSONException {
		return job.getJSONArray("stages").getJSONObject(job.getInt("stageIndex"));
	}

	static int pic(JSONArray pics, StubServer.Request req) throws JSONException, Failure {
		for (int i = 0; i < pics.length(); i++)
			if (pics.getJSONObject(i).getString("id").equals(req.get("imgId", "")))
				return i;
		throw new Failure("照片不存在");
	}

	/** The job with its current stage's name, state and pictures at the top. */
	static JSONObject detail(JSONObject job) throws JSONException {
		JSONObject stage = stage(job);
		return new JSONObject(job.toString()).put("stageName", stage.get("stageName"))
				.put("stageProgress", stage.get("stageProgress")).put("pics", stage.get("pics"));
	}
}
