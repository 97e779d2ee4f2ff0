/*
 * Holds one food-ingredient record: an int id and twelve string attributes, each with a getter and
 * a setter and no checks. The record is either built empty and filled field by field, or built at
 * once with the thirteen-argument constructor. Even health_flag and flag, which read like yes/no
 * markers, are free strings, so any text can be stored in them.
 */
package com.cylara.guanjia.diet.entity;

public class FodderContent {
	private int id;// 编号
	private String name;// 食材名
	private String habitus;// 性状
	private String guide;// 服用注意事项
	private String taboo;// 食用禁忌
	private String caption;// 食材功效主
	private String pic;// 图片
	private String habitu;// 当前忌与想忌
	private String cause;// 忌口原因
	private String health_befit;// 健康对症
	private String health_cause;// 病症描述
	private String health_flag;// 是否对症
	private String flag;// 利于哪种病
	/**
	 * Leaves id at 0 and all twelve strings null until their setters are called.
	 */
	public FodderContent() {
		
	}
	/**
	 * Arguments go to the fields of the same name by position, in the order the fields are
	 * declared. All but id are strings, so swapping two of them compiles silently and stores the
	 * values in the wrong fields.
	 */
	public FodderContent(int id,String name,String habitus,String guide,
			String taboo,String caption,String pic,String habitu,String cause,
			String health_befit,String health_cause,String health_flag,String flag){
		this.id = id;
		this.name = name;
		this.habitus = habitus;
		this.guide = guide;
		this.taboo = taboo;
		this.caption = caption;
		this.pic = pic;
		this.habitu = habitu;
		this.cause = cause;
		this.health_befit = health_befit;
		this.health_cause = health_cause;
		this.health_flag = health_flag;
		this.flag = flag;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHabitus() {
		return habitus;
	}

	public void setHabitus(String habitus) {
		this.habitus = habitus;
	}

	public String getGuide() {
		return guide;
	}

	public void setGuide(String guide) {
		this.guide = guide;
	}

	public String getTaboo() {
		return taboo;
	}

	public void setTaboo(String taboo) {
		this.taboo = taboo;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getHabitu() {
		return habitu;
	}

	public void setHabitu(String habitu) {
		this.habitu = habitu;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
	/**
	 * The three health_ accessors keep the underscore field names, so code that maps properties by
	 * getter or setter name sees Health_befit, Health_cause and Health_flag.
	 */
	public String getHealth_befit() {
		return health_befit;
	}

	public void setHealth_befit(String health_befit) {
		this.health_befit = health_befit;
	}

	public String getHealth_cause() {
		return health_cause;
	}

	public void setHealth_cause(String health_cause) {
		this.health_cause = health_cause;
	}

	public String getHealth_flag() {
		return health_flag;
	}

	public void setHealth_flag(String health_flag) {
		this.health_flag = health_flag;
	}

}
