package com.raldabex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.raldabex.android.model.UserInfo;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JTToast;
import com.raldabex.android.utils.UserManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import server.ChatEndpoints;
import server.StubServer;

/**
 * The stub server for the tests, started once, and what they share: waiting and logging in. Each test starts from
 * the seed data, logged out, with the tap filter's time (Robolectric's clock starts again) forgotten, and the push
 * server address (net_ip, net_port) pointing at the stub push server.
 */
public class Stub {
	private static StubServer server;
	private static Application test;

	public static StubServer server() throws Exception {
		if (null == server) {
			server = StubServer.start(0);
			C.HOST = "http://127.0.0.1:" + server.port();
		}
		if (test != RuntimeEnvironment.getApplication()) {
			test = RuntimeEnvironment.getApplication();
			PreferenceManager.getDefaultSharedPreferences(test).edit().putString("net_ip", "127.0.0.1")
					.putInt("net_port", ChatEndpoints.push.port()).commit();
			server.store.reset();
			UserManager.set_user_info(null);
			Field tap = JTToast.class.getDeclaredField("_last_tap");
			tap.setAccessible(true);
			tap.setLong(null, -1000);
		}
		return server;
	}

	/** Runs the main looper until done, for at most ten seconds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/** Logs in as the program does: the login, then the user info into UserManager. */
	public static void login(String account) throws Exception {
		server();
		UserManager.set_user_info(null);
		Map<String, String> params = new HashMap<>();
		params.put("account", account);
		params.put("password", "123456");
		HttpUtil.request("POST", "/user/login", params, null, false);
		final Message[] reply = new Message[1];
		HttpUtil.get_userinfo(new Handler() {
			public void handleMessage(Message msg) {
				reply[0] = Message.obtain(msg);
			}
		}, 1, 0);
		await(() -> null != reply[0]);
		UserManager.set_user_info(new UserInfo(new JSONObject((String) reply[0].obj).getJSONArray("data").getJSONObject(0)));
	}
}
