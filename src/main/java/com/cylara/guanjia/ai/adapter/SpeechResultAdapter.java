/*
 * Lists recognized speech strings for AiSpeechResult, one TextView row per string. Each inflated
 * row is cached by position in a soft reference and returned again on later calls.
 */
package com.cylara.guanjia.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeechResult;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechResultAdapter extends BaseAdapter {

	private List<String> list = null;
	private AiSpeechResult mResult;
	private Map<Integer, SoftReference<View>> mapView = new HashMap<Integer, SoftReference<View>>();

	public SpeechResultAdapter(AiSpeechResult mResult, List<String> list) {
		this.list = list;
		this.mResult = mResult;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup arg2) {
		View view = null;
		if (mapView.get(position) != null) {
			view = mapView.get(position).get();
		}
		// A missing or cleared reference leads to a new inflate. Otherwise the cached row, which
		// already holds its text, is returned unchanged.
		if (view == null) {
			view = LayoutInflater.from(mResult).inflate(R.layout.ai_speech_item, null);
			TextView txt = (TextView) view.findViewById(R.id.text);
			txt.setText(list.get(position));
			mapView.put(position, new SoftReference<View>(view));
		}
		return view;
	}

}
