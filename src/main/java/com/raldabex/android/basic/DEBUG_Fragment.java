package com.raldabex.android.basic;

import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DEBUG_Fragment extends Fragment {

	public interface Reply {
		void done(JSONObject reply) throws JSONException;
	}

	/**
	 * Fills the fragment's views from its host's data.
	 */
	public void setContent() {
	}

	/**
	 * A handler for HttpUtil's replies (the text in msg.obj): a success goes to reply, a failure's msg is shown.
	 */
	public Handler reply_handler(final Reply reply) {
		return new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				if (null == getActivity())
					return;
				try {
					JSONObject _obj = new JSONObject((String) msg.obj);
					if (DEBUG_Activity.get_code(getActivity(), _obj))
						reply.done(_obj);
					else
						Toast.makeText(getActivity(), JsonUtil.get_string(_obj, "msg", "连接服务器失败。"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					Toast.makeText(getActivity(), "连接服务器失败。", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
}
