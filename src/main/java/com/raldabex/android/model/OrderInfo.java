package com.raldabex.android.model;

import com.raldabex.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * An order (protocol) between an owner and a provider, as the order detail screens show it.
 */
public class OrderInfo
{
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
		_state = JsonUtil.get_string(json, "state", "");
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

	public String get_id()
	{
		return _id;
	}

	public String get_houseInfo()
	{
		return _houseInfo;
	}

	public String get_protocolSn()
	{
		return _protocolSn;
	}

	public String get_providerOffer()
	{
		return _providerOffer;
	}

	public String get_providerAgreement()
	{
		return _providerAgreement;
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
