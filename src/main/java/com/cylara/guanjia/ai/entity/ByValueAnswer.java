/*
 * Holds a question with its options. The same type also tags an option button, and then title
 * carries the option text while the two indexes locate the question and the option.
 */
package com.cylara.guanjia.ai.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一道题目和它的选项。也用作选项按钮的标签：题目序号、选项序号，以及选项文字（title）。
 */
public class ByValueAnswer {

	private String title; // 题目，作标签时为选项文字

	/**
	 * Starts as an empty list, so options can be added through getAnswerList without a null check.
	 * setAnswerList replaces it outright.
	 */
	private List<Answer> answerList = new ArrayList<Answer>(); // 选项

	private int questionIndex; // 第几题

	private int answerIndex; // 第几个选项

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Answer> getAnswerList() {
		return answerList;
	}

	public void setAnswerList(List<Answer> answerList) {
		this.answerList = answerList;
	}

	public int getQuestionIndex() {
		return questionIndex;
	}

	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}

	public int getAnswerIndex() {
		return answerIndex;
	}

	public void setAnswerIndex(int answerIndex) {
		this.answerIndex = answerIndex;
	}
}
