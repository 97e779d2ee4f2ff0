/*
 * Builds one list-item card for an entry of mSpeak.list, showing a title and up to four detail
 * cells (difficulty, time, taste, technique), each hidden when its value is missing. The entry's
 * isBootom and isTop flags choose the card background. A bottom entry also gets a bottom margin,
 * the footer, and a one-time tip; closing the tip is remembered in mSpeak.helper under "tip1", and
 * mSpeak.editTextSearch stays disabled while the tip is shown. Four clickable views get the
 * position as their id and a SpeakByValue tag, and each has its own AiSpeakLayoutMianListener
 * bound to mSpeak.
 */
package com.cylara.guanjia.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.SpeakByValue;
import com.cylara.guanjia.ai.listener.AiSpeakLayoutMianListener;

public class AddType10View {
	private AiSpeak mSpeak;

	public AddType10View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	/**
	 * A new view is inflated on every call and none is reused; position must be a valid index into
	 * mSpeak.list.
	 */
	public View getView(final int position) {
		final View convertView = LayoutInflater.from(mSpeak).inflate(
				R.layout.ai_speak_item_ten, null);
		// 标题
		TextView title = (TextView) convertView.findViewById(R.id.item_title);
		title.setText(mSpeak.list.get(position).getTitle());
		// 工艺
		TextView gongyi = (TextView) convertView.findViewById(R.id.item_gy);
		// 口味
		TextView kouwei = (TextView) convertView.findViewById(R.id.item_kw);
		// 制作难度
		TextView makeDiff = (TextView) convertView.findViewById(R.id.item_diff);
		// 制作时间
		TextView makeTime = (TextView) convertView.findViewById(R.id.item_time);

		// 喜好选择按钮
		TextView moreLike = (TextView) convertView.findViewById(R.id.more_like);

		// 查看更多
		TextView searchMore = (TextView) convertView
				.findViewById(R.id.load_more);
		// 换一批
		TextView GetChanged = (TextView) convertView
				.findViewById(R.id.get_changed);

		TextView headTitle = (TextView) convertView
				.findViewById(R.id.head_title);

		LinearLayout top = (LinearLayout) convertView
				.findViewById(R.id.top_line);
		LinearLayout bot = (LinearLayout) convertView
				.findViewById(R.id.bot_line);

		LinearLayout topLeft = (LinearLayout) convertView
				.findViewById(R.id.top_left);
		LinearLayout topRight = (LinearLayout) convertView
				.findViewById(R.id.top_right);
		LinearLayout botLeft = (LinearLayout) convertView
				.findViewById(R.id.bot_left);
		LinearLayout botRight = (LinearLayout) convertView
				.findViewById(R.id.bot_right);

		String diff = mSpeak.list.get(position).getMakeDiff();
		String time = mSpeak.list.get(position).getMakeTime();

		String kw = mSpeak.list.get(position).getKouwei();
		String gy = mSpeak.list.get(position).getGongyi();

		// A null or empty value hides the cell that holds it; setText below still runs, but its
		// text stays out of sight while the cell is gone.
		if (diff == null || "".equals(diff)) {
			topLeft.setVisibility(View.GONE);
		}
		if (time == null || "".equals(time)) {
			topRight.setVisibility(View.GONE);
		}
		if (kw == null || "".equals(kw)) {
			botLeft.setVisibility(View.GONE);
		}
		if (gy == null || "".equals(gy)) {
			botRight.setVisibility(View.GONE);
		}
		// When both values of a row are empty strings, the row container itself is hidden, not
		// just its two cells.
		if ("".equals(kw) && "".equals(gy)) {
			bot.setVisibility(View.GONE);
		}
		if ("".equals(diff) && "".equals(time)) {
			top.setVisibility(View.GONE);
		}
		makeDiff.setText(diff);
		makeTime.setText(time);
		kouwei.setText(kw);
		gongyi.setText(gy);

		// isBootom is tested first, so an entry flagged both bottom and top is drawn as a bottom
		// card without the head title.
		if (mSpeak.list.get(position).isBootom()) {
			// The root was inflated with no parent, so it carries no layout params; these give it
			// full width and an 8-pixel bottom margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 8);
			convertView.setLayoutParams(params);
			// A non-empty stored "tip1" means the tip was closed before, so it stays hidden;
			// otherwise the tip shows and the search field is disabled until it is closed.
			if (mSpeak.helper.getValue("tip1") != null
					&& !"".equals(mSpeak.helper.getValue("tip1"))) {
				convertView.findViewById(R.id.tip).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.tip).setVisibility(View.VISIBLE);
				mSpeak.editTextSearch.setEnabled(false);
			}

			convertView
					.setBackgroundResource(R.drawable.shape_bottom_corner_no_top_line);
			convertView.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
		} else if (mSpeak.list.get(position).isTop()) {
			convertView
					.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line);
			headTitle.setVisibility(View.VISIBLE);
			headTitle.setText(mSpeak.list.get(position).getHeadTitle());
		} else {
			convertView
					.setBackgroundResource(R.drawable.shape_no_corner_without_bottom);
		}

		// Closing shows the activity's tip_top view, re-enables the search field, hides this
		// item's tip and stores a non-empty "tip1" so later bottom items skip the tip.
		convertView.findViewById(R.id.close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mSpeak.findViewById(com.cylara.guanjia.R.id.tip_top)
								.setVisibility(View.VISIBLE);
						mSpeak.editTextSearch.setEnabled(true);
						convertView.findViewById(R.id.tip).setVisibility(
								View.GONE);
						mSpeak.helper.putValue("tip1", "嘻嘻");
					}
				});

		SpeakByValue byValue = new SpeakByValue();
		moreLike.setId(position);
		byValue.setIsLoadMore(2);
		byValue.setTitle("喜好选择");
		moreLike.setTag(byValue);
		moreLike.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));

		// This tag carries the position, the entry's load-more question and its question title,
		// with the load-more flag set to 1; the other two buttons set 2.
		SpeakByValue byValue1 = new SpeakByValue();
		// item位置
		byValue1.setPosition(position);
		// 问题
		byValue1.setqTitle(mSpeak.list.get(position).getLoadMoreQTitle());
		// 加载更多调用集合
		byValue1.setTitle(mSpeak.list.get(position).getLoadMoreQ());
		byValue1.setIsLoadMore(1);
		searchMore.setId(position);
		searchMore.setTag(byValue1);
		searchMore.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));

		SpeakByValue byValue2 = new SpeakByValue();
		byValue2.setIsLoadMore(2);
		GetChanged.setId(position);
		GetChanged.setTag(byValue2);
		// Setting the title after setTag still takes effect because the tag refers to the same
		// object; it holds mSpeak.search as read when the view is built.
		byValue2.setTitle(mSpeak.search);
		GetChanged.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));

		LinearLayout itemLayout = (LinearLayout) convertView
				.findViewById(R.id.item_layout);
		itemLayout.setId(position);

		// The card body's tag carries only the position.
		SpeakByValue byValue3 = new SpeakByValue();
		byValue3.setPosition(position);
		itemLayout.setTag(byValue3);
		itemLayout.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));
		return convertView;
	}
}
