/*
 * Groups a title and question title with a list of Answer items and three int values. The list
 * starts as an empty ArrayList and its getter returns that same list, so callers adding to it
 * change this object.
 */
package com.cylara.guanjia.ai.entity;

import java.util.ArrayList;
import java.util.List;

public class SpeakByValue {
	private List<Answer> type5_resultItemTis=new ArrayList<Answer>();
	public String title;
	public String qTitle;
	/**
	 * These int fields are public, so code can change them directly without the setters.
	 */
	public int isLoadMore;
	public int position;
	public int answerNum;
	public String getqTitle() {
		return qTitle;
	}
	public void setqTitle(String qTitle) {
		this.qTitle = qTitle;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public List<Answer> getType5ResultItemTis() {
		return type5_resultItemTis;
	}
	public void setType5ResultItemTis(List<Answer> resultItemTis) {
		type5_resultItemTis = resultItemTis;
	}
	public int getPosition(){
		return position;
	}
	public void setPosition(int position){
		this.position=position;
	}
	/**
	 * Lacks a get or is prefix, so bean introspection does not treat this as a property.
	 */
	public int IsLoadMore(){
		return isLoadMore;
	}
	public void setIsLoadMore(int isLoadMore){
		this.isLoadMore=isLoadMore;
	}
	public int getAnswerNum() {
		return answerNum;
	}
	public void setAnswerNum(int answerNum) {
		this.answerNum = answerNum;
	}
	
}
