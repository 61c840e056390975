package com.raldabex.android.widget;

import android.content.ContentValues;
import android.text.TextUtils;

import com.raldabex.android.adapter.Adapter_rooms_area;
import com.raldabex.android.model.HouseInfo;
import com.raldabex.android.model.OnChangeListener;

import java.util.ArrayList;

/**
 * The house's bars that the house edit and the tender's first step share: 位置, 类型, 状态, the two areas, 户型 and
 * under it one area a room.
 */
public class HouseForm {

	/**
	 * Titles and choices; a change of 户型 calls listener.onChange("rooms", the counts). Gives the rooms' adapter.
	 */
	public static Adapter_rooms_area init(Widget_listview list, EditBar_choice_text location, EditBar_choice_text type,
			EditBar_choice_text state, EditBar_edit_double areas, EditBar_edit_double usearea, EditBar_house house,
			OnChangeListener listener) {
		location.setTitle("房屋位置");
		type.setTitle("房屋类型");
		state.setTitle("房屋状态");
		areas.setTitle("建筑面积");
		usearea.setTitle("使用面积");
		house.setTitle("户型");
		type.setChoices(HouseInfo.TYPES);
		state.setChoices(HouseInfo.STATES);
		Adapter_rooms_area rooms = new Adapter_rooms_area(list.getContext(), new ArrayList<String>(), new ArrayList<String>());
		list.setAdapter(rooms);
		house.setOnChangetListener("rooms", listener);
		return rooms;
	}

	public static void show(HouseInfo data, EditBar_choice_text location, EditBar_choice_text type, EditBar_choice_text state,
			EditBar_edit_double areas, EditBar_edit_double usearea, EditBar_house house, Adapter_rooms_area rooms) {
		location.setText(data.get_location());
		type.setText(data.get_type());
		state.setText(data.get_state());
		areas.setValue(data.get_area().isEmpty() ? 0 : Double.parseDouble(data.get_area()));
		usearea.setValue(data.get_usearea().isEmpty() ? 0 : Double.parseDouble(data.get_usearea()));
		house.setNums(data.get_house());
		rooms.set_rooms(house.getRooms(), data.get_roomAreas());
	}

	/**
	 * The fields as the server takes them.
	 */
	public static ContentValues values(EditBar_choice_text location, EditBar_choice_text type, EditBar_choice_text state,
			EditBar_edit_double areas, EditBar_edit_double usearea, EditBar_house house, Adapter_rooms_area rooms) {
		ContentValues values = new ContentValues();
		values.put("location", location.getText());
		values.put("type", type.getText());
		values.put("state", state.getText());
		values.put("area", String.valueOf(areas.getValue()));
		values.put("usearea", String.valueOf(usearea.getValue()));
		values.put("house", house.getValue());
		values.put("roomAreas", TextUtils.join(",", rooms.get_areas()));
		return values;
	}
}
