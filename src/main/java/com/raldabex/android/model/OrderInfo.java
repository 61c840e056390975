/*
 * Reads one order between an owner and a provider from JSON: the house, the protocol's number,
 * time and money, both parties' names and phones, ids that link the order to its job, home, house
 * and provider, and its stages. Every field except the stages is kept as a string, including state
 * and money. Stages keep the array's order, and get_stages returns the live list.
 */
package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An order (protocol) between an owner and a provider, as the order detail screens show it.
 */
public class OrderInfo
{
	/** A stage of the work: state 0 not done, 1 done and waiting for the owner's acceptance, 2 accepted. */
	public static class Stage
	{
		/**
		 * Three labels, one for each stage state 0, 1 and 2 described above; indexing STATES with
		 * a stage's _state needs the state to lie in that range.
		 */
		public static final String[] STATES = {"未完成", "待验收", "已验收"};

		public final int _id;
		public final String _name;
		public final int _state;

		/**
		 * Package-private, so stages are built only by code in this package, such as OrderInfo's
		 * constructor. All three fields are final, so a stage does not change after parsing.
		 */
		Stage(JSONObject json)
		{
			_id = JsonUtil.get_int(json, "id", 0);
			_name = JsonUtil.get_string(json, "name", "");
			_state = JsonUtil.get_int(json, "state", 0);
		}
	}

	private String _jobId;
	private String _homeId;
	private String _houseId;
	private String _providerId;
	private ArrayList<Stage> _stages = new ArrayList<Stage>();
	private String _id;
	private String _houseName;
	private String _houseInfo;
	private String _protocolSn;
	private String _protocolTime;
	private String _protocolMoney;
	private String _providerName;
	private String _providerAgreement;
	private String _providerPhone;
	private String _providerOffer;
	private String _providerType;
	private String _ownerName;
	private String _ownerPhone;
	/**
	 * The order's own state is a string, unlike the stages' int states, so compare it as text.
	 */
	private String _state;

	public OrderInfo(JSONObject json)
	{
		_id = JsonUtil.get_string(json, "id", "");
		_houseName = JsonUtil.get_string(json, "houseName", "");
		_houseInfo = JsonUtil.get_string(json, "houseInfo", "");
		_protocolSn = JsonUtil.get_string(json, "protocolSn", "");
		_protocolTime = JsonUtil.get_string(json, "protocolTime", "");
		_protocolMoney = JsonUtil.get_string(json, "protocolMoney", "");
		_providerName = JsonUtil.get_string(json, "providerName", "");
		_providerAgreement = JsonUtil.get_string(json, "providerAgreement", "");
		_providerPhone = JsonUtil.get_string(json, "providerPhone", "");
		_providerOffer = JsonUtil.get_string(json, "providerOffer", "");
		_providerType = JsonUtil.get_string(json, "providerType", "");
		_ownerName = JsonUtil.get_string(json, "ownerName", "");
		_ownerPhone = JsonUtil.get_string(json, "ownerPhone", "");
		_jobId = JsonUtil.get_string(json, "jobId", "");
		_homeId = JsonUtil.get_string(json, "homeId", "");
		_houseId = JsonUtil.get_string(json, "houseId", "");
		_providerId = JsonUtil.get_string(json, "providerId", "");
		_state = JsonUtil.get_string(json, "state", "");
		JSONArray _array = JsonUtil.get_array(json, "stages");
		for (int i = 0; i < _array.length(); i++)
			_stages.add(new Stage(_array.optJSONObject(i)));
	}

	public String get_id()
	{
		return _id;
	}

	public String get_jobId()
	{
		return _jobId;
	}

	public String get_homeId()
	{
		return _homeId;
	}

	public String get_houseId()
	{
		return _houseId;
	}

	public String get_providerId()
	{
		return _providerId;
	}

	public ArrayList<Stage> get_stages()
	{
		return _stages;
	}

	public String get_houseInfo()
	{
		return _houseInfo;
	}

	public String get_protocolSn()
	{
		return _protocolSn;
	}

	public String get_providerAgreement()
	{
		return _providerAgreement;
	}

	public String get_providerPhone()
	{
		return _providerPhone;
	}

	public String get_providerOffer()
	{
		return _providerOffer;
	}

	/** "13" a construction team, "12" a designer (the provider's userType). */
	public String get_providerType()
	{
		return _providerType;
	}

	public String get_houseName()
	{
		return _houseName;
	}

	public String get_protocolTime()
	{
		return _protocolTime;
	}

	public String get_protocolMoney()
	{
		return _protocolMoney;
	}

	public String get_providerName()
	{
		return _providerName;
	}

	public String get_ownerName()
	{
		return _ownerName;
	}

	public String get_ownerPhone()
	{
		return _ownerPhone;
	}

	public String get_state()
	{
		return _state;
	}
}
