/*
 * Fetches the constitution, intro and buying and storage information for the searched ingredient,
 * and hands it to AiResultInfoDis for display. start builds one AiResultInfo from the reply root,
 * and end passes it on only when start has run.
 */
package com.cylara.guanjia.ai.task;

import com.cylara.guanjia.ai.AiResultInfoDis;
import com.cylara.guanjia.ai.entity.AiResultInfo;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import org.dom4j.Element;

/**
 * 食材详情：取体质适宜、简介、选购保存和标题图片，成功后由 AiResultInfoDis.intView 显示
 */
public class AiResultInfoDisTask extends Task {

	private AiResultInfoDis mDis;
	private AiResultInfo info;

	public AiResultInfoDisTask(AiResultInfoDis mDis) {
		super(mDis);
		this.mDis = mDis;
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/butler/shicai_info.php";
		url = MyUtils.setUrlParam(url, "sn", mDis.search);
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	@Override
	public void start(Element root) {
		AiResultInfo result = new AiResultInfo();
		try {
			// A missing or non-numeric type falls back to 0.
			result.setType(Integer.parseInt(AiMenuListTask.text(root, "type")));
		} catch (NumberFormatException e) {
			result.setType(0);
		}
		result.setTizhiTitle(AiMenuListTask.text(root, "tizhi_title"));
		result.setTizhi_Info(AiMenuListTask.text(root, "tizhi_info"));
		result.setBase_Info(AiMenuListTask.text(root, "base_info"));
		result.setXuanGouBaoCun(AiMenuListTask.text(root, "xuangou_baocun"));
		result.setTitle_Pic(AiMenuListTask.text(root, "title_pic"));
		info = result;
	}

	@Override
	public void end(String params) {
		// 只有取到数据才显示
		if (info != null) {
			mDis.aiResultInfoDisEntity = info;
			mDis.intView();
		}
	}

	@Override
	public void progressbarShow() {

	}

}
