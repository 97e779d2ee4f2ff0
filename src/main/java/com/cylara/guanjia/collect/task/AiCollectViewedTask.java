/*
 * Fetches body-type tags for entries on the AiCollectViewed screen and copies them onto the
 * matching Favorite objects. getXML sends the ids from position num onward and the matching user's
 * habitus and disease. start matches each response item to a list entry, and end refreshes the
 * adapter. Unlike the favorites variants, matching runs once per tizhis block, and the URL has a
 * trailing comma and no source parameter.
 */
package com.cylara.guanjia.collect.task;

import android.util.Log;

import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.base.TreatRom;
import com.cylara.guanjia.collect.AiCollectViewed;
import com.cylara.guanjia.diet.entity.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public class AiCollectViewedTask extends Task {
	private AiCollectViewed mFav;
	public AiCollectViewedTask(AiCollectViewed mFav) {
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
			if(item.element("id")!=null){
				id=item.elementText("id");
			}
			// Items without an id element keep id "".
			Iterator<Element> tizhis = item.elementIterator("tizhis");
			while (tizhis.hasNext()) {
				Element t = tizhis.next();
				 // tizhi and tag restart for each tizhis block, and the lookup runs per block.
				 // With two blocks, the favorite ends up with the second block's values.
				 String tizhi="";
				 String tag="";
				Iterator<Element>  iter= t.elementIterator("item");
				while (iter.hasNext()) {
					 Element element = iter.next();
					// Each found value is appended with a comma, so "A" and "B" give "A,B,". A
					// missing child adds nothing.
					tizhi+=(element.element("tizhi")!=null?element.elementText("tizhi")+",":"");
					tag+=(element.element("tag")!=null?element.elementText("tag")+",":"");
				}
				Log.i("Task", "size"+mFav.list.size()+"");
				Log.i("Task", "id"+id);
				int i=-1;
				for (int j = 0; j < mFav.list.size(); j++) {
					Log.i("Task", "favid="+mFav.list.get(j).getFavId());
					if(id.equals(mFav.list.get(j).getFavId()+"")){
						i=j;
						Log.i("Task", "i="+i);
						break;
					}
				}
				// When no favorite has this id, the block is dropped.
				if(i!=-1){
					mFav.list.get(i).setTag(tag);
					mFav.list.get(i).setTizhi(tizhi);	
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/guanjia/fav_tz.php";
		String tizhis="";
		String ids="";
		List<User> list;
		Map<String, List<User>>	map = (Map<String, List<User>>) TreatRom.Reader("/data/data/com.example.house/myusermap.code");
		if(map!=null)
			list = map.get("userkey");
		else
			list=new ArrayList<User>();
		// The body types are used only when the first stored user's email equals the saved
		// "useremail". They read, for example, "A,B", or "A" alone when disease is empty.
		if(list.size()>0&&helper.getValue("useremail").equals(list.get(0).getUseremail())){
		tizhis=list.get(0).getHabitus()+(!"".equals(list.get(0).getDisease())?",":"")+
				list.get(0).getDisease();
		}
		// Every id gets a trailing comma. For example, num 10 with 12 entries gives "a,b,".
		for(int i=mFav.num;i<mFav.list.size();i++){
				ids+=mFav.list.get(i).getFavId()+",";
		}
		url=MyUtils.setUrlParam(url, "ids", ids);
		url = MyUtils.setUrlParam(url, "tizhis", tizhis);
		return url;
	}


	@Override
	public void progressbarShow() {
	
	}
	
}
