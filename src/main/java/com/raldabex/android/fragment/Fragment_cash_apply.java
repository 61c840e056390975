/*
 * Shows a cash-withdrawal form. On creation it asks the wallet endpoint for the balance and puts
 * it in the amount field's hint; the commit button posts the typed amount to the apply endpoint.
 * Both requests go through Activity_my_wallet.wallet_request, and its Reply.done receives the
 * response JSON. A reply to the apply request shows the bank card from the response and pops this
 * fragment off the back stack. A RESULT_OK return for REQUEST_CARD reloads the balance.
 */
package com.raldabex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.R;
import com.raldabex.android.activity.Activity_my_wallet;
import com.raldabex.android.basic.DEBUG_Fragment;
import com.raldabex.android.utils.C;

import java.util.HashMap;

import org.json.JSONObject;

public class Fragment_cash_apply extends DEBUG_Fragment implements View.OnClickListener
{
	/*--------------------------------------关键值--------------------------------------*/
	public static final int REQUEST_CARD = 0;

	/*--------------------------------------指针--------------------------------------*/
	//基础
	private int _index = 0;
	//实例化
	private LinearLayout _body;
	private EditText _number;
	private Button _button_commit;

	//注册本地方法实现
	static
	{
		fixHelper.fixfunc(new int[]{214, 215, 216, 217});
	}

	/*--------------------------------------生命周期--------------------------------------*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a RESULT_OK return from a REQUEST_CARD launch reloads the balance hint; any other
		// request code, or a cancel, leaves the form as it is.
		if (REQUEST_CARD == requestCode && Activity.RESULT_OK == resultCode) setContent();
	}

	/*--------------------------------------写入UI--------------------------------------*/
	@Override
	public void setContent()
	{
		Activity_my_wallet.wallet_request(this, "GET", C.URL_getWalletInfo, null, new Reply()
		{
			public void done(JSONObject data)
			{
				// The balance goes into the hint, not the text, so the field stays empty and what
				// onClick reads is only what the user typed.
				_number.setHint("可提现余额" + Activity_my_wallet.money(data, "balance"));
			}
		});
	}

	/*--------------------------------------基础功能--------------------------------------*/
	//入口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_body = (LinearLayout) inflater.inflate(R.layout.fragment_cash_apply, container, false);
		_number = (EditText) _body.findViewById(R.id.cash_number);
		_button_commit = (Button) _body.findViewById(R.id.cash_commit);
		_button_commit.setOnClickListener(this);
		// setContent writes to _number, so it can only run after the views are found.
		setContent();
		return _body;
	}
	//修改
	@Override
	public void onClick(View view)
	{
		String _money = _number.getText().toString().trim();
		// Only an empty or all-blank entry is rejected here; any other text, numeric or not, is
		// sent as typed.
		if (_money.isEmpty())
		{
			Toast.makeText(getActivity(), "请输入提现金额", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> _params = new HashMap<String, String>();
		_params.put("money", _money);
		// The server checks the amount against the balance; back in the wallet, its figures load anew.
		Activity_my_wallet.wallet_request(this, "POST", C.URL_applyCash, _params, new Reply()
		{
			public void done(JSONObject data)
			{
				Toast.makeText(getActivity(), "已申请提现到" + data.optString("bankCard"), Toast.LENGTH_SHORT).show();
				// The pop happens inside done, so the form stays open until the reply arrives.
				getFragmentManager().popBackStack();
			}
		});
	}
}
