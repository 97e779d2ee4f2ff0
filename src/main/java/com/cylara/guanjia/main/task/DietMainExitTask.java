/*
 * Logs the user out. getXML builds a URL that uploads the locally stored member list, and end then
 * clears the account preferences and local caches and refreshes Main. Because end overwrites the
 * serialized map that getXML reads with an empty one, the upload has to be built before end runs.
 */
package com.cylara.guanjia.main.task;

import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.base.MD5;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.base.TreatRom;
import com.cylara.guanjia.diet.entity.User;
import com.cylara.guanjia.main.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public class DietMainExitTask extends Task {
    private Main main;

    public DietMainExitTask(Main main) {
        super(main);
        this.main = main;
    }

    @Override
    public void end(String params) {

        helper.putValue("isLogin", "true");
        // Blanks the stored account fields so that later reads find no user email, id, password or
        // photo.
        helper.putValue("useremail", "");
        /**
         * 清空缓存
         */
        helper.putValue("username", "");

        helper.putValue("userid", "");
        helper.putValue("userpwd", "");
        helper.putValue("application", "");
        helper.putValue("userphoto", "");

        // Writes an empty list under userkey, the key getXML reads, so a later upload sends only
        // empty fields.
        Map<String, List<User>> userMap = new HashMap<String, List<User>>();
        List<User> userList = new ArrayList<User>();
        userMap.put("userkey", userList);
        TreatRom.write(userMap, "/data/data/com.jesson.house/myusermap.code");
        // Deletes the cached main XML and clears lastUpdate; CheckUpdateDateTask treats an empty
        // lastUpdate as needing an update.
        File file1 = new File(Consts.ROOT_DIR + "mainxml");
        file1.delete();
        helper.putValue("lastUpdate", "");

        // The stored selection is likewise replaced with an empty list.
        List<Object> mSelected = new ArrayList<Object>();
        TreatRom.write(mSelected, "/data/data/com.jesson.house/selmap.code");
        main.RefreshLogin();
        Toast.makeText(main, "登出成功", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void start(Element root) {


    }

    @Override
    public String getXML() {

        // The cast is unchecked; a null map or a missing userkey list leaves every field empty.
        Map<String, List<User>> map = (Map<String, List<User>>) TreatRom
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
        if (map != null) {
            List<User> list = map.get("userkey");
            if (list != null) {

                // Builds parallel comma-terminated lists with one entry per member, in list order,
                // so that fields line up by position; for example, one male member followed by one
                // of unknown sex gives sex "1,,".
                for (int i = 0; i < list.size(); i++) {
                    name = name + list.get(i).getName() + ",";
                    if ("男".equals(list.get(i).getSex())) {
                        sex = sex + "1" + ",";

                    } else if ("女".equals(list.get(i).getSex())) {
                        sex = sex + "2" + ",";
                    } else {
                        sex = sex + "" + ",";
                    }

                    habitus = habitus + list.get(i).getHabitus() + ",";
                    city = city + list.get(i).getCity() + ",";
                    birthday = birthday + list.get(i).getBirthday() + ",";
                    disease = disease + list.get(i).getDisease() + ",";
                    // A null resultId, email or test time becomes an empty entry to keep positions
                    // aligned; the other getters are appended as they are, so a null there appears
                    // as the text null.
                    resultId = resultId + (list.get(i).getResultId() == null ? "," : list.get(i).getResultId() + ",");
                    useremail = useremail + (list.get(i).getUseremail() == null ? "," : list.get(i).getUseremail() + ",");
                    testtime = testtime + (list.get(i).getHabituDate() == null ? "," : list.get(i).getHabituDate() + ",");

                }
            }
        }
        String url = "http://api.cookbook.example/guanjia/save_tzinfos.php";
        Log.i("Task",
                "name=" + name + "sex=" + sex + "habitus" + habitus + "city" + city + "birthday" + birthday + "disease" + disease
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
        // The checksum covers only name, sex, habitus, city and birthday plus a fixed suffix, and
        // is sent MD5-hashed as verfiy_key.
        String keys = name + sex + habitus + city + birthday;
        keys += "YOUR_VERIFY_SALT";

        url = MyUtils.setUrlParam(url, "verfiy_key", MD5.toMd5(keys.getBytes()));
        return url;
    }

    @Override
    public void progressbarShow() {


    }

}
