// Part of the backend's replacement (see StubServer): the endpoints, each doing its work on the store.
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Store;

class Endpoints {

	static void register(StubServer server) {
		Store store = server.store;
		HomeEndpoints.register(server);
		OwnerEndpoints.register(server);
		QuotationEndpoints.register(server);
		SupEndpoints.register(server);
		WalletEndpoints.register(server);
		JobEndpoints.register(server);
		ChatEndpoints.register(server);

		MainEndpoints.register(server);

		CommentEndpoints.register(server);
		CommunityEndpoints.register(server);
		server.route("GET /upload/", req -> {
			JSONObject upload = store.find("uploads", "id", req.tail);
			if (null == upload)
				throw new Failure("图片不存在");
			return new StubServer.Raw("image/jpeg", Base64.getDecoder().decode(upload.getString("data")));
		});
	}

	/** Keeps an uploaded picture (served by GET /upload/{id}); its full address. */
	static String upload(Store store, byte[] data) throws JSONException {
		return store.host + "/upload/" + store.add("uploads", new JSONObject().put("data", Base64.getEncoder().encodeToString(data))).getString("id");
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** The records whose key is value (a missing key reads "false"). */
	static List<JSONObject> with(List<JSONObject> records, String key, String value) {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject record : records)
			if (value.equals(record.optString(key, "false")))
				result.add(record);
		return result;
	}

	static List<JSONObject> mine(List<JSONObject> records, String userId) {
		return with(records, "userId", userId);
	}
}
