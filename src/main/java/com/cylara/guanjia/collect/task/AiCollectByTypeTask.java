/*
 * Fetches body-type tags for the favorites just loaded into the AiCollectByType screen and writes
 * them onto those Favorite entries. getXML builds the request URL from the ids at positions num
 * onward, plus the stored user's habitus and disease when that user matches the saved email. start
 * walks the response's item elements and matches each one to a list entry by id, and end refreshes
 * the adapter. It relies on the screen's list and adapter already being filled by the database
 * task.
 */
package com.cylara.guanjia.collect.task;

import android.util.Log;

import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.base.TreatRom;
import com.cylara.guanjia.collect.AiCollectByType;
import com.cylara.guanjia.diet.entity.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public class AiCollectByTypeTask extends Task {
	private AiCollectByType mFav;
	public AiCollectByTypeTask(AiCollectByType mFav) {
		super(mFav);
		this.mFav=mFav;
	}

	@Override
	public void end(String result) {
		mFav.adapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void start(Element rootElement) {
		Iterator<Element> items = rootElement.elementIterator("item");
		while (items.hasNext()) {
			Element item = items.next();
			String id="";
			String tag="";
			String tizhi="";
			if(item.element("id")!=null){
				id=item.elementText("id");
			}
			// Every tizhi and tag under every tizhis block of one item is concatenated, each
			// followed by a comma. For example, the entries A/x and B/y give tizhi "A,B," and tag
			// "x,y,". A missing child adds nothing.
			Iterator<Element> tizhis = item.elementIterator("tizhis");
			while (tizhis.hasNext()) {
				Element t = tizhis.next();
				Iterator<Element>  iter= t.elementIterator("item");
				while (iter.hasNext()) {
					 Element element = iter.next();
					tizhi+=(element.element("tizhi")!=null?element.elementText("tizhi")+",":"");
					tag+=(element.element("tag")!=null?element.elementText("tag")+",":"");
				}
			}
			Log.i("Task", "id"+id);
			// A linear search finds the first favorite whose favId, as a string, equals the item
			// id. An item with no match is ignored.
			int i=-1;
			for (int j = 0; j < mFav.list.size(); j++) {
				Log.i("Task", "favid="+mFav.list.get(j).getFavId());
				if(id.equals(mFav.list.get(j).getFavId()+"")){
					i=j;
					Log.i("Task", "i="+i);
					break;
				}
			}
			if(i!=-1){
				mFav.list.get(i).setTag(tag);
				mFav.list.get(i).setTizhi(tizhi);	
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getXML(){
		String url = "http://api.cookbook.example/guanjia/fav_tz.php";
		String tizhis="";
		String ids="";
		List<User> list;
		// A null map falls back to an empty list, so no body-type value is sent.
		Map<String, List<User>>	map = (Map<String, List<User>>) TreatRom.Reader("/data/data/com.example.house/myusermap.code");
		if(map!=null)
			list = map.get("userkey");
		else
			list=new ArrayList<User>();
		// Only the first stored user is used, and only when its email equals the saved "useremail"
		// value. Habitus and disease are joined by a comma unless disease is empty, so "A" and "B"
		// give "A,B", while "A" and "" give "A".
		if(list.size()>0&&helper.getValue("useremail").equals(list.get(0).getUseremail())){
		tizhis=list.get(0).getHabitus()+(!"".equals(list.get(0).getDisease())?",":"")+
				list.get(0).getDisease();
		}
		// Ids come only from entries at positions num to the end, joined without a trailing comma.
		// For example, num 10 with 13 entries sends three ids as "a,b,c".
		for(int i=mFav.num;i<mFav.list.size();i++){
			if(i<mFav.list.size()-1)
				ids+=mFav.list.get(i).getFavId()+",";
			else
				ids+=mFav.list.get(i).getFavId();
		}
		url=MyUtils.setUrlParam(url, "ids", ids);
		url = MyUtils.setUrlParam(url, "tizhis", tizhis);
		Log.i("Task", "tizhi"+tizhis);
		// source=android is added here, but the viewed-history variant leaves it out.
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}
	
	@Override
	public void progressbarShow() {
	
	}
	
}
