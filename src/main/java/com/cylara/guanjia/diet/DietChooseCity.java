/*
 * Lets the user pick a province and city on two linked wheels, filled from a bundled XML resource.
 * It preselects the city passed in the "city" extra. onCreate parses and sorts the cities, builds
 * a de-duplicated province array plus one city array per province, and wires the wheels so that
 * turning the province wheel swaps the city wheel's contents. The overridden finish returns the
 * chosen city and province with result code 7, while the close button bypasses that override and
 * sets no result.
 */
package com.cylara.guanjia.diet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.diet.entity.City;
import com.cylara.guanjia.diet.listener.choosecity.DietChooseCityConfirmListener;
import com.cylara.guanjia.diet.pickview.widget.ArrayWheelAdapter;
import com.cylara.guanjia.diet.pickview.widget.OnWheelChangedListener;
import com.cylara.guanjia.diet.pickview.widget.WheelView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class DietChooseCity extends Activity {
	public List<City> list = new ArrayList<City>();
	public List<String> proList = new ArrayList<String>();
	public List<String> cityList = new ArrayList<String>();
	String[] countries = null;
	String[][] cities = null;
	/**
	 * Cities of the currently selected province; the province listener replaces it and the city
	 * listener indexes into it.
	 */
	public String[] currCity = null;
	/**
	 * Both selections stay "" until a wheel change fires.
	 */
	public String selCity = "";
	private String selCountries = "";
	String extraCity;
	private static final String TAG = "Activity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.diet_choose_city);
		extraCity = getIntent().getStringExtra("city");
		InputStream is = this.getResources().openRawResource(R.raw.city);
		SAXReader sax = new SAXReader();
		Document doc = null;
		try {
			doc = sax.read(is);
		} catch (DocumentException e) {
			e.printStackTrace();
		} finally {
			MyUtils.closeQuietly(is);
		}

		Element root = doc.getRootElement();
		Iterator<?> i_pe = root.elementIterator("Citys");
		while (i_pe.hasNext()) {
			Element e_pe = (Element) i_pe.next();
			Iterator<?> i_city = e_pe.elementIterator("City");
			while (i_city.hasNext()) {
				Element e_city = (Element) i_city.next();
				City ct = new City();
				String cid = e_city.element("Id") != null ? e_city
						.elementText("Id") : "";
				ct.setId(cid);
				String pid = e_city.element("PrivinceId") != null ? e_city
						.elementText("PrivinceId") : "";
				ct.setPrivinceId(pid);
				String ffc = e_city.element("FirstCharacter") != null ? e_city
						.elementText("FirstCharacter") : "";
				ct.setFirstCharacter(ffc);
				String pn = e_city.element("PrivinceName") != null ? e_city
						.elementText("PrivinceName") : "";
				ct.setPrivinceName(pn);
				String cn = e_city.element("Name") != null ? e_city
						.elementText("Name") : "";
				ct.setName(cn);
				String pfc = e_city.element("ProvinceFirstCharacter") != null ? e_city
						.elementText("ProvinceFirstCharacter") : "";
				ct.setProvinceFirstCharacter(pfc);
				list.add(ct);
			}
		}
		// Collections.sort is stable, so cities keep their file order within a province, and
		// provinces follow their first character.
		Collections.sort(list, new Comparator<City>() {
			public int compare(City lhs, City rhs) {
				return lhs.getProvinceFirstCharacter().compareTo(
						rhs.getProvinceFirstCharacter());
			}
		});
		String selPro = "";
		for (int i = 0; i < list.size(); i++) {
			proList.add(list.get(i).getPrivinceName());
			if (list.get(i).getName().equals(extraCity)) {
				selPro = list.get(i).getPrivinceName();
			}
		}
		// Drop repeated province names, keeping the first occurrence
		for (int i = 0; i < proList.size(); i++) {
			// Scans backwards so a removal does not shift indexes still to be checked.
			for (int j = proList.size() - 1; j > i; j--) {
				if (proList.get(i).equals(proList.get(j))) {
					proList.remove(j);
				}
			}
		}

		// Defaults to 1 when the passed city is not found.
		int selProPos = 1;
		for (int i = 0; i < proList.size(); i++) {
			if (selPro.equals(proList.get(i))) {
				selProPos = i;
			}
		}

		countries = new String[proList.size()];
		for (int i = 0; i < proList.size(); i++) {
			countries[i] = proList.get(i);
		}
		int selCityPos = 1;
		cities = new String[proList.size()][];
		for (int j = 0; j < proList.size(); j++) {
			List<String> currCity = new ArrayList<String>();

			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getPrivinceName().equals(proList.get(j))) {
					currCity.add(list.get(i).getName());
				}
			}

			String[] c = new String[currCity.size()];
			for (int k = 0; k < currCity.size(); k++) {
				if (currCity.get(k).equals(extraCity)) {
					// Index within its own province's array, e.g. the province's third city gives
					// 2; a later match in another province overwrites it.
					selCityPos = k;
				}
				c[k] = currCity.get(k);
			}
			cities[j] = c;
		}
		
		final WheelView country = (WheelView) findViewById(R.id.country);
		country.setVisibleItems(5);
		country.setAdapter(new ArrayWheelAdapter<String>(countries));

		final WheelView city =  (WheelView) findViewById(R.id.city);
		city.setVisibleItems(5);
		country.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				selCountries = countries[newValue];
				currCity = cities[newValue];
				city.setAdapter(new ArrayWheelAdapter<String>(currCity));
				// Centers the new list, e.g. index 3 for 7 cities.
				city.setCurrentItem(cities[newValue].length / 2);
			}
		});

		city.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				selCity = currCity[newValue];
			}
		});
		// The province is set first because its listener is what installs the city adapter the
		// next line relies on.
		country.setCurrentItem(selProPos);
		city.setCurrentItem(selCityPos);

		this.findViewById(R.id.close).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						exit();
					}
				});
		this.findViewById(R.id.confirm).setOnClickListener(
				new DietChooseCityConfirmListener(this));

	}

	private void exit() {
		// Calls Activity.finish directly, skipping the override below, so no city is returned.
		super.finish();
	}

	@Override
	public void finish() {
		Log.i(TAG, "finish");
		Intent intent = getIntent();
		intent.putExtra("city", selCity);
		intent.putExtra("province", selCountries);
		// Result code 7 carries the wheel selections back to the caller.
		setResult(7,intent);
		super.finish();
	}

}
