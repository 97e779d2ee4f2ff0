/*
 * Holds one city record as six strings: the city's id, name and first character, plus the
 * privinceId, PrivinceName and provinceFirstCharacter of its province. An object is either made
 * empty and filled through its setters, or filled at once through the six-argument constructor.
 */
package com.cylara.guanjia.diet.entity;

public class City {
	private String id;
	private String name;
	private String privinceId;
	private String firstCharacter;
	private String PrivinceName;
	private String provinceFirstCharacter;
	/**
	 * Leaves every field null until its setter is called.
	 */
	public City() {
		
	}
	/**
	 * All six arguments are strings matched only by position, so swapped arguments still compile;
	 * keep the order id, name, privinceId, firstCharacter, privinceName, provinceFirstCharacter.
	 */
	public City(String id,String name,String privinceId,String firstCharacter,String privinceName,String provinceFirstCharacter){
		this.id = id;
		this.name = name;
		this.privinceId = privinceId;
		this.firstCharacter = firstCharacter;
		this.PrivinceName = privinceName;
		this.provinceFirstCharacter = provinceFirstCharacter;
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

	public String getPrivinceId() {
		return privinceId;
	}

	public void setPrivinceId(String privinceId) {
		this.privinceId = privinceId;
	}

	public String getFirstCharacter() {
		return firstCharacter;
	}

	public void setFirstCharacter(String firstCharacter) {
		this.firstCharacter = firstCharacter;
	}

	public String getPrivinceName() {
		return PrivinceName;
	}

	public void setPrivinceName(String privinceName) {
		PrivinceName = privinceName;
	}

	public String getProvinceFirstCharacter() {
		return provinceFirstCharacter;
	}

	public void setProvinceFirstCharacter(String provinceFirstCharacter) {
		this.provinceFirstCharacter = provinceFirstCharacter;
	}

}
