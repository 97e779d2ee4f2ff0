/*
 * Loads popular nicknames for SettingAiToMeNick through the Task base class. start appends the
 * text of each hot/item element to the activity's list, and end lays the list out as coloured
 * labels the user can tap. Each label carries its nickname as its tag and has a
 * ToMeHotNickListener.
 */
package com.cylara.guanjia.setting.task;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.setting.SettingAiToMeNick;
import com.cylara.guanjia.setting.listener.ToMeHotNickListener;

import java.util.Iterator;

import org.dom4j.Element;

public class ToMeHotNickTask extends Task {
	
	private SettingAiToMeNick mNick=null;
	
	public ToMeHotNickTask(SettingAiToMeNick nick) {
		super(nick);
		this.mNick = nick;
	}

	@Override
	public void end(String str) {
		LinearLayout nickLayout=(LinearLayout)mNick.findViewById(R.id.nick_linear);
		LinearLayout.LayoutParams txtLP=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		txtLP.setMargins(5, 5, 0, 5);
		LinearLayout linear=null;
		// j counts the labels in the current row: a new horizontal row starts when j is 0, and the
		// row is added once it holds 6 labels or the last item is placed.
		int j=0;//6一行
		int r=0,g=0,b=0;
		for (int i=0;i<mNick.list.size();i++) {
			if(j==0){
				linear=new LinearLayout(mNick);
				linear.setOrientation(LinearLayout.HORIZONTAL);
			}
			j++;
			TextView txt=new TextView(mNick);
			txt.setText(mNick.list.get(i));
			txt.setTag(mNick.list.get(i));
			txt.setTextColor(Color.WHITE);
			txt.setTextSize(17);
			// Only the first six items get their own shade, from (84,174,255) at i=0 to
			// (169,214,255) at i=5; later items keep that last shade because r, g and b are not
			// reset.
			if(i<6){
				r=i*17+84;
				g=i*8+174;
				b=255;
			}
			txt.setBackgroundColor(Color.argb(255, r, g, b));
			txt.setPadding(10, 5, 10, 5);
			txt.setOnClickListener(new ToMeHotNickListener(mNick));
			linear.addView(txt,txtLP);
			if(j==6||i==mNick.list.size()-1){
				nickLayout.addView(linear);
			}
			if(j==6){
				j=0;
			}
		}
	}

	@Override
	public void start(Element e) {
		// Items under every hot element are appended in document order, and the list is not
		// cleared first.
		Iterator<?> i_hot=e.elementIterator("hot");
		while(i_hot.hasNext()){
			Element e_hot=(Element)i_hot.next();
			Iterator<?> i_item=e_hot.elementIterator("item");
			while(i_item.hasNext()){
				Element e_item=(Element)i_item.next();
				mNick.list.add(e_item.getText());
			}
		}
	}

	@Override
	public void progressbarShow() {
		
	}

	@Override
	public String getXML() {
		String url="http://api.kitchen-service.example/guanjia/guanjia_names.php";
		url=MyUtils.setUrlParam(url, "source", "android");
		return url;
	}
	
}
