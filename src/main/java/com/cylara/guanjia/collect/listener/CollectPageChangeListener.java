/*
 * Slides a cursor under three pager tabs. The constructor computes each page's x position once
 * from AiCollect's offset and cursorWidth. On each page change, onPageSelected builds a 300 ms
 * translate animation from the old page's position to the new one, and currIndex carries the old
 * page between calls.
 */
package com.cylara.guanjia.collect.listener;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.cylara.guanjia.collect.AiCollect;

//ViewPager监听
public class CollectPageChangeListener implements ViewPager.OnPageChangeListener
{

	private AiCollect mCollect; 
	private int one = 0;// 单个水平动画位移
	private int two = 0;
	/**
	 * Starts at page 0 and is replaced after each selection, so it always names the page left on
	 * the next change.
	 */
	private int currIndex;// 当前页卡编号
	public CollectPageChangeListener(AiCollect collect)
	{
		this.mCollect=collect;
		
		// AiCollect must set offset and cursorWidth before building this listener. With offset 20
		// and cursorWidth 80, one is 20*2+80 = 120 and two is 240.
		one = mCollect.offset * 2 + mCollect.cursorWidth;// 页卡1 -> 页卡2 偏移量
        two = one * 2;// 页卡1 -> 页卡3 偏移量
	}
	@Override
	public void onPageScrollStateChanged(int arg0)
	{
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
		
	}
	//顶部滑动条事件监听
	@Override
	public void onPageSelected(int isId)
	{
		Animation animation = null;
        // A start at page 0 begins at mCollect.offset, but a move back to page 0 ends at x 0; page
        // 1 sits at one and page 2 at two.
        switch (isId)
        {
        case 0:
            switch (currIndex)
            {
            case 1:
                animation = new TranslateAnimation(one, 0, 0, 0);
                break;
            case 2:
                animation = new TranslateAnimation(two, 0, 0, 0);
                break;
            }
            break;
        case 1:
            switch (currIndex)
            {
            case 0:
                animation = new TranslateAnimation(mCollect.offset, one, 0, 0);
                break;
            case 2:
                animation = new TranslateAnimation(two, one, 0, 0);
                break;
            }
            break;
        case 2:
            switch (currIndex)
            {
            case 0:
                animation = new TranslateAnimation(mCollect.offset, two, 0, 0);
                break;
            case 1:
                animation = new TranslateAnimation(one, two, 0, 0);
                break;
            }
            break;
        }
        currIndex = isId;
        animation.setFillAfter(true);// 动画结束后保持最终位置
        // Fill-after keeps the cursor at its end position once the 300 ms run ends.
        animation.setDuration(300);
	}

}
