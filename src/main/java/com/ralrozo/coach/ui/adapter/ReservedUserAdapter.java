/*
 * Binds one reserved user tile for a ListView-style adapter, showing the nickname and an avatar. A
 * tap on the tile sends the position and that user to the inherited item click listener.
 */
package com.ralrozo.coach.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.coach.utils.GlideUtils;
import com.ralrozo.slibrary.adapter.SSimpleAdapter;
import com.ralrozo.slibrary.utils.SViewHolder;

/**
 *  预订人员Adapter
 */
public class ReservedUserAdapter extends SSimpleAdapter<UserInfo> {

	public ReservedUserAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public void onBindData(final int position, View convertView, ViewGroup parent,
			final UserInfo model) {

		TextView tv_name = SViewHolder.get(R.id.tv_name, convertView);
		ImageView iv_image = SViewHolder.get(R.id.iv_image, convertView);

		tv_name.setText(model.getNickName());
		// The avatar path is resolved through ExampleUtil.getAliPicAll before loading, with the
		// myapp mipmap as the placeholder.
		GlideUtils.loadIntoUseFitWidth(getActivity(), ExampleUtil.getAliPicAll(model.getHeadImg()), R.mipmap.myapp, iv_image);

		// The listener is set again on every bind, so a reused view reports the user it currently
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onClick(position, convertView, model);
				}
			}
		});
	}

	@Override
	public int getLayoutId(int pos, View itemView, ViewGroup parent) {
		return R.layout.item_reserved_user;
	}
}
