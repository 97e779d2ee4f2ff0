/*
 * Logs the user out from Setting when an email is stored and the device is online. If a saved user
 * map can be read from a fixed file, the logout is left to DietMainExitTask. Otherwise it is done
 * here: the cached avatar file is deleted, and the open-platform login records and all stored
 * values are cleared. Setting is then refreshed and closed with result code 4.
 */
package com.cylara.guanjia.setting.listener;

import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.TreatRom;
import com.cylara.guanjia.diet.entity.User;
import com.cylara.guanjia.diet.util.Weibo;
import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.task.DietMainExitTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 登出操作事件监听
 * 
 * 
 */
public class ExitLoginListener implements View.OnClickListener {

	private Setting mSetting;

	public ExitLoginListener(Setting setting) {
		mSetting = setting;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mSetting, "Setting", "Logout");

		// Without a stored "useremail" the click does nothing beyond the analytics event.
		if (mSetting.helper.getValue("useremail") != null
				&& !"".equals(mSetting.helper.getValue("useremail"))) {

			if (mSetting.isNetWork(mSetting)) {
				Map<String, List<User>> map = (Map<String, List<User>>) TreatRom
						.Reader("/data/data/com.jesson.house/myusermap.code");
				// A readable map hands the whole logout to DietMainExitTask; none of the local
				// clearing below runs in that case.
				if (map != null) {
					new DietMainExitTask(mSetting).execute();
				} else {

					Consts.isProgramExit = true;
					mSetting.helper.putValue("isLogin", "true");
					File file = new File(Consts.ROOT_DIR + CacheUtil.DIR_CHCHED_HEAD);
					if (file.exists()) {
						file.delete();
					}
					// 清空开放平台的登录记录
					mSetting.renren.clearValues(mSetting);
					mSetting.helper.deleteValue();
					Weibo weibo = Weibo.getInstance();
					weibo.clearValues(mSetting);

					Toast.makeText(mSetting, "登出成功", Toast.LENGTH_SHORT).show();
					// Setting.param is set to 4 before refresh, and the caller then receives
					// result code 4.
					mSetting.param = 4;

					mSetting.refresh();
					mSetting.setResult(4);
					mSetting.finish();
				}
			} else {
				Toast.makeText(mSetting, "请检查您的网络连接", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

}
