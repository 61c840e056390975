/*
 * Feeds an ExpandableListView from one CommunityComment: the groups are the entries of its
 * get_cont_reply() list, and a group's children are that entry's get_reply_list(). Group and child
 * rows inflate the same layout and are filled the same way. They differ in where the text comes
 * from and in the child index put into their click tags, which is -1 for groups. In every row, the
 * like counter and the hint text each carry a Common.ActionTag holding the row's positions and
 * either ACTION_LIKE or ACTION_COMMENT. All taps go to the single listener passed in, which tells
 * the action and the row apart only from that tag. Every count and lookup goes back through the
 * stored comment, so nothing is cached between calls.
 */
package com.raldabex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.loopj.android.image.SmartImageView;
import com.raldabex.android.R;
import com.raldabex.android.model.CommunityComment;
import com.raldabex.android.model.CommunityCommentReply;
import com.raldabex.android.utils.Common;

public class Adapter_community_topic_reply extends BaseExpandableListAdapter {

	/**
	 * 回复点击
	 */
	public static final String ACTION_COMMENT = "huifu";
	/**
	 * 点赞点击
	 */
	public static final String ACTION_LIKE = "dianzan";

	public Adapter_community_topic_reply(Context context, CommunityComment data,
			View.OnClickListener listener) {
		// The three arguments are stored as given. The comment and its get_cont_reply() list must
		// be non-null before the view first asks for counts, because no method here checks for
		// null.
		_context = context;
		_data = data;
		_listener = listener;
	}

	private Context _context;
	private CommunityComment _data;
	private View.OnClickListener _listener;

	static {
		fixHelper.fixfunc(new int[]{1657, 1658, 1659, 1660, 1661, 1662, 1663, 1664, 1665, 1666, 1667, 1668});
	}

	/**
	 * Indexes into the reply list of the top-level comment at groupPosition. Out-of-range
	 * positions throw from the list access, so the positions must come from the view's current
	 * counts.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return _data.get_cont_reply().get(groupPosition).get_reply_list().get(childPosition);
	}

	/**
	 * Ids are just positions, which matches hasStableIds() returning false: after the data
	 * changes, the same id can name a different reply.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder holder;
		// A new row inflates the layout and looks up its six views once, caching them in a
		// ChildHolder stored as the view's tag. A recycled row reads that holder back and skips
		// the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_comunity_zhuanti_expend,
					null);
			holder = new ChildHolder();
			holder._header = (SmartImageView) convertView.findViewById(R.id.sub_header);
			holder._textview_info = (TextView) convertView.findViewById(R.id.sub_info);
			holder._textview_like = (TextView) convertView.findViewById(R.id.sub_like);
			holder._textview_name = (TextView) convertView.findViewById(R.id.sub_name);
			holder._textview_type = (TextView) convertView.findViewById(R.id.sub_type);
			holder._textview_hint = (TextView) convertView.findViewById(R.id.sub_hint);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		// Every field is rewritten on each bind, so a recycled view keeps nothing from the reply
		// it showed before.
		final CommunityCommentReply item = (CommunityCommentReply) getChild(groupPosition, childPosition);
		holder._header.setImageUrl(item.get_photo());
		holder._textview_info.setText(item.get_cont_reply2reply());
		holder._textview_like.setText(item.get_zan_num());
		holder._textview_name.setText(item.get_mem_usnm());
		holder._textview_type.setText(Common.dateChange(item.get_cont_time(), true, false));
		
		//点赞和回复
		holder._textview_hint.setTag(new Common.ActionTag(groupPosition, childPosition, ACTION_COMMENT, ""));
		holder._textview_hint.setOnClickListener(_listener);
		
		// Tag and listener are set again on every bind, so a recycled view reports its new
		// positions rather than those of the row it last showed.
		holder._textview_like.setTag(new Common.ActionTag(groupPosition, childPosition, ACTION_LIKE, ""));
		holder._textview_like.setOnClickListener(_listener);
		return convertView;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Child rows are not selectable, so taps on them act only through the hint and like views' own
	 * click listeners.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _data.get_cont_reply().get(groupPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads the size live from the group's reply list. A group with an empty list is shown
		// with no children.
		return _data.get_cont_reply().get(groupPosition).get_reply_list().size();
	}

	@Override
	public int getGroupCount() {
		return _data.get_cont_reply().size();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup viewGroup) {
		GroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.adapter_comunity_zhuanti_expend,
					null);
			holder = new GroupHolder();
			holder._header = (SmartImageView) convertView.findViewById(R.id.sub_header);
			holder._textview_info = (TextView) convertView.findViewById(R.id.sub_info);
			holder._textview_like = (TextView) convertView.findViewById(R.id.sub_like);
			holder._textview_name = (TextView) convertView.findViewById(R.id.sub_name);
			holder._textview_type = (TextView) convertView.findViewById(R.id.sub_type);
			holder._textview_hint = (TextView) convertView.findViewById(R.id.sub_hint);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		final CommunityComment item = (CommunityComment) getGroup(groupPosition);
		holder._header.setImageUrl(item.get_photo());
		holder._textview_info.setText(item.get_content());
		holder._textview_like.setText(item.get_zan_num());
		holder._textview_name.setText(item.get_mem_usnm());
		holder._textview_type.setText(Common.dateChange(item.get_cont_time(), true, false));

		// Groups use -1 as the child index. This lets the listener tell a top-level comment apart
		// from a reply that has the same group position.
		holder._textview_hint.setTag(new Common.ActionTag(groupPosition, -1, ACTION_COMMENT, ""));
		holder._textview_hint.setOnClickListener(_listener);
		
		//点赞和回复
		holder._textview_like.setTag(new Common.ActionTag(groupPosition, -1, ACTION_LIKE, ""));
		holder._textview_like.setOnClickListener(_listener);
		
		
		return convertView;
	}

	/**
	 * Holds the same fields as ChildHolder. Group rows store this type in their tag, and
	 * getGroupView casts the tag back to it.
	 */
	private static class GroupHolder {
		public SmartImageView _header;
		public TextView _textview_info, _textview_like, _textview_name, _textview_type, _textview_hint;

	}

	private static class ChildHolder {
		public SmartImageView _header;
		public TextView _textview_info, _textview_like, _textview_name, _textview_type, _textview_hint;
	}
	/**
	 * 获取二级评论
	 * @param groupPosition	一级位置
	 * @param childPosition 二级位置
	 * @return
	 */
	public CommunityCommentReply get_child(int groupPosition, int childPosition){
		// Typed form of getChild, with the same lookup and the same out-of-range behaviour, so
		// code handling an ActionTag's positions needs no cast.
		return _data.get_cont_reply().get(groupPosition).get_reply_list().get(childPosition);
	}
	/**
	 * 获取一级评论
	 * @param groupPosition	位置
	 * @return
	 */
	public CommunityComment get_group(int groupPosition){
		// Typed form of getGroup. It indexes get_cont_reply() directly, just as getGroup does.
		return _data.get_cont_reply().get(groupPosition);
	}
}
