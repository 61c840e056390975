// Part of the backend's replacement (see StubServer): supervisors' job reports and the providers' profile.
package server;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Store;

/**
 * A job report: {userId (the supervisor), houseId (an owner's), address, photo, itemList: [process]}; a process:
 * {processId, title, steplist: [step]}; a step: {stepId, stepname, checkPoints: [{key, type, title,
 * options, value}], pics, done}.
 */
class SupEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		server.route("GET /sup/getJobList", req -> {
			JSONArray jobs = new JSONArray();
			for (JSONObject report : Endpoints.mine(store.list("jobReports"), req.user().getString("id")))
				jobs.put(new JSONObject().put("jobReportId", report.getInt("id"))
						.put("address", report.optString("address")).put("photo", report.optString("photo")));
			return jobs;
		});

		server.route("GET /sup/getJobReport", req -> {
			JSONArray processes = report(store, req).getJSONArray("itemList");
			JSONArray items = new JSONArray();
			for (int i = 0; i < processes.length(); i++) {
				JSONObject process = processes.getJSONObject(i);
				JSONArray steps = process.getJSONArray("steplist");
				int done = 0;
				for (int j = 0; j < steps.length(); j++)
					done += steps.getJSONObject(j).optBoolean("done") ? 1 : 0;
				items.put(new JSONObject().put("processId", process.getInt("processId")).put("title", process.getString("title"))
						.put("proby", "已完成 " + done + "/" + steps.length()));
			}
			return new JSONObject().put("jobReportId", req.getInt("jobReportId", 0)).put("itemList", items);
		});

		server.route("GET /sup/getJobReportProcess", req -> {
			JSONObject process = process(store, req);
			JSONArray steps = process.getJSONArray("steplist");
			JSONArray items = new JSONArray();
			for (int i = 0; i < steps.length(); i++) {
				JSONObject step = steps.getJSONObject(i);
				items.put(new JSONObject().put("stepId", step.getInt("stepId")).put("stepname", step.getString("stepname"))
						.put("propose", step.optBoolean("done") ? "已提交" : "未提交"));
			}
			return new JSONObject().put("title", process.getString("title")).put("steplist", items);
		});

		server.route("GET /sup/getJobReportStep", req -> {
			JSONObject step = step(store, req);
			return new JSONObject().put("stepname", step.getString("stepname"))
					.put("checkPoints", step.getJSONArray("checkPoints")).put("pics", step.optJSONArray("pics"));
		});

		server.route("POST /sup/commitJobReport", req -> {
			JSONObject step = step(store, req);
			JSONArray points = step.getJSONArray("checkPoints");
			for (int i = 0; i < points.length(); i++) {
				JSONObject point = points.getJSONObject(i);
				if (!"normal".equals(point.optString("type")) && req.get(point.getString("key"), "").isEmpty())
					throw new Failure("请填写" + point.getString("title"));
			}
			for (int i = 0; i < points.length(); i++) {
				JSONObject point = points.getJSONObject(i);
				if (!"normal".equals(point.optString("type")))
					point.put("value", req.get(point.getString("key"), ""));
			}
			JSONArray pics = step.has("pics") ? step.getJSONArray("pics") : new JSONArray();
			for (Map.Entry<String, byte[]> file : new TreeMap<>(req.files).entrySet())
				if (file.getKey().startsWith("pic"))
					pics.put(Endpoints.upload(store, file.getValue()));
			step.put("pics", pics).put("done", true);
			return new JSONObject().put("stepId", step.getInt("stepId")).put("pics", pics.length());
		});

		server.route("POST /user/setInfo", req -> {
			JSONObject user = req.user();
			for (String key : new String[]{"career", "jianjie", "serviceRegion", "workDate"})
				user.put(key, req.get(key, user.optString(key)));
			user.put("qualification", pictures(store, req, "qualification"));
			user.put("otherAuthPics", pictures(store, req, "otherAuthPics"));
			JSONObject info = new JSONObject(user.toString());
			info.remove("password");
			return info;
		});
	}

	/** The report jobReportId: the caller's, or to read, one on the caller's house. */
	static JSONObject report(Store store, Request req) throws Exception {
		JSONObject report = store.find("jobReports", "id", req.get("jobReportId", ""));
		JSONObject house = null == report ? null : store.find("houses", "id", report.optString("houseId"));
		String me = req.user().getString("id");
		if (null == report || !(me.equals(report.optString("userId"))
				|| "GET".equals(req.method) && null != house && me.equals(house.optString("userId"))))
			throw new Failure("没有该监理报告");
		return report;
	}

	static JSONObject process(Store store, Request req) throws Exception {
		return child(report(store, req).getJSONArray("itemList"), "processId", req.get("processId", ""), "工序");
	}

	static JSONObject step(Store store, Request req) throws Exception {
		return child(process(store, req).getJSONArray("steplist"), "stepId", req.get("stepId", ""), "步骤");
	}

	static JSONObject child(JSONArray items, String key, String id, String what) throws Exception {
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).optString(key).equals(id))
				return items.getJSONObject(i);
		throw new Failure("没有该" + what);
	}

	/** key0, key1, ...: each a file sent now or the address of one kept before. */
	static JSONArray pictures(Store store, Request req, String key) throws JSONException {
		JSONArray result = new JSONArray();
		for (int i = 0; req.params.containsKey(key + i) || req.files.containsKey(key + i); i++)
			result.put(req.files.containsKey(key + i) ? Endpoints.upload(store, req.files.get(key + i)) : req.params.get(key + i));
		return result;
	}
}
