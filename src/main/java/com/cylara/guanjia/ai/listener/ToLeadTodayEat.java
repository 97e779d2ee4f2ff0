/*
 * Opens the speaking screen with the search "今天吃什么" preset, then sets result code 1 on the joke
 * screen and finishes it, so its caller receives that code.
 */
package com.cylara.guanjia.ai.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiJoke;
import com.cylara.guanjia.ai.AiSpeak;

//今天吃什么的监听事件
public class ToLeadTodayEat implements View.OnClickListener
{
	private AiJoke mJoke;

	public ToLeadTodayEat(AiJoke mJoke)
	{
		this.mJoke = mJoke;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(mJoke, AiSpeak.class);
		intent.putExtra("search", "今天吃什么");
		mJoke.startActivity(intent);
		mJoke.setResult(1);
		mJoke.finish();
	}

}
