/*
 * Shows the system background choices with exactly the row layout and binding of the system head
 * adapter.
 */
package com.cylara.guanjia.setting.adapter;

import com.cylara.guanjia.setting.SettingSystemBg;
import com.cylara.guanjia.setting.entity.Image;

import java.util.List;

/**
 * 系统背景适配器，与系统头像共用同一个条目布局
 * 
 */
public class SettingSystemBgAdapter extends SettingSystemHeadAdapter {

	public SettingSystemBgAdapter(SettingSystemBg bg, List<Image> list) {
		super(bg, list);
	}
}
