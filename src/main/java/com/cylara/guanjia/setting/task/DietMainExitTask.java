/*
 * Logs the user out of the diet feature through the Task base class. getXML builds a request that
 * uploads the locally stored member profiles, and end then clears the account fields in
 * preferences and resets the local files. The profiles are read from a serialized map under
 * "userkey", flattened into one comma-joined string per field, and signed with an MD5 over some of
 * those strings. end overwrites that map file with an empty list, so getXML has to run before end
 * or nothing is uploaded.
 */
package com.cylara.guanjia.setting.task;

import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.base.MD5;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.base.TreatRom;
import com.cylara.guanjia.diet.entity.User;
import com.cylara.guanjia.setting.Setting;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public class DietMainExitTask extends Task {

	private Setting mSetting;

	public DietMainExitTask(Setting mSetting) {
		super(mSetting);
		this.mSetting = mSetting;
	}

	@Override
	public void end(String str) {
		// 清空用户信息
		helper.putValue("isLogin", "true");
		// end ignores the response string, so these fields are cleared whatever the server
		// answered.
		helper.putValue("useremail", "");
		helper.putValue("username", "");
		helper.putValue("userid", "");
		helper.putValue("userpwd", "");
		helper.putValue("application", "");
		helper.putValue("userphoto", "");
		Map<String, List<User>> myUserMap = new HashMap<String, List<User>>();
		List<User> MyUserList = new ArrayList<User>();
		myUserMap.put("userkey", MyUserList);
		// Writing an empty list under "userkey" keeps the map shape that getXML expects when it
		// reads the file back.
		TreatRom.write(myUserMap, "/data/data/com.jesson.house/myusermap.code");
		// File.delete returns false without throwing when mainxml does not exist.
		File file = new File(Consts.ROOT_DIR + "mainxml");
		file.delete();
		helper.putValue("lastUpdate", "");
		List<String> selmap = new ArrayList<String>();
		TreatRom.write(selmap, "/data/data/com.jesson.house/selmap.code");
		Toast.makeText(mSetting, "登出成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void start(Element e) {

	}

	@Override
	public void progressbarShow() {

	}

	@Override
	public String getXML() {
		String url = "http://api.kitchen-service.example/guanjia/save_tzinfos.php";
		@SuppressWarnings("unchecked")
		Map<String, List<User>> myMap = (Map<String, List<User>>) TreatRom
				.Reader("/data/data/com.jesson.house/myusermap.code");
		String name = "";
		String sex = "";
		String habitus = "";
		String city = "";
		String birthday = "";
		String disease = "";
		String resultId = "";
		String useremail = "";
		String testtime = "";
		// A missing file or key leaves every field empty, and the request still goes out with
		// empty parameters.
		if (myMap != null) {
			List<User> myUserList = myMap.get("userkey");
			if (myUserList != null) {
				// Each user adds one value plus a comma to every field, which keeps positions
				// aligned across fields; two users named A and B give name = "A,B,".
				for (int i = 0; i < myUserList.size(); i++) {
					name += myUserList.get(i).getName() + ",";
					// Sex is coded as 1 for 男, 2 for 女, and empty otherwise.
					if ("男".equals(myUserList.get(i).getSex())) {
						sex += "1" + ",";
					} else if ("女".equals(myUserList.get(i).getSex())) {
						sex += "2" + ",";
					} else {
						sex += "" + ",";
					}
					habitus += myUserList.get(i).getHabitus() + ",";
					city += myUserList.get(i).getCity() + ",";
					birthday += myUserList.get(i).getBirthday() + ",";
					disease += myUserList.get(i).getDisease() + ",";

					// A null resultId, email or test date becomes an empty slot so the count still
					// matches; name, habitus, city, birthday and disease have no such check, and a
					// null there is appended as the text "null".
					resultId += myUserList.get(i).getResultId() == null ? ","
							: myUserList.get(i).getResultId() + ",";

					useremail += myUserList.get(i).getUseremail() == null ? ","
							: myUserList.get(i).getUseremail() + ",";

					testtime += myUserList.get(i).getHabituDate() == null ? ","
							: myUserList.get(i).getHabituDate() + ",";

				}
			}
		}
		Log.i("Task", "name=" + name + "sex=" + sex + "habitus" + habitus
				+ "city" + city + "birthday" + birthday + "disease" + disease
				+ "resultId" + resultId + "useremail" + useremail);
		url = MyUtils.setUrlParam(url, "name", name);
		url = MyUtils.setUrlParam(url, "sex", sex);
		url = MyUtils.setUrlParam(url, "habitus", habitus);
		url = MyUtils.setUrlParam(url, "city", city);
		url = MyUtils.setUrlParam(url, "birthday", birthday);
		url = MyUtils.setUrlParam(url, "disease", disease);
		url = MyUtils.setUrlParam(url, "resultId", resultId);
		url = MyUtils.setUrlParam(url, "useremail", useremail);
		url = MyUtils.setUrlParam(url, "testtime", testtime);
		// The verify key is the MD5 of name, sex, habitus, city and birthday followed by a fixed
		// suffix; disease, resultId, useremail and testtime are not covered by it.
		url = MyUtils.setUrlParam(
				url,
				"verfiy_key",
				MD5.toMd5((name + sex + habitus + city + birthday + "YOUR_VERIFY_SALT")
						.getBytes()));
		return url;
	}

}
