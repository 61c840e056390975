// Part of the backend's replacement (see StubServer): the endpoints, each doing its work on the store.
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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
		ChatEndpoints.register(server);

		MainEndpoints.register(server);

		CommentEndpoints.register(server);
		CommunityEndpoints.register(server);
	}

	/** The records whose userId is the given one. */
	static List<JSONObject> mine(List<JSONObject> records, String userId) {
		List<JSONObject> result = new ArrayList<>();
		for (JSONObject record : records)
			if (userId.equals(record.optString("userId")))
				result.add(record);
		return result;
	}
}
