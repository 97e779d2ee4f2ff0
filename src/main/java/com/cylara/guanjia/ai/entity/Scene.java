/*
 * Holds one scenario guide row. It extends BaseEntity, so it can sit in the shared answer lists
 * beside the other answer types.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 情景引导（类型110）的一行：问句、说明，点击后管家说的话和情景编号
 */
public class Scene extends BaseEntity {

	private String que; // 问句

	private String ans; // 说明

	/**
	 * The text shown or spoken after the row is tapped, unlike que, which is the text on the row
	 * itself.
	 */
	private String ask; // 点击后管家的回答

	private String sceneId; // 情景编号

	public String getQue() {
		return que;
	}

	public void setQue(String que) {
		this.que = que;
	}

	public String getAns() {
		return ans;
	}

	public void setAns(String ans) {
		this.ans = ans;
	}

	public String getAsk() {
		return ask;
	}

	public void setAsk(String ask) {
		this.ask = ask;
	}

	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}
}
