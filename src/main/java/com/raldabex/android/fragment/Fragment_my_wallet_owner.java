/*
 * Shows the wallet balance, withdrawn total and bank card, fetched through
 * Activity_my_wallet.wallet_request into a Reply callback. The list text opens the cash list, and
 * the commit button replaces this screen with Fragment_cash_apply in the host DEBUG_Activity.
 */
package com.raldabex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_cash_list;
import com.raldabex.android.activity.Activity_my_wallet;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

public class Fragment_my_wallet_owner extends DEBUG_Fragment implements
		OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{3148, 3149, 3150});
	}

	private TextView _text_total, _text_list;
	private TextView _text_cash, _text_bank;
	private LinearLayout _body;
	private Button _button_commit;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_my_wallet_owner, container, false);
		_text_total = (TextView) _body.findViewById(R.id.wallet_total);
		_text_list = (TextView) _body.findViewById(R.id.wallet_list);
		_text_cash = (TextView) _body.findViewById(R.id.wallet_cash);
		_text_bank = (TextView) _body.findViewById(R.id.wallet_bank);
		_button_commit = (Button) _body.findViewById(R.id.wallet_commit);
		_text_list.setOnClickListener(this);
		_button_commit.setOnClickListener(this);
		setContent();
		return _body;
	}

	@Override
	public void onClick(View v) {
		// Only two views use this listener, so the else branch is the commit button, and it needs
		// the host to be a DEBUG_Activity.
		if (v == _text_list)
			startActivity(new Intent(getActivity(), Activity_cash_list.class));
		else
			((DEBUG_Activity) getActivity()).replace_fragment(getActivity(), new Fragment_cash_apply(), true);
	}

	public void setContent() {
		// The labels change only when done is called with the reply data.
		Activity_my_wallet.wallet_request(this, "GET", C.URL_getWalletInfo, null, new Reply() {
			public void done(JSONObject data) {
				// The label reads 账户余额 and takes the balance field, not a total field.
				_text_total.setText("账户余额：" + Activity_my_wallet.money(data, "balance"));
				_text_cash.setText("已提现：" + Activity_my_wallet.money(data, "cash"));
				// Shows 未绑定 when the reply has no bankCard value.
				_text_bank.setText("银行卡：" + JsonUtil.get_string(data, "bankCard", "未绑定"));
			}
		});
	}
}
