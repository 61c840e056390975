/*
 * Shows, creates or edits a construction quotation. onCreate picks one of three starting requests
 * from its intent extras, and each server reply comes back through the handler to handle_string,
 * which switches on the request's success code to build a model and then add or refresh a
 * fragment. Replies can chain: a tender reply may fetch the stored quotation, and a template-list
 * reply leads to a create request whose reply is handled as GET_SUCCESSFUL. The quotation, its id,
 * the type and the saved house id are static, so the fragments read them through static getters,
 * and _instance is the latest screen, which handle_string uses for every UI step.
 */
package com.raldabex.android.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.basic.DEBUG_Activity;
import com.raldabex.android.fragment.Fragment_quotation_list_cons;
import com.raldabex.android.fragment.Fragment_quotation_list_cons_view;
import com.raldabex.android.model.BidInfo;
import com.raldabex.android.model.OfferBill;
import com.raldabex.android.model.QuotaInfo;
import com.raldabex.android.model.TemplateList_shigongdui;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class Activity_quotation_list_cons extends DEBUG_Activity
{
    /**
     * Success codes are odd and each failure code is one less. handle_string has cases only for
     * the success codes, so a reply under a failure code that passes get_code matches no case and
     * changes nothing.
     */
    public static final int GET_SUCCESSFUL = 1;
    public static final int SAVE_SUCCESSFUL = 3;
    public static final int LIST_SUCCESSFUL = 5;
    public static final int CHANGE_SUCCESSFUL = 7;
    public static final int QUOTA_SUCCESSFUL = 9;
    public static final int SET_SUCCESSFUL = 11;

    public static final int GET_FAILED = 0;
    public static final int SAVE_FAILED = 2;
    public static final int LIST_FAILED = 4;
    public static final int CHANGE_FAILED = 6;
    public static final int QUOTA_FAILED = 8;
    public static final int SET_FAILED = 10;

    /**
     * The creation settings from the "json" extra, set only on the new-quotation path. The
     * template-list reply reads consType and shutteringId from it, and get_quotation sends it
     * whole as "setting".
     */
    private JSONObject _json_value;
    private TemplateList_shigongdui _list;
    private QuotaInfo _quota;
    private BidInfo _bid;

    /**
     * The screen created last. The handler and handle_string reach the activity only through this
     * field, so every reply lands on whichever screen was created most recently.
     */
    private static Activity_quotation_list_cons _instance;

    /**
     * Static, so these outlive the activity and are shared with the fragments. onCreate resets
     * _data, _type and _quotationId, but leaves _houseId as the last save set it.
     */
    private static OfferBill _data;
    private static String _quotationId; //当前报价id
    private static String _type;
    private static String _houseId; //保存返回的房间id（如有）

    public static Handler _handler;

    private Fragment_quotation_list_cons _fragment;
    private Fragment_quotation_list_cons_view _fragment_view;

    //本地方法由 fixHelper 在运行时提供实现
    static
    {
        // Registration happens before init_handler creates the handler.
        fixHelper.fixfunc(new int[]{3259, 3260, 3261, 3262, 3263, 3264, 3265});
        init_handler();
    }

    static void init_handler()
    {
        _handler = new Activity_quotation_list_cons_handler();
    }

    /**
     * Package-level bridge that gives the handler class access to the private handle_string.
     */
    static void handle_reply(int _what, String _str)
    {
        handle_string(_what, _str);
    }

    /**
     * Extras: "type" ("view", "change" or "new"), then "homeId" and "userId" for a provider's
     * response to the owner's tender, "quotationId" for a stored quotation, or "json" (consType,
     * shutteringId, the house and its rooms) for a new one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _instance = this;
        Intent _intent = getIntent();
        // Defaults to "new" when the extra is absent, so the _type.equals checks in handle_string
        // and menu_click have a value to compare.
        _type = _intent.hasExtra("type") ? _intent.getStringExtra("type") : "new";
        _quotationId = _intent.getStringExtra("quotationId");
        // Cleared so that menu_click and the fragments see no earlier screen's quotation until a
        // GET reply fills it.
        _data = null;
        setTitleFragment("报价单", "");

        // The order of the checks decides the path: homeId wins over quotationId, and quotationId
        // wins over json. Only the homeId path shows the wait dialog here.
        if (_intent.hasExtra("homeId"))
        {
            ContentValues _value = new ContentValues();
            _value.put("homeId", _intent.getStringExtra("homeId"));
            _value.put("userId", _intent.getStringExtra("userId"));
            _value.put("startPage", 0);
            show_wait();
            HttpUtil.get_quota_list(_handler, _value, QUOTA_SUCCESSFUL, QUOTA_FAILED);
        }
        else if (_quotationId != null)
        {
            // With type "view" the reply fills the read-only fragment. Any other type loads the
            // quotation into the editable one (see GET_SUCCESSFUL).
            HttpUtil.get_selfquote_cons(_handler, _quotationId, GET_SUCCESSFUL, GET_FAILED);
        }
        else
        {
            try
            {
                // A "json" extra that does not parse lands in the catch, which closes the screen
                // before any request is sent.
                _json_value = new JSONObject(_intent.getStringExtra("json"));
                // The template list comes first. Its reply checks for a default template of the
                // requested consType before any quotation is created.
                request_get_2("/shuttering/list", LIST_SUCCESSFUL);
            }
            catch (JSONException e)
            {
                Toast.makeText(this, "连接服务器失败。", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * The title bar's "分享": the quotation's address, to any app that takes text.
     */
    @Override
    public void menu_click()
    {
        // Sharing works only after a quotation has loaded in view mode. The menu entry itself is
        // added only for the creator, in GET_SUCCESSFUL.
        if (_data == null || !_type.equals("view"))
            return;
        Intent _share = new Intent(Intent.ACTION_SEND);
        _share.setType("text/plain");
        _share.putExtra(Intent.EXTRA_TEXT, getTitle() + "：" + C.HOST + "/quotation/cons?quotationId=" + _quotationId);
        startActivity(Intent.createChooser(_share, "分享"));
    }

    /**
     * The reply text must be JSON. get_code decides success, and _what then picks the branch. A
     * failing server code or unparsable text shows a toast and finishes the screen.
     */
    private static void handle_string(int _what, String _str)
    {
        handle_msg(_instance,_str);
        try
        {
            JSONObject _obj = new JSONObject(_str);
            if (get_code(_instance,_obj))
            {
                switch (_what)
                {
                    case SAVE_SUCCESSFUL:
                        if (_type.equals("change"))
                        {
                            // A "change" save returns only the quotation id, with "0" as the
                            // fallback, and the caller gets RESULT_OK.
                            _quotationId = JsonUtil.get_string(_obj,"data","0");
                            _data.set_quotationId(_quotationId);
                            _instance.setResult(Activity.RESULT_OK);
                        }
                        else 
                        {
                            // Other saves return "quotationId-houseId". For example, "57-12" sets
                            // id 57 and houseId 12, while a bare "57" splits into one element and
                            // keeps the earlier houseId. _data must already be loaded, because the
                            // id is written into it.
                            String[] temp_array = JsonUtil.get_string(_obj,"data","0-0").split("-");
                            
                            _data.set_quotationId(temp_array[0]);
                            
                            _quotationId = temp_array[0];

                            if (temp_array.length == 2)
                                _houseId=temp_array[1];
                        }
                        Toast.makeText(_instance,"保存成功",Toast.LENGTH_SHORT).show();
                        break;
                    case GET_SUCCESSFUL:
                        if (_type.equals("view"))
                        {
                            // Read-only path: the quotation id stays as it was passed in, and the
                            // share menu appears only when the logged-in user created the
                            // quotation.
                            _data = new OfferBill(_obj.getJSONObject("data"));

                            if (UserManager.is_login()
                                    && UserManager.get_user_info().get_userId().equals(_data.get_createUserId()))
                            {
                                _instance.getTitleFragment().setMenu("分享");
                            }

                            // The first reply adds the fragment. Later replies refresh the
                            // existing fragment in place and call its onResume directly.
                            if (_instance._fragment_view == null)
                            {
                                _instance._fragment_view = new Fragment_quotation_list_cons_view();
                                _instance.add_fragment(_instance,_instance._fragment_view,false);
                            }
                            else
                            {
                                _instance._fragment_view.setContent();
                                _instance._fragment_view.onResume();
                            }
                            break;
                        }

                        // Editable path, also reached by the create reply. The id is taken from
                        // the server data, which is how a new quotation gets its id.
                        _data = new OfferBill(_obj.getJSONObject("data"));
                        _quotationId = _data.get_quotationId();
                        
                        if (_instance._fragment == null)
                        {
                            _instance._fragment = new Fragment_quotation_list_cons();
                            _instance.add_fragment(_instance,_instance._fragment,false);
                        }
                        else
                        {
                            _instance._fragment.setContent();
                        }
                        break;
                    case LIST_SUCCESSFUL:
                        // consType picks the default template to look for. getInt throws if the
                        // key is missing, and the catch then closes the screen.
                        _instance._list  = new TemplateList_shigongdui(JsonUtil.get_array(_obj,"data"));
                        if (_instance._list.get_default(_instance._json_value.getInt("consType")) != null)
                        {
                            // The create request uses the shutteringId from the settings, not the
                            // default template that was just checked.
                            _instance.get_quotation(_instance._json_value.getString("shutteringId"));
                        }
                        else
                        {
                            Toast.makeText(_instance,"您还没有此类型的模板，请先去创建一个",Toast.LENGTH_SHORT).show();
                            Intent _web = new Intent(_instance,Activity_webview.class);
                            String _url = "";
                            // With no template, users of type 12, 13 or 14 are each sent to their
                            // own template-list page. Any other type returns before the page
                            // opens, and this screen stays open.
                            switch (UserManager.get_user_info().get_userType())
                            {
                                case 12:
                                    _url = "https://app.quotehub.example/shuttering/getDesiShutterList";
                                    break;
                                case 13:
                                    _url = "https://app.quotehub.example/shuttering/getConsShutterList";
                                    break;
                                case 14:
                                    _url = "https://app.quotehub.example/shuttering/getSupShutterList";
                                    break;
                                default:
                                    return;
                            }
                            // The page address is rebuilt on C.HOST so it follows the configured
                            // server.
                            _web.putExtra("url",_url.replace("https://app.quotehub.example", C.HOST));
                            _web.putExtra("have_title",true);
                            _web.putExtra("title","报价模板");
                            _instance.startActivity(_web);
                            _instance.finish();
                        }
                        break;
                    case CHANGE_SUCCESSFUL:
                        Toast.makeText(_instance,"已成功提交报价",Toast.LENGTH_LONG).show();
                        // After a successful submit this screen closes, and so does the offer
                        // screen if it still exists and is not destroyed. The offer screen reports
                        // RESULT_OK to its own caller.
                        _instance.finish();

                        if (Activity_offer_auto.get_instance() != null
                                && ! Activity_offer_auto.get_instance().isDestroyed())
                        {
                            Activity_offer_auto.get_instance().setResult(Activity.RESULT_OK);
                            Activity_offer_auto.get_instance().finish();
                        }
                        break;
                    case QUOTA_SUCCESSFUL:
                        // Only the first entry in bidRespUsers is used. An empty array throws, and
                        // the catch closes the screen.
                        _instance._bid = new BidInfo(_obj.getJSONObject("data").getJSONObject("bidInfo"));
                        _instance._quota = new QuotaInfo(_obj.getJSONObject("data").getJSONArray("bidRespUsers").getJSONObject(0));

                        _instance._quota.set_protocolId(JsonUtil.get_string(_obj.getJSONObject("data"),
                                "protocolId",""));

                        // quoteWay 1 shows the response in the view fragment at once. Any other
                        // value fetches the quotation the response names, and the reply continues
                        // in GET_SUCCESSFUL.
                        if (_instance._quota.get_quoteWay() == 1)
                        {
                            if (_instance._fragment_view == null)
                            {
                                _instance._fragment_view = new Fragment_quotation_list_cons_view();
                                _instance.add_fragment(_instance,_instance._fragment_view,false);
                            }
                            else
                            {
                                _instance._fragment_view.setContent();
                                _instance._fragment_view.onResume();
                            }
                            _instance.close_wait();
                        }
                        else
                        {
                            HttpUtil.get_selfquote_cons(_handler,_instance._quota.get_quotationId(),GET_SUCCESSFUL,GET_FAILED);
                        }
                        break;
                    case SET_SUCCESSFUL:
                        // After a setting change the caller gets RESULT_OK, and the tender reply
                        // is fetched again for the same bid and user so QUOTA_SUCCESSFUL refreshes
                        // the view. _bid and _quota must already be set by an earlier tender
                        // reply.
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
                // The server's "msg" is shown, or a generic failure text if it is missing. Either
                // way the screen closes.
                Toast.makeText(_instance,JsonUtil.get_string(_obj,"msg","连接服务器失败。"),Toast.LENGTH_SHORT).show();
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

    /**
     * The static getters serve the fragments. They return whatever the latest screen or reply
     * left, which can be null before the first reply.
     */
    public static OfferBill get_data()
    {
        return _data;
    }
    
    public static String get_type()
    {
        return _type;
    }
    
    public static String get_quotationId()
    {
        return _quotationId;
    }
    
    public static String get_houseId()
    {
        return _houseId;
    }
    
    public static Activity_quotation_list_cons get_instance()
    {
        return _instance;
    }
    
    public JSONObject get_json_value()
    {
        return _json_value;
    }
    
    public TemplateList_shigongdui get_list()
    {
        return _list;
    }
    
    public QuotaInfo get_quota()
    {
        return _quota;
    }
    
    public BidInfo get_bid()
    {
        return _bid;
    }
    
    /**
     * A new quotation from the template and the house in _json_value; the reply comes back as
     * GET_SUCCESSFUL.
     */
    public void get_quotation(String shutteringId)
    {
        // shutteringId chooses the template, and "setting" carries the whole creation JSON as
        // text.
        HashMap<String, String> _params = new HashMap<String, String>();
        _params.put("shutteringId", shutteringId);
        _params.put("setting", _json_value.toString());
        request_post_2("/quotation/cons/create", GET_SUCCESSFUL, _params);
    }
}
