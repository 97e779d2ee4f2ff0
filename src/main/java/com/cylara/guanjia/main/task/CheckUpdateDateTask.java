/*
 * Fetches from the server the date of its latest main data and records on Main whether the local
 * copy needs updating. start keeps the reply root's text, and end compares it with the lastUpdate
 * preference to set Main.isUpdate.
 */
package com.cylara.guanjia.main.task;

import android.util.Log;

import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.main.Main;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.Element;

public class CheckUpdateDateTask extends Task {
    private String lastUpdateDate = "";
    private Main mMain;


    public CheckUpdateDateTask(Main mMain) {
        super(mMain);
        this.mMain = mMain;
    }

    /**
     * Parses both values as yyyy-MM-dd and returns 1 when DATE1 is later, 2 when it is earlier,
     * and 0 when they are equal or either fails to parse; a stored date one month before the
     * server's gives 2.
     */
    private int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return 2;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


    @Override
    public void end(String params) {
        //判断服务器更新还是本地更新
        String time = helper.getValue("lastUpdate");
        Log.i("Task", "helper.getValue(Consts.SHAREDLASTUPDATE)=" + helper.getValue("lastUpdate") + "lastUpdateDate" + lastUpdateDate);
        Log.i("Task", "compare_date(time,lastUpdateDate)" + compare_date(time, lastUpdateDate));
        // An update is flagged when no local date is stored, when the server sent none, or when
        // the local date is earlier; because a parse failure yields 0, it does not flag an update.
        if ("".equals(time) || "".equals(lastUpdateDate) || compare_date(time, lastUpdateDate) == 2) {
            mMain.isUpdate = "Update";
        } else {
            mMain.isUpdate = "NoUps date";
        }

    }


    @Override
    public void start(Element root) {
        // The whole text of the root is taken as the date.
        lastUpdateDate = root.getText();
    }


    @Override
    public String getXML() {

        String url = "http://api.cookbook.example/guanjia/main_version.php";

        url = MyUtils.setUrlParam(url, "source", "android");
        return url;
    }


    @Override
    public void progressbarShow() {

    }

}
