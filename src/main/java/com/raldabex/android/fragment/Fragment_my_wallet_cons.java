/*
 * Shows wallet totals fetched with Activity_my_wallet.wallet_request, whose Reply callback writes
 * five labels. The frozen item opens the guarantee list for a result, and an OK result reloads the
 * totals. The money item opens the cash list, and the commit button opens a withdraw dialog whose
 * confirm button replaces the screen with Fragment_cash_apply.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.raldabex.android.activity.Activity_guarantee_list;
import com.raldabex.android.activity.Activity_my_wallet;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

public class Fragment_my_wallet_cons extends DEBUG_Fragment implements
		OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{2242, 2243, 2244, 2245});
	}

	private TextView _text_total;
	private TextView _text_money, _text_cash, _text_bank, _text_frozen;
	private Button _button_commit;

	private LinearLayout _item_frozen, _item_money, _body;

	/**
	 * Checked in onActivityResult, so only returns from the guarantee list reload the wallet.
	 */
	private static final int REQUEST_GUARANTEE = 0;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_my_wallet_cons, container, false);
		_text_total = (TextView) _body.findViewById(R.id.wallet_total);
		_text_money = (TextView) _body.findViewById(R.id.wallet_money);
		_text_cash = (TextView) _body.findViewById(R.id.wallet_cash);
		_text_bank = (TextView) _body.findViewById(R.id.wallet_bank);
		_text_frozen = (TextView) _body.findViewById(R.id.wallet_frozen);
		_item_money = (LinearLayout) _body.findViewById(R.id.wallet_item_money);
		_item_frozen = (LinearLayout) _body.findViewById(R.id.wallet_item_frozen);
		_button_commit = (Button) _body.findViewById(R.id.wallet_commit);
		_item_money.setOnClickListener(this);
		_item_frozen.setOnClickListener(this);
		_button_commit.setOnClickListener(this);
		setContent();
		return _body;
	}

	@Override
	public void onClick(View v) {
		// Only three views use this listener, so the final else is the commit button.
		if (v == _item_frozen)
			startActivityForResult(new Intent(getActivity(), Activity_guarantee_list.class), REQUEST_GUARANTEE);
		else if (v == _item_money)
			startActivity(new Intent(getActivity(), Activity_cash_list.class));
		else
			new AlertDialog.Builder(getActivity()).setTitle("申请提现")
					.setMessage(_text_frozen.getText() + "，冻结中不能提现。\n" + _text_money.getText())
					.setPositiveButton("去提现", new Fragment_my_wallet_cons_cash_listener(this)).setNegativeButton("取消", null).show();
	}

	@Override
	public void setContent() {
		// The labels are written only when done is called with the reply data; until then they
		// keep their layout text.
		Activity_my_wallet.wallet_request(this, "GET", C.URL_getWalletInfo, null, new Reply() {
			public void done(JSONObject data) {
				_text_total.setText("总额：" + Activity_my_wallet.money(data, "total"));
				_text_money.setText("可提现余额：" + Activity_my_wallet.money(data, "balance"));
				_text_cash.setText("已提现：" + Activity_my_wallet.money(data, "cash"));
				// Shows 未绑定 when the reply has no bankCard value.
				_text_bank.setText("银行卡：" + JsonUtil.get_string(data, "bankCard", "未绑定"));
				_text_frozen.setText("保证金：" + Activity_my_wallet.money(data, "frozen"));
			}
		});
	}

	/**
	 * A pay or withdraw in the guarantee list changes the frozen deposit.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (REQUEST_GUARANTEE == requestCode && Activity.RESULT_OK == resultCode)
			setContent();
	}
}
