/*
 * Portrait screen that captures a photo, crops it to the on-screen frame, uploads it and records
 * it as a child's photo. openCertificateCamera starts it for a result with the child id. The take
 * button captures, and a background thread writes the original and cropped JPEGs to the external
 * cache before the result panel appears. Confirm runs PictureUpload on a worker thread;
 * onUploadComplete hands its map to mHandler, which sends the remote path with childId through
 * ChildrenController. On success it posts EHeadPicMessage and returns the crop path, which
 * getResult reads back.
 */
package com.ralrozo.coach.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ChildrenController;
import com.ralrozo.coach.event.EHeadPicMessage;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.interfaces.UploadListener;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.ui.activity.BaseActivity;
import com.ralrozo.coach.ui.dialog.CustomWaitDialog;
import com.ralrozo.coach.utils.PictureUpload;
import com.ralrozo.coach.utils.StatusBarUtil;
import com.ralrozo.slibrary.manager.SEventManager;
import com.ralrozo.slibrary.utils.LogUtil;
import com.ralrozo.slibrary.utils.SToast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CameraActivity extends BaseActivity implements View.OnClickListener,UploadListener {
	private CameraPreview cameraPreview;
	private ImageView cameraTakeIv;
	private ImageView cropView;
	private View resultView;
	/**
	 * Extra key for the child id that getIntentData reads.
	 */
	private static String EXTRA_CHILD_ID="extra_child_id";
	/**
	 * openCertificateCamera starts with REQUEST_CODE; goBack finishes with RESULT_CODE rather than
	 * RESULT_OK.
	 */
	public static final int REQUEST_CODE = 0X0013;
	public static final int RESULT_CODE = 0X0014;
	private Handler mHandler;
	/**
	 * Message what sent by onUploadComplete and handled in initHandler.
	 */
	private static final int UPDATAUI=0X0001;

	private CustomWaitDialog progressDialog;
	private  String childId;

	public static void openCertificateCamera(Activity activity,String childId)
	{
		Intent intent = new Intent(activity,CameraActivity.class);
		intent.putExtra(EXTRA_CHILD_ID,childId);
		activity.startActivityForResult(intent,REQUEST_CODE);
	}

	public static String getResult(Intent intent)
	{
		// A null intent gives ""; a missing extra gives null from getStringExtra.
		if (intent!=null)
			return intent.getStringExtra("result");
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_camera_app);
		// childId and the handler are set before initView attaches click listeners, so a confirm
		// can never reach them unset.
		getIntentData();
		initHandler();
		initView();
	}



	private void getIntentData()
	{

		childId=getIntent().getStringExtra(EXTRA_CHILD_ID);
	}

	private void initView() {
		statusbar();
		cameraPreview = (CameraPreview) findViewById(R.id.camera_surface);
		// Preview is sized to the screen's shorter side at 9:16, e.g. 1080 wide gives 1920 tall,
		// centred in the parent.
		int width = Math.min(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				width, (int) (width/9f*16f));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		cameraPreview.setLayoutParams(lp);
		cropView = (ImageView) findViewById(R.id.camera_crop);
		resultView = findViewById(R.id.camera_result);
		cameraPreview.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		cameraTakeIv = (ImageView) findViewById(R.id.camera_take);
		cameraTakeIv.setOnClickListener(this);
		findViewById(R.id.camera_result_ok).setOnClickListener(this);
		findViewById(R.id.camera_result_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_surface:
			 cameraPreview.focus();
			break;
			case R.id.iv_back:
				finish();
				break;

		case R.id.camera_take:
			takePhoto();
			break;
		case R.id.camera_result_ok:
			// The dialog is created once and reused on later confirms; onUploadComplete dismisses
			// it.
			if(progressDialog==null){
				progressDialog= CustomWaitDialog.getCustomWaitDialog(this,true);
			}
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			// Upload runs off the UI thread; this activity is passed as the listener, so the
			// result comes back through onUploadComplete.
			new Thread(new Runnable() {
				@Override
				public void run() {

					LogUtil.v("_____getCropFile().getPath() "+getCropFile().getPath());
					String[] datas = {getCropFile().getPath()};
					PictureUpload.getInstance()
							.setDatas(Arrays.asList(datas), CameraActivity.this
									, childId,1);
				}
			}).start();
			break;
		case R.id.camera_result_cancel:
			// Retake restores the capture controls and restarts the preview that onPictureTaken
			// stopped.
			cameraTakeIv.setVisibility(View.VISIBLE);
			cameraPreview.setEnabled(true);
			resultView.setVisibility(View.GONE);
			cameraPreview.startPreview();
			break;
		default:
			break;
		}
	}

	private void statusbar() {
		// The status bar spacer is resized only on KitKat and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHight(getActivity()));
			findViewById(R.id.v_statusbar).setLayoutParams(layoutParams);
		}
	}

	private void takePhoto(){
		// The capture button and tap-to-focus stay disabled until the photo is saved or saving
		// fails.
		cameraTakeIv.setVisibility(View.GONE);
		cameraPreview.setEnabled(false);
		cameraPreview.takePhoto(new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(final byte[] data, final Camera camera) {
				camera.stopPreview();
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							File originalFile = getOriginalFile();
							FileOutputStream oStream = new FileOutputStream(originalFile);
							try {
								oStream.write(data);
							} finally {
								oStream.close();
							}
							Bitmap bmp = BitmapFactory.decodeFile(originalFile.getPath());
							// The crop frame's edges become fractions of the preview, with top and
							// bottom measured from the preview's top. For a 1080-wide preview and
							// a frame from 108 to 972, cl = 0.1 and cr = 0.9, so a 3000-pixel
							// bitmap is cut from x = 300 with width 2400.
							float cl = ((float) cropView.getLeft()) / cameraPreview.getWidth();
							float ct = (float) (cropView.getTop() - cameraPreview.getTop()) / cameraPreview.getHeight();
							float cr = ((float) cropView.getRight()) / cameraPreview.getWidth();
							float cb = ((float) (cropView.getBottom() - cameraPreview.getTop())) / cameraPreview.getHeight();
							Matrix mtx = new Matrix();
							mtx.setScale(1f, 1f);
							Bitmap bitmap = Bitmap.createBitmap(bmp, (int) (bmp.getWidth() * cl),
									(int) (bmp.getHeight() * ct), (int) (bmp.getWidth() * (cr - cl)),
									(int) (bmp.getHeight() * (cb - ct)), mtx, true);
							File file = getCropFile();
							BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
							try {
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
								bos.flush();
							} finally {
								bos.close();
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									resultView.setVisibility(View.VISIBLE);
								}
							});
							// Success returns here; an IO failure falls through and re-enables
							// capture below.
							return;
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cameraTakeIv.setVisibility(View.VISIBLE);
								cameraPreview.setEnabled(true);
								cameraPreview.startPreview();
							}
						});
					}
				}).start();
			}
		});
	}

	private void initHandler() {
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case UPDATAUI:
						// onUploadComplete only sends a map with exactly one entry, so this loop
						// yields that entry's value.
						Map<String, Object> data = (Map<String, Object>) msg.obj;
						if (data != null) {
							Iterator iter = data.entrySet().iterator();
							String photo="";
							// 取最后一个上传结果作为头像地址
							while (iter.hasNext()) {
								Map.Entry entry = (Map.Entry) iter.next();
 								Object result = entry.getValue();
 								photo= (String) result;
							}
							final String headStr = photo;

							IdRequest idRequest= new IdRequest();
							idRequest.setChildId(childId);
							idRequest.setPhoto(headStr);

							// On a response it shows the success toast, posts the new photo
							// address as EHeadPicMessage, then goBack finishes; the error callback
							// does nothing, so the screen stays open.
							ChildrenController controller= new ChildrenController(1807, idRequest, new StringCallBack(getActivity()) {
								@Override
								public void onResponse_(String msg, int id) {
									EHeadPicMessage eh=new EHeadPicMessage();
									eh.setMsg(headStr);

									showToast(MyApplication.getInstance().getContext().getString(R.string.update_pic_success));
									SEventManager.post(eh);//上传成功，发送头像更新消息
									goBack();

								}

								@Override
								public void myError(Call call, Exception e, int id) {

								}
							});
						}
						break;
					default:
						break;
				}
				return true;
			}
		});
	}

	private File getOriginalFile(){
		// Fixed file names in the external cache, so each capture overwrites the previous one.
		return new File(getExternalCacheDir(), "myheadpic.jpg");

	}

	private File getCropFile(){
		return new File(getExternalCacheDir(), "myheadpicCrop.jpg");
	}


	private void goBack(){
		Intent intent = new Intent();
		// Stored under "result", the key getResult reads.
		intent.putExtra("result", getCropFile().getPath());
		setResult(RESULT_CODE, intent);
		finish();
	}

	@Override
	public void onUploadComplete(Map<String, Object> datas, List<String> remotePaths) {

		if (progressDialog != null) {
			try {
				// Errors from dismiss are swallowed, e.g. when the window is already gone.
				this.progressDialog.dismiss();
			} catch (Exception e) {

			}
		}

		// Only exactly one uploaded entry proceeds; a null, empty or larger map shows the error
		// toast. The handler was built in onCreate, so handleMessage runs on the main thread.
		if (datas != null&&datas.size()==1) {
			mHandler.sendMessage(mHandler.obtainMessage(UPDATAUI, datas));
		} else {
			SToast.show(MyApplication.getInstance().getContext().getString(R.string.update_pic_err));
		}
	}
}
