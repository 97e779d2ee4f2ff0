/*
 * Uploads the profile edited on SettingInfo as a multipart form on an AsyncTask. onPreExecute
 * opens a dialog, doInBackground sends the fields with the stored email and password, and
 * onPostExecute acts on the returned status code. On 200 the same values are copied into
 * preferences, and a new avatar is cached under the user id before result 8 is returned. Any other
 * code, including the 0 left by an IOException, closes the screen with a failure toast.
 */
package com.cylara.guanjia.setting.task;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.DraftManager;
import com.cylara.guanjia.base.HttpRequestWraper;
import com.cylara.guanjia.setting.SettingInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改用户信息
 * 
 * 
 */
public class ModifyUserInfoTask extends AsyncTask<String, String, Integer> {

	// 全局变量
	private static final String TAG = "Listener";

	private SettingInfo mInfo = null;
	private ProgressDialog myDialog = null;

	public ModifyUserInfoTask(SettingInfo info) {
		this.mInfo = info;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		myDialog = ProgressDialog.show(mInfo, "提示", "正在修改……", true, false);
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		// Stays 0 if the upload throws, and onPostExecute treats 0 as failure.
		int i = 0;
		// 请求地址
		String url = "http://api.kitchen-service.example/guanjia/modi_user_info.php";

		// 请求参数
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("user_name", mInfo.edtNick.getText() + "");
		paramsMap.put("sex", mInfo.sex);// sex
		// Birthday text such as 1990年5月3日 becomes 1990-5-3 for the request.
		String bir=(mInfo.tvBirthday.getText()+"").replace("年", "-").replace("月", "-").replace("日", "");
		paramsMap.put("birthday", bir);// birthday
		// The province is sent from the city view's tag, while the city is sent from its text.
		paramsMap.put("province", mInfo.tvCity.getTag()+"");
		paramsMap.put("city", mInfo.tvCity.getText()+"");
		// 图片
		List<HttpRequestWraper.FormFile> fileList = new ArrayList<HttpRequestWraper.FormFile>();
		try {
			HttpRequestWraper formupload = new HttpRequestWraper(mInfo.helper.getValue("useremail"), mInfo.helper.getValue("userpwd"), url, paramsMap, fileList);
			String imgPath = mInfo.path + "/" + mInfo.imgName;
			Log.i(TAG, "imgPath" + imgPath);
			// A form file named "photo" is added to fileList only when the chosen image name
			// equals the draft picture name; otherwise the list stays empty.
			if (mInfo.imgName.equals(DraftManager.getNameOfDraftPic())) {
				fileList.add(formupload.new FormFile(mInfo.path, "image/jpeg",
						"photo"));
			}
			i = formupload.upload();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return i;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the switch, so it closes on both outcomes.
		myDialog.dismiss();
		switch (result) {
		case 200:// 修改成功
			Toast.makeText(mInfo, "修改成功", Toast.LENGTH_SHORT).show();
			mInfo.helper.putValue("username", mInfo.edtNick.getText()+"");
			mInfo.helper.putValue("userphoto", Consts.ROOT_DIR + "Temp/head");
			mInfo.helper.putValue("usersex", mInfo.sex);
			mInfo.helper.putValue("userpro", mInfo.tvCity.getTag()+"");
			mInfo.helper.putValue("usercity", mInfo.tvCity.getText()+"");
			mInfo.helper.putValue("userbir", mInfo.tvBirthday.getText()+"");
			// The same draft-name check decides whether the avatar is refreshed; any old
			// <userid>.jpg in Temp/head is deleted before the decoded image is cached there.
			if (mInfo.imgName.equals(DraftManager.getNameOfDraftPic())) {
				Bitmap bitmap = BitmapFactory.decodeFile(mInfo.path);
				File fileImg = new File(Consts.ROOT_DIR + "Temp/head",
						mInfo.helper.getValue("userid") + ".jpg");
				if (fileImg.exists()) {
					fileImg.delete();
				}
				try {
					CacheUtil.cacheImg(mInfo, bitmap,mInfo.helper.getValue("userid") + ".jpg", Consts.ROOT_DIR + "Temp/head");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Result code 8 tells the caller that the profile changed.
			mInfo.setResult(8);
			mInfo.exit();
			break;
		default:// 修改失败
			mInfo.exit();
			Toast.makeText(mInfo, "修改失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
}
