// Part of the backend's replacement (see StubServer): wallets (kind "wallets": userId, balance,
// bankCard) and withdrawals (kind "withdrawals").
package server;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import server.StubServer.Failure;
import server.StubServer.Store;

class WalletEndpoints {

	static void register(StubServer server) {
		Store store = server.store;

		server.route("GET /wallet/info", req -> {
			String me = req.user().getString("id");
			double frozen = 0, cash = 0;
			for (JSONObject guarantee : Endpoints.mine(store.list("guarantees"), me))
				if (!guarantee.optBoolean("rechargeAble") && !"已申请提取".equals(guarantee.optString("dbflag")))
					frozen += guarantee.optDouble("guaranteeMoney", 0);
			for (JSONObject withdrawal : Endpoints.mine(store.list("withdrawals"), me))
				cash += withdrawal.optDouble("money", 0);
			JSONObject wallet = wallet(store, me);
			double balance = wallet.optDouble("balance", 0);
			return new JSONObject().put("balance", balance).put("frozen", frozen).put("total", balance + frozen)
					.put("cash", cash).put("bankCard", wallet.opt("bankCard"));
		});

		server.route("GET /cash/list", req -> {
			List<JSONObject> mine = Endpoints.mine(store.list("withdrawals"), req.user().getString("id"));
			Collections.reverse(mine);
			return StubServer.page(mine, req, "withDrawalLogList");
		});

		server.route("POST /cash/apply", req -> {
			JSONObject wallet = wallet(store, req.user().getString("id"));
			double money;
			try {
				money = Double.parseDouble(req.get("money", ""));
			} catch (NumberFormatException e) {
				throw new Failure("请输入提现金额");
			}
			if (!(money > 0))
				throw new Failure("请输入提现金额");
			if (wallet.optString("bankCard").isEmpty())
				throw new Failure("请先绑定银行卡");
			if (money > wallet.optDouble("balance", 0))
				throw new Failure("提现金额超出可提现余额");
			wallet.put("balance", wallet.optDouble("balance", 0) - money);
			return store.add("withdrawals", new JSONObject().put("userId", wallet.getString("userId")).put("money", money)
					.put("bankCard", wallet.getString("bankCard")).put("state", "处理中")
					.put("date", Endpoints.now().substring(0, 16)));
		});
	}

	/** The user's wallet, empty until it has one. */
	static JSONObject wallet(Store store, String userId) throws Exception {
		JSONObject wallet = store.find("wallets", "userId", userId);
		return null != wallet ? wallet : store.add("wallets", new JSONObject().put("userId", userId).put("balance", 0));
	}
}
