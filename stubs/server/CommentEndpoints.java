// Part of the backend's replacement (see StubServer): reviews of providers by stage, with scores, replies and pictures.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Store;

class CommentEndpoints {
	/** The keys of the comment lists and the commentType each holds ("0": every type). */
	private static final String[][] TYPES = {{"allTypeComment", "0"}, {"goodTypeComment", "3"}, {"mediumTypeComment", "2"}, {"badTypeComment", "1"}};
	private static final String[] ROLES = {"业主", "设计师", "施工队", "监理"};

	static void register(StubServer server) {
		Store store = server.store;

		server.route("GET /comment/details", req -> {
			List<JSONObject> mine = new ArrayList<>();
			for (JSONObject comment : previews(store.list("comments")))
				if (comment.optString("providerId").equals(req.get("userId", "")))
					mine.add(0, comment);
			String type = req.get("commentType", null);
			JSONObject data = new JSONObject();
			for (String[] kind : TYPES) {
				if (null != type && !type.equals(kind[1]))
					continue;
				List<JSONObject> list = new ArrayList<>();
				for (JSONObject comment : mine)
					if ("0".equals(kind[1]) || kind[1].equals(comment.getJSONObject("commentBody").optString("commentType")))
						list.add(comment);
				data.put(kind[0], StubServer.page(list, req, "commentDetails"));
			}
			return data;
		});

		server.route("GET /comment/replies", req -> {
			JSONObject comment = new JSONObject(found(store, req.get("commentId", "")).toString());
			List<JSONObject> replies = new ArrayList<>();
			for (int i = 0; i < comment.getJSONArray("commentReplys").length(); i++)
				replies.add(comment.getJSONArray("commentReplys").getJSONObject(i));
			JSONObject page = StubServer.page(replies, req, "commentReplys");
			return comment.put("commentReplys", page.get("commentReplys")).put("pageCount", page.get("pageCount"));
		});

		server.route("POST /comment/reply", req -> {
			JSONObject user = req.user();
			JSONObject comment = found(store, req.get("commentId", ""));
			if (req.get("content", "").trim().isEmpty())
				throw new Failure("回复内容为空");
			if (!comment.getJSONObject("commentMan").optString("commentStage").equals(req.get("stageId", "")))
				throw new Failure("点评阶段不符");
			JSONObject reply = store.add("replies", new JSONObject().put("commentUserId", user.getString("id"))
					.put("commentUserShowName", user.optString("nickName")).put("commentUserHeaderIcon", user.optString("headerIcon"))
					.put("commentDateTime", Endpoints.now()).put("commentContent", req.get("content", "")));
			synchronized (store) {
				comment.getJSONArray("commentReplys").put(reply.put("commentId", reply.getString("id")));
				comment.put("commentAppendNum", comment.optInt("commentAppendNum") + 1);
			}
			return new JSONObject().put("commentId", reply.getString("id"));
		});

		server.route("GET /comment/context", req -> {
			JSONObject protocol = store.find("orders", "id", req.get("protocolId", ""));
			if (null == protocol || !req.get("jobId", protocol.optString("jobId")).equals(protocol.optString("jobId")))
				throw new Failure("订单不存在");
			JSONObject stage = pending(store, protocol);
			if (null == stage)
				throw new Failure("该订单的所有阶段都已点评");
			return new JSONObject().put("loupanName", protocol.optString("houseName")).put("loupanId", protocol.optString("houseId"))
					.put("stageId", stage.optInt("id")).put("activeComment", new JSONObject().put("data", new JSONObject()
							.put("providerType", protocol.optInt("providerType")).put("providerId", protocol.optString("providerId"))
							.put("commentStageName", stage.optString("name")).put("commentStageId", stage.optInt("id"))));
		});

		server.route("POST /comment/submit", req -> {
			JSONObject user = req.user();
			JSONObject protocol = null, stage = null;
			for (JSONObject record : store.list("orders"))
				if (record.optString("houseId").equals(req.get("houseId", "")) && record.optString("providerId").equals(req.get("providerId", "")))
					for (int i = 0; i < record.getJSONArray("stages").length(); i++)
						if (record.getJSONArray("stages").getJSONObject(i).optString("id").equals(req.get("stageId", ""))) {
							protocol = record;
							stage = record.getJSONArray("stages").getJSONObject(i);
						}
			if (null == stage)
				throw new Failure("没有这个阶段");
			if (!user.getString("id").equals(protocol.optString("ownerId")))
				throw new Failure("只有业主可以点评");
			if (null != reviewed(store, protocol.getString("id"), stage.optString("id")))
				throw new Failure("该阶段已点评");
			if (req.get("commentContent", "").trim().isEmpty())
				throw new Failure("请输入点评内容");
			double average = (grade(req, "gradeParamF") + grade(req, "gradeParamS") + grade(req, "gradeParamT")) / 3.0;
			save(store, req, user, protocol.optString("providerId"), average >= 4 ? 3 : average >= 3 ? 2 : 1, protocol.getString("id"),
					stage.optString("name"), protocol.optString("houseName"));
			JSONObject next = pending(store, protocol);
			return new JSONObject().put("nextStageName", null == next ? "" : next.optString("name")).put("nextStageId", null == next ? -1 : next.optInt("id"))
					.put("protocolId", protocol.getString("id")).put("complete", null == next);
		});

		server.route("POST /comment/grade", req -> {
			JSONObject user = req.user();
			int type = req.getInt("commentType", 0);
			if (type < 1 || type > 3)
				throw new Failure("请选择好评、中评或差评");
			grade(req, "gradeParamF");
			grade(req, "gradeParamS");
			grade(req, "gradeParamT");
			if (null != reviewed(store, req.get("protocolId", ""), req.get("stageId", "")))
				throw new Failure("该阶段已点评");
			return save(store, req, user, provider(store, req.get("providerId", "")).getString("id"), type, req.get("protocolId", ""),
					req.get("stageName", ""), req.get("houseName", ""));
		});

		server.route("POST /comment/other", req -> {
			JSONObject user = req.user();
			String userId = provider(store, req.get("userId", "")).getString("id");
			if (req.get("commentContent", "").trim().isEmpty())
				throw new Failure("请输入评价内容");
			return save(store, req, user, userId, 0, "", "", "");
		});
	}

	/** The reviews as the lists show them: each with its first three replies, the row's preview (commentAppendNum counts all). */
	static List<JSONObject> previews(List<JSONObject> reviews) throws JSONException {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject review : reviews) {
			JSONObject copy = new JSONObject(review.toString());
			for (JSONArray replies = copy.optJSONArray("commentReplys"); null != replies && replies.length() > 3; )
				replies.remove(3);
			result.add(copy);
		}
		return result;
	}

	private static JSONObject found(Store store, String commentId) throws Failure {
		JSONObject comment = store.find("comments", "id", commentId);
		if (null == comment)
			throw new Failure("点评不存在");
		return comment;
	}

	private static JSONObject provider(Store store, String userId) throws Failure {
		JSONObject user = store.find("users", "id", userId);
		if (null == user)
			throw new Failure("被评价的用户不存在");
		return user;
	}

	/** A grade of 1 to 5 from the request. */
	private static int grade(Request req, String key) throws Failure {
		int grade = req.getInt(key, 0);
		if (grade < 1 || grade > 5)
			throw new Failure("请为每一项打分（1到5分）");
		return grade;
	}

	/** The review of the protocol's stage, if there is one. */
	private static JSONObject reviewed(Store store, String protocolId, String stageId) {
		for (JSONObject comment : store.list("comments"))
			if (!protocolId.isEmpty() && protocolId.equals(comment.optString("protocolId")) && stageId.equals(comment.optString("stageId")))
				return comment;
		return null;
	}

	/** The protocol's first stage that has no review yet. */
	private static JSONObject pending(Store store, JSONObject protocol) throws Exception {
		JSONArray stages = protocol.getJSONArray("stages");
		for (int i = 0; i < stages.length(); i++)
			if (null == reviewed(store, protocol.getString("id"), stages.getJSONObject(i).optString("id")))
				return stages.getJSONObject(i);
		return null;
	}

	/** Stores the request's review of providerId (as Home_comment reads it), its pictures with it; gives {commentId}. */
	private static JSONObject save(Store store, Request req, JSONObject user, String providerId, int type, String protocolId,
			String stageName, String houseName) throws Exception {
		JSONArray pics = new JSONArray();
		for (String name : new TreeMap<>(req.files).keySet())
			pics.put(Endpoints.upload(store, req.files.get(name)));
		JSONObject body = new JSONObject().put("commentType", type).put("commentContent", req.get("commentContent", ""))
				.put("commentDateTime", Endpoints.now()).put("commentPics", pics).put("flower", req.getInt("flower", 0));
		for (String key : new String[]{"gradeParamF", "gradeParamS", "gradeParamT"})
			if (null != req.params.get(key))
				body.put(key, req.getInt(key, 0));
		int userType = user.optInt("userType", 11);
		JSONObject man = new JSONObject().put("commentUserId", user.getString("id")).put("commentUserShowName", user.optString("nickName"))
				.put("commentUserType", userType).put("commentUserHeaderIcon", user.optString("headerIcon"))
				.put("commentStage", req.get("stageId", "")).put("houseId", req.get("houseId", "")).put("houseName", houseName);
		JSONObject comment = store.add("comments", new JSONObject().put("providerId", providerId).put("protocolId", protocolId)
				.put("stageId", req.get("stageId", "")).put("commentAppendNum", 0).put("commentBody", body).put("commentMan", man)
				.put("stage", stageName).put("memRole", ROLES[Math.max(0, Math.min(3, userType - 11))]).put("commentReplys", new JSONArray()));
		comment.put("commentId", comment.getString("id"));
		return new JSONObject().put("commentId", comment.getString("id"));
	}
}
