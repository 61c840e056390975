/*
 * Shows a design quotation read-only: either a designer's response to an owner's tender, or a
 * stored quotation. onCreate sends one request, and replies come through the handler to
 * handle_string. A tender reply builds BidInfo and QuotaInfo, then either shows them at once or
 * fetches the quotation; a quotation reply builds QuotationInfo_desi. Both paths add or refresh
 * the single view fragment. Unlike the construction screen, the models and the type are instance
 * fields, read through getters on the static _instance.
 */
package com.raldabex.android.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_quotation_list_desi_view;
import com.raldabex.android.model.BidInfo;
import com.raldabex.android.model.QuotaInfo;
import com.raldabex.android.model.QuotationInfo_desi;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_quotation_list_desi extends DEBUG_Activity
{
    /**
     * These codes differ from the construction screen's. Only the success codes have cases in
     * handle_string, so a failure code that passes get_code changes nothing.
     */
    public static final int QUOTA_SUCCESSFUL = 1;
    public static final int GET_SUCCESSFUL = 3;
    public static final int SET_SUCCESSFUL = 11;

    public static final int QUOTA_FAILED = 0;
    public static final int GET_FAILED = 2;
    public static final int SET_FAILED = 10;

    public static Handler _handler;

    private Fragment_quotation_list_desi_view _fragment;

    /**
     * The screen created last. Replies are applied to it through the handler.
     */
    private static Activity_quotation_list_desi _instance;

    private QuotationInfo_desi _data;
    private String _type;
    private BidInfo _bid;
    private QuotaInfo _quota;

    //本地方法由 fixHelper 在运行时提供实现
    static
    {
        fixHelper.fixfunc(new int[]{2927, 2928, 2929, 2930, 2931});
        init_handler();
    }

    static void init_handler()
    {
        _handler = new Activity_quotation_list_desi_handler();
    }

    static void handle_reply(int _what, String _str)
    {
        handle_string(_what, _str);
    }

    /**
     * Extras: "type" ("view"), then "homeId" and "userId" for a designer's response to the owner's
     * tender, or "quotationId" for the quotation itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _instance = this;
        // Defaults to "view". GET_SUCCESSFUL builds the quotation only when the type is "view", so
        // any other type leaves that reply unused.
        _type = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "view";
        setTitleFragment("设计报价", "");

        // homeId takes precedence over quotationId. Only the tender path shows the wait dialog
        // here.
        if (getIntent().hasExtra("homeId"))
        {
            ContentValues _value = new ContentValues();
            _value.put("homeId", getIntent().getStringExtra("homeId"));
            _value.put("userId", getIntent().getStringExtra("userId"));
            _value.put("startPage", 0);
            show_wait();
            HttpUtil.get_quota_list(_handler, _value, QUOTA_SUCCESSFUL, QUOTA_FAILED);
        }
        else
        {
            HttpUtil.get_selfquote_desi(_handler, getIntent().getStringExtra("quotationId"), GET_SUCCESSFUL, GET_FAILED);
        }
    }

    /**
     * get_code decides success. A failing server code shows the server's "msg" or a generic text,
     * and unparsable text shows the generic text; both finish the screen.
     */
    private static void handle_string(int _what,String _str)
    {
        handle_msg(_instance,_str);
        try
        {
            JSONObject _obj = new JSONObject(_str);
            if (get_code(_instance,_obj))
            {
                switch (_what)
                {
                    case QUOTA_SUCCESSFUL:
                        _instance._bid = new BidInfo(_obj.getJSONObject("data").getJSONObject("bidInfo"));
                        // Only the first entry in bidRespUsers is used, and an empty array throws
                        // into the catch. protocolId falls back to an empty string when absent.
                        _instance._quota = new QuotaInfo(_obj.getJSONObject("data").getJSONArray("bidRespUsers").getJSONObject(0));
                        _instance._quota.set_protocolId(JsonUtil.get_string(_obj.getJSONObject("data"), "protocolId", ""));

                        // quoteWay 1 shows the tender response at once. Any other value fetches
                        // the quotation the response names, and the reply arrives as
                        // GET_SUCCESSFUL.
                        if (_instance._quota.get_quoteWay() == 1)
                        {
                            if (_instance._fragment == null)
                            {
                                _instance._fragment = new Fragment_quotation_list_desi_view();
                                _instance.add_fragment(_instance,_instance._fragment,false);
                            }
                            else
                            {
                                _instance._fragment.setContent();
                                _instance._fragment.onResume();
                            }
                            _instance.close_wait();
                        }
                        else
                        {
                            HttpUtil.get_selfquote_desi(_handler,_instance._quota.get_quotationId(),GET_SUCCESSFUL,GET_FAILED);
                        }
                        break;
                    case GET_SUCCESSFUL:
                        if (_instance._type.equals("view"))
                        {
                            // The model comes from data.desiQuotationHouseType. If either key is
                            // missing, the call throws and the screen closes.
                            _instance._data = new QuotationInfo_desi(_obj.getJSONObject("data").getJSONObject("desiQuotationHouseType"));

                            // One fragment serves both paths: it is created on the first reply and
                            // refreshed, with a direct onResume, on later ones.
                            if (_instance._fragment == null)
                            {
                                _instance._fragment = new Fragment_quotation_list_desi_view();
                                _instance.add_fragment(_instance,_instance._fragment,false);
                            }
                            else
                            {
                                _instance._fragment.setContent();
                                _instance._fragment.onResume();
                            }
                        }
                        break;
                    case SET_SUCCESSFUL:
                        // The caller gets RESULT_OK, then the tender reply is fetched again for
                        // the stored bid and user so QUOTA_SUCCESSFUL refreshes the view. A tender
                        // reply must already have set _bid and _quota.
                        _instance.setResult(Activity.RESULT_OK);

                        ContentValues _value = new ContentValues();
                        _value.put("homeId",_instance._bid.get_id());
                        _value.put("userId",_instance._quota.get_userId());
                        _value.put("startPage",0);
                        _instance.show_wait();

                        HttpUtil.get_quota_list(_handler,_value,QUOTA_SUCCESSFUL,QUOTA_FAILED);
                        break;
                }
            }
            else
            {
                Toast.makeText(_instance,JsonUtil.get_string(_obj,
                        "msg","连接服务器失败。"),Toast.LENGTH_SHORT).show();
                _instance.finish();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(_instance,"连接服务器失败。",Toast.LENGTH_SHORT).show();
            _instance.finish();
        }
    }

    public QuotaInfo get_quota()
    {
        return _quota;
    }

    public BidInfo get_bid()
    {
        return _bid;
    }

    public String get_type()
    {
        return _type;
    }

    public QuotationInfo_desi get_data()
    {
        return _data;
    }

    public static Activity_quotation_list_desi get_instance()
    {
        return _instance;
    }
}
