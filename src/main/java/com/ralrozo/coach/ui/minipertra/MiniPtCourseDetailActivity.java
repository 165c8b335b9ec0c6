/*
 * Shows the details of one mini personal training course. onCreate binds the views, reads the
 * course id from the launch intent, sets the title and then sends request 1305 for that id. The
 * order matters because the request is built from the id read just before it. A successful reply
 * fills the text views from the returned model, while a server failure only shows its message.
 */
package com.ralrozo.coach.ui.minipertra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.MiniperController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetMiniPerDetailModel;
import com.ralrozo.coach.respon.GetMiniPerDetailRespon;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.google.gson.Gson;

import okhttp3.Call;

public class MiniPtCourseDetailActivity extends BaseTitleActivity{
	@BindView(R.id.miniPTCourseName)
	TextView miniPTCourseName;
	@BindView(R.id.iv_time)
	ImageView ivTime;
	@BindView(R.id.miniPTCourseTimeTv)
	TextView miniPTCourseTimeTv;
	@BindView(R.id.miniPTKcalDw)
	TextView miniPTKcalDw;
	@BindView(R.id.miniPTKcalTv)
	TextView miniPTKcalTv;
	@BindView(R.id.introductionCourseTv)
	TextView introductionCourseTv;
	@BindView(R.id.suitableCrowdTv)
	TextView suitableCrowdTv;
	@BindView(R.id.specialExplanationTv)
	TextView specialExplanationTv;
	@BindView(R.id.usingInstrumentsToolsTv)
	TextView usingInstrumentsToolsTv;
	@BindView(R.id.trainPreparationTv)
	TextView trainPreparationTv;
	private String miniperId;
	public static final String EXTRA_MINIPERID = "extra_miniperId";
	@BindView(R.id.breathTv)
	TextView breathTv;
	@BindView(R.id.tv_rule)
	TextView tvRule;

	/**
	 * Stores the course id under EXTRA_MINIPERID, which getIntentData reads back.
	 */
	public static void newInstance(Context context, String miniPerId){
		Intent intent = new Intent(context,MiniPtCourseDetailActivity.class);
		intent.putExtra(EXTRA_MINIPERID,miniPerId);
		context.startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_minipt_coursedetail);
		ButterKnife.bind(this);
		getIntentData();
		initTitle();
		getdata();
	}



	private void initTitle() {
		getTitleView().setTitleText(MyApplication.getInstance().getString(R.string.course_details));
	}

	private void getdata() {
		IdRequest request = new IdRequest();
		// Only the course id is set, so no token or user id goes with this request.
		request.setMiniPerId(miniperId);
		new MiniperController(1305, request, new StringCallBack(getActivity()) {
			@Override
			public void onResponse_(String response, int id) {
				GetMiniPerDetailRespon respon = new Gson().fromJson(response, GetMiniPerDetailRespon.class);
				// A null parse result, which Gson gives for an empty body, leaves every view as
				// laid out.
				if (respon == null) return;
				if (respon.isSuccess()) {
					GetMiniPerDetailModel model = respon.getData();
					miniPTCourseName.setText(model.getName());
					// The duration is formatted into the time_long_x_min string resource, so that
					// resource's format specifier must accept the type getDuration returns.
					miniPTCourseTimeTv.setText(String.format(MyApplication.getInstance().getString(R.string.time_long_x_min), model.getDuration()));
					miniPTKcalTv.setText(model.getCalorie());
					introductionCourseTv.setText(model.getDetail());
					suitableCrowdTv.setText(model.getFit());
					specialExplanationTv.setText(model.getInfo());
					usingInstrumentsToolsTv.setText(model.getEquip());
					trainPreparationTv.setText(model.getPrepare());
					breathTv.setText(model.getBreathe());
					tvRule.setText(model.getMiniPerRule());
				}else showToast(respon.getMsg());
			}

			@Override
			public void myError(Call call, Exception e, int id) {

			}
		});
	}


	private void getIntentData() {
		miniperId = getIntent().getStringExtra(EXTRA_MINIPERID);
	}
}
