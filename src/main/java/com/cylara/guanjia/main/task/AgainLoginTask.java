/*
 * Re-logs in with the email and password already kept in shared preferences, as a Task run for the
 * Logo activity. getXML copies the stored credentials into fields and returns the login URL.
 * getRootElementByGet sends those credentials as a Basic Authorization header and parses the XML
 * reply. start hands the root to saveUser, which stores the profile and returns the user id, and
 * end then routes the user onward on success or back to Login on failure. The static toNext,
 * getLoginUrl and saveUser take all their state as arguments.
 */
package com.cylara.guanjia.main.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.AiStartTest;
import com.cylara.guanjia.base.BASE64Encoder;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.main.Login;
import com.cylara.guanjia.main.Logo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 登陆
 */
public class AgainLoginTask extends Task {

    /**
     * The launching activity; it supplies helper and search, and end finishes it in both branches.
     */
    private Logo mLogo;
    /**
     * Credentials copied from preferences in getXML; getRootElementByGet builds the auth header
     * from them and end writes them back on success.
     */
    private String emailtext;
    private String pwdtext;
    /**
     * Set by start from the reply's user_id; it stays null when no root came back, which end
     * treats as a failed login.
     */
    private String userid;

    public AgainLoginTask(Logo mLogin) {
        super(mLogin);
        mLogo = mLogin;
    }

    @Override
    public void end(String params) {
        Log.i("Task", "userid=" + userid);

        try {
            // Pauses one second before acting on the result; which thread this blocks depends on
            // where the base class calls end.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // A non-empty userid means the server accepted the credentials and saveUser found a
        // user_id.
        if (userid != null && !"".equals(userid)) {

            // Saving the email just used as olduseremail lets the next run of getRootElementByGet
            // tell whether the account changed.
            helper.putValue("userpwd", pwdtext);
            helper.putValue("olduseremail", emailtext);
            toNext(mLogo, helper, mLogo.search);
            // Returns result code 2 to whichever activity started Logo for a result.
            mLogo.setResult(2);
            mLogo.finish();
            helper.putValue("isLogin", "true");
        } else {
            Toast.makeText(mLogo, "登录失败,请重新登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(mLogo, Login.class);
            // With CLEAR_TOP, an existing Login in the task is brought forward and the activities
            // above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mLogo.startActivity(intent);
            mLogo.finish();
        }

    }

    /**
     * 登录后的去向: no preference test yet (area empty) → AiStartTest, otherwise → AiSpeak.
     * Shared by the login, register and bind tasks.
     */
    public static void toNext(Activity activity, SharedPreferencesHelper helper, String search) {
        // area is the key saveUser fills from a 家乡 test item, so a missing or empty value means no
        // test result is stored; for example, area "" opens AiStartTest with param "test".
        if (helper.getValue("area") == null || "".equals(helper.getValue("area"))) {

            Intent intent = new Intent(activity, AiStartTest.class);
            intent.putExtra("param", "test");
            activity.startActivity(intent);


        } else {

            Intent intents = new Intent(activity, AiSpeak.class);
            // The caller's search value is passed through unchanged for AiSpeak.
            intents.putExtra("search", search);
            intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intents);
        }
    }

    protected void setMessage() {
        super.setMessage();
        // Replaces the failure text after the base class has set its own.
        MESSAGE = "登录失败,请检查用户名或密码.";
    }

    public String getXML() {
        // These fields must be filled here, because getRootElementByGet builds its auth header
        // from them.
        emailtext = mLogo.helper.getValue("useremail");
        pwdtext = mLogo.helper.getValue("userpwd");
        return getLoginUrl();
    }

    /**
     * login.php, which logs in the account sent for Basic auth (also used by LoginTask).
     */
    public static String getLoginUrl() {
        String URL = "http://api.cookbook.example/login.php";

        // Only the source and fc query parameters are added to the fixed login address; the
        // credentials travel in the header instead.
        URL = MyUtils.setUrlParam(URL, "source", "android");
        URL = MyUtils.setUrlParam(URL, "fc", "guanjia");
        return URL;
    }

    @Override
    public void start(Element root) {
        // A null root means the request failed or the status was not 200, and userid keeps its
        // previous value.
        if (root != null) {
            userid = saveUser(helper, root);
        }
    }

    /**
     * 保存登录返回的用户信息: stores the login reply's profile keys and test results.
     * Shared by the login, register and bind tasks, whose replies have the same shape.
     *
     * @return the reply's user_id, "" when it has none
     */
    public static String saveUser(SharedPreferencesHelper helper, Element root) {
        String useremail;
        String username;
        String application;
        String userphoto;
        String usersex;
        String userbir;
        String usercity;
        String useid;

        String aiaimenick;

            // Each profile field follows one pattern: a missing element reads as "", and only a
            // non-empty value overwrites the stored key, so a field absent from the reply keeps
            // its earlier value.
            if (root.element("user_id") != null) {
                useid = root.elementText("user_id");
            } else {
                useid = "";
            }
            if (useid != null && !"".equals(useid)) {
                helper.putValue("userid", useid);
            }
            if (root.element("nick_name") != null) {

                aiaimenick = root.elementText("nick_name");
            } else {
                aiaimenick = "";
            }
            if (aiaimenick != null && !"".equals(aiaimenick)) {
                helper.putValue("aiaimenick", aiaimenick);// 昵称
            }
            if (root.element("email") != null) {
                useremail = root.elementText("email");
            } else {
                useremail = "";
            }
            // Unlike the other fields, email is written even when empty, so a reply without one
            // clears the stored useremail.
            helper.putValue("useremail", useremail);

            if (root.element("user_name") != null) {
                username = root.elementText("user_name");
            } else {
                username = "";
            }
            if (username != null && !"".equals(username)) {
                helper.putValue("username", username);
            }
            if (root.element("appellation") != null) {
                application = root.elementText("appellation");
            } else {
                application = "";
            }
            if (application != null && !"".equals(application)) {
                helper.putValue("application", application);
            }
            if (root.element("photo") != null) {
                userphoto = root.elementText("photo");
            } else {
                userphoto = "";
            }
            if (userphoto != null && !"".equals(userphoto)) {
                helper.putValue("userphoto", userphoto);
            }
            if (root.element("sex") != null) {
                usersex = root.elementText("sex");
            } else {
                usersex = "";
            }
            if (usersex != null && !"".equals(usersex)) {
                helper.putValue("usersex", usersex);
            }
            if (root.element("birthday") != null) {
                userbir = root.elementText("birthday");
            } else {
                userbir = "";
            }
            if (userbir != null && !"".equals(userbir)) {
                helper.putValue("userbir", userbir);
            }
            if (root.element("hometown") != null) {
                usercity = root.elementText("hometown");
            } else {
                usercity = "";
            }
            if (usercity != null && !"".equals(usercity)) {
                helper.putValue("usercity", usercity);
            }

            // Only the first meishi_property element is read; when there is none, the test-result
            // keys are left as they were.
            Iterator<?> i_pro = root.elementIterator("meishi_property");
            if (!i_pro.hasNext()) {
                return useid;
            }
            Element e_pro = (Element) i_pro.next();
            Iterator<?> i_item = e_pro.elementIterator("user");

            while (i_item.hasNext()) {
                Element e_item = (Element) i_item.next();
                String itemKey = "";
                String val = "";
                if (e_item.element("key") != null) {
                    itemKey = e_item.elementText("key");
                }
                if (e_item.element("val") != null) {
                    val = e_item.elementText("val");
                }
                // Maps each test question label to the preference key it is stored under; for
                // example, key 家乡 with val X stores X under area, which toNext checks.
                String key = "";
                if ("家乡".equals(itemKey)) {
                    key = "area";
                } else if ("生鲜".equals(itemKey)) {
                    key = "haixians";
                } else if ("蔬菜".equals(itemKey)) {
                    key = "sus";
                } else if ("喜爱口味".equals(itemKey)) {
                    key = "likekouweis";
                } else if ("工艺".equals(itemKey)) {
                    key = "gongyis";
                } else if ("不喜欢吃的".equals(itemKey)) {
                    key = "nolikekouweis";
                } else if ("哪类人群".equals(itemKey)) {
                    key = "people";
                } else if ("是否喜爱喝汤".equals(itemKey)) {
                    key = "soup";
                } else if ("美食偏好".equals(itemKey)) {
                    key = "like";
                }

                helper.putValue(key, val);
            }

        return useid;
    }

    @Override
    protected Element getRootElementByGet(String URL) {

        HttpClient httpClient = null;
        // Reset first so that a failure before any response leaves responseCode at 0.
        responseCode = 0;

        try {
            HttpParams httpParams = new BasicHttpParams();
            // Connect and read timeouts are 5000 ms each.
            HttpConnectionParams.setConnectionTimeout(httpParams, 5000);// 设置连接的超时时间
            HttpConnectionParams.setSoTimeout(httpParams, 5000);// 设置socket读取数据流的超时时间
            httpClient = new DefaultHttpClient(httpParams);
            HttpGet httpGet = new HttpGet(URL);
            // Basic auth sends email:password through BASE64Encoder; getBytes uses the platform
            // default charset.
            String auth = emailtext + ":" + pwdtext;

            httpGet.setHeader("Authorization", "Basic " + BASE64Encoder.encode(auth.getBytes()));
            HttpResponse reponse = httpClient.execute(httpGet);
            responseCode = reponse.getStatusLine().getStatusCode();
            Log.v("Task", responseCode + "码");
            if (reponse.getStatusLine().getStatusCode() == 200) {
                // The body is decoded as UTF-8 and then turned back into bytes with the default
                // charset for SAXReader.
                String hasData = EntityUtils.toString(reponse.getEntity(), "utf-8");

                Log.v("Task", hasData + "--------------");
                InputStream is = new ByteArrayInputStream(hasData.getBytes());
                SAXReader saxReader = new SAXReader();
                // 不加载外部实体
                saxReader.setEntityResolver(new EntityResolver() {
                    @Override
                    public InputSource resolveEntity(String publicId, String systemId) {
                        return new InputSource(new StringReader(""));
                    }
                });
                Document document = saxReader.read(is);
                Element root = document.getRootElement();
                // saveUser has not run yet, so useremail still holds the stored value; when it
                // differs from the last successful login's email, the cached Temp/head and Temp/bg
                // files are deleted.
                if (!helper.getValue("olduseremail").equals(helper.getValue("useremail"))) {
                    //更换了账号
                    File file = new File(Consts.ROOT_DIR + "Temp/" + "head");
                    if (file.exists()) {
                        file.delete();
                    }

                    File filebg = new File(Consts.ROOT_DIR + "Temp/" + "bg");
                    if (filebg.exists()) {
                        filebg.delete();
                    }

                }
                return root;
            }


        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the return of the parsed root.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        // A non-200 status or any caught exception ends here with null.
        return null;
    }

    @Override
    public void progressbarShow() {

    }

    @Override
    protected void progressEnd() {
        super.progressEnd();
    }

}
