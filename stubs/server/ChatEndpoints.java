// Part of the backend's replacement (see StubServer): chat messages, kept in the store and handed to the push
// server, which brings them to the receiver's clients; each is also an unread notice of the receiver's until the
// receiver opens the chat.
package server;

import com.raldabex.push.Message;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Store;

public class ChatEndpoints {
	/** The push server the chat messages go to (one a process, on a free port). */
	public static PushServer push;

	static void register(StubServer server) {
		Store store = server.store;
		try {
			if (null == push)
				push = PushServer.start(0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

		server.route("POST /chat/send", req -> {
			JSONObject me = req.user();
			String content = req.get("content", "").trim();
			if (content.isEmpty())
				throw new Failure("消息内容为空");
			if (null == store.find("users", "id", req.get("uid", "")))
				throw new Failure("用户不存在");
			JSONObject chat = store.add("chats", new JSONObject().put("senderId", me.getString("id"))
					.put("receiverId", req.get("uid", "")).put("content", content).put("sendTime", System.currentTimeMillis()));
			store.add("notices", new JSONObject().put("userId", chat.getString("receiverId")).put("senderId", chat.getString("senderId"))
					.put("senderName", me.optString("nickName")).put("content", me.optString("nickName") + "：" + content).put("read", false));
			JSONObject pushed = new JSONObject().put("chatName", me.optString("nickName")).put("chatMsg", content)
					.put("chatId", chat.getString("id")).put("sendTime", chat.getLong("sendTime"));
			push.relay(new Message(Message.TYPE_PUSH, 1, bytes(me.getString("id")), bytes(chat.getString("receiverId")),
					bytes(pushed.toString())));
			return chat;
		});

		server.route("GET /chat/list", req -> {
			String me = req.user().getString("id");
			String peer = req.get("uid", "");
			List<JSONObject> chats = new ArrayList<>();
			for (JSONObject chat : store.list("chats"))
				if (me.equals(chat.getString("senderId")) && peer.equals(chat.getString("receiverId"))
						|| peer.equals(chat.getString("senderId")) && me.equals(chat.getString("receiverId")))
					chats.add(chat);
			for (JSONObject notice : Endpoints.mine(store.list("notices"), me))
				if (peer.equals(notice.optString("senderId")))
					notice.put("read", true);
			return new JSONArray(chats);
		});
	}

	private static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}
}
