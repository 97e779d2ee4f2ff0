/*
 * Serializable user profile that holds account data (useremail, pwd), personal data (name, sex,
 * birthday, city) and test state (habitus, habituDate, disease, diseaseText, resultId, yiji,
 * falg). A fresh object from the no-arg constructor starts with non-null placeholder strings in
 * name, sex, habitus, city, birthday and disease, and with falg at 0. The full constructor
 * overwrites every field, so it can also put null into those fields.
 */
package com.cylara.guanjia.diet.entity;

import java.io.Serializable;

public class User implements  Serializable{
	/**
	 * The fixed id keeps older serialized users readable after fields change. A field added later
	 * is read back as null or 0, not as its initializer value, because deserialization does not
	 * run this class's field initializers.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name = "添加";
	private String sex = "";
	private String habitus = "还未测试";
	private String city = "北京";
	private String birthday = "";
	private String disease = "";
	private String diseaseText;
	private String resultId;
	private String useremail;
	private String pwd;
	private String yiji;
	private int falg =0;
	private String habituDate;
	public User() {
		
	}
	/**
	 * Fourteen arguments taken by position, mostly strings, so swapping two of them compiles
	 * without error.
	 */
	public User(String id, String name, String sex, String habitus,
			String city, String birthday, String disease,String diseaseText,String resultId,
			String useremail, String pwd,String yiji,int falg,String habituDate) {
		this.id = id;
		this.name = name;
		this.sex = sex;
		this.habitus = habitus;
		this.city = city;
		this.birthday = birthday;
		this.disease = disease;
		this.diseaseText = diseaseText ;
		this.resultId = resultId;
		this.useremail = useremail;
		this.pwd=pwd;
		this.yiji=yiji;
		this.falg = falg;
		this.habituDate = habituDate;
	}

	public String getUseremail() {
		return useremail;
	}

	public void setUseremail(String useremail) {
		this.useremail = useremail;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHabitus() {
		return habitus;
	}

	public void setHabitus(String habitus_type) {
		this.habitus = habitus_type;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getDisease() {
		return disease;
	}

	public void setDisease(String disease) {
		this.disease = disease;
	}
	public String getDiseaseText() {
		return diseaseText;
	}

	public void setDiseaseText(String diseaseText) {
		this.diseaseText = diseaseText;
	}
	public String getResultId() {
		return resultId;
	}

	public void setResultId(String resultId) {
		this.resultId = resultId;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getYiji() {
		return yiji;
	}
	public void setYiji(String yiji) {
		this.yiji = yiji;
	}
	public int getFalg() {
		return falg;
	}
	public void setFalg(int falg) {
		this.falg = falg;
	}
	public String getHabituDate() {
		return habituDate;
	}
	public void setHabituDate(String habituDate) {
		this.habituDate = habituDate;
	}
	
}
