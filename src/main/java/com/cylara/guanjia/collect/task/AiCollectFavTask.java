/*
 * Fetches body-type tags for the favorites just shown on the AiCollectFav screen and stores them
 * on the matching Favorite entries. getXML builds the URL from the page's ids and the matching
 * user's habitus and disease. start parses the response root, and end calls notifyDataSetChanged
 * so the rows show the new values. The screen's list, num and adapter must already be set by the
 * database task.
 */
package com.cylara.guanjia.collect.task;

import android.util.Log;

import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.base.TreatRom;
import com.cylara.guanjia.collect.AiCollectFav;
import com.cylara.guanjia.diet.entity.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public class AiCollectFavTask extends Task {
	private AiCollectFav mFav;
	public AiCollectFavTask(AiCollectFav mFav) {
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
		// Each top-level item gives one id plus the tag and tizhi strings gathered from all of its
		// tizhis blocks.
		Iterator<Element> items = rootElement.elementIterator("item");
		while (items.hasNext()) {
			Element item = items.next();
			String id="";
			String tag="";
			String tizhi="";
			if(item.element("id")!=null){
				id=item.elementText("id");
			}
			Iterator<Element> tizhis = item.elementIterator("tizhis");
			while (tizhis.hasNext()) {
				Element t = tizhis.next();
				Iterator<Element>  iter= t.elementIterator("item");
				while (iter.hasNext()) {
					 Element element = iter.next();
					// Each value keeps a trailing comma. For example, values P and Q give "P,Q,",
					// and an item with no values keeps "".
					tizhi+=(element.element("tizhi")!=null?element.elementText("tizhi")+",":"");
					tag+=(element.element("tag")!=null?element.elementText("tag")+",":"");
				}
			}
			Log.i("Task", "id"+id);
			// The first favorite whose favId string equals the id gets both strings. An id absent
			// from the list changes nothing.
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
		// The user map is read from a fixed file, and a null result leads to an empty list.
		Map<String, List<User>>	map = (Map<String, List<User>>) TreatRom.Reader("/data/data/com.example.house/myusermap.code");
		if(map!=null)
			list = map.get("userkey");
		else
			list=new ArrayList<User>();
		// Body types are sent only when the first stored user's email equals the saved one.
		// Disease is appended after a comma unless it is empty.
		if(list.size()>0&&helper.getValue("useremail").equals(list.get(0).getUseremail())){
		tizhis=list.get(0).getHabitus()+(!"".equals(list.get(0).getDisease())?",":"")+
				list.get(0).getDisease();
		}
		// Only positions num to the end are sent, with commas between ids but none after the last.
		// For example, num 0 with 2 entries gives "a,b".
		for(int i=mFav.num;i<mFav.list.size();i++){
			if(i<mFav.list.size()-1)
				ids+=mFav.list.get(i).getFavId()+",";
			else
				ids+=mFav.list.get(i).getFavId();
		}
		url=MyUtils.setUrlParam(url, "ids", ids);
		url = MyUtils.setUrlParam(url, "tizhis", tizhis);
		Log.i("Task", "tizhi"+tizhis);
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}
	
	@Override
	public void progressbarShow() {
	}
	
}
