/*
 * Binds a list of Image entries to rows of setting_system_head_item: each row shows the entry's
 * drawable resource, its name, and a check mark only while the entry's ok flag is set. A recycled
 * row carries its ViewHolder in its tag, so the three views are looked up once per inflated row.
 * The adapter only reads ok; whoever owns the list decides which entry is selected.
 */
package com.cylara.guanjia.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.base.ListAdapterBase;
import com.cylara.guanjia.R;
import com.cylara.guanjia.setting.entity.Image;

import java.util.List;

/**
 * 系统头像适配器：图片、名称，选中的一项显示对勾
 * 
 */
public class SettingSystemHeadAdapter extends ListAdapterBase<Image> {

	private Context mContext;

	public SettingSystemHeadAdapter(Context context, List<Image> list) {
		super(list);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent the row root's own layout_* attributes are not applied; the list
			// sizes the row instead.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.setting_system_head_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.checked = (ImageView) convertView.findViewById(R.id.checked);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Image image = list.get(position);
		holder.img.setImageResource(image.getHead());
		holder.name.setText(image.getName());
		// 只有选中的一项显示对勾
		holder.checked.setVisibility(image.isOk() ? View.VISIBLE : View.GONE);
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView name;
		ImageView checked;
	}
}
