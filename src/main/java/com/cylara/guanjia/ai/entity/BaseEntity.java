/*
 * Carries the data for one displayed item as a flat bag of optional fields, each with a getter and
 * setter and no logic between them. No method checks or links fields, so which ones are filled
 * depends wholly on the code that builds the instance. Strings and object references start as
 * null, ints at 0 and booleans at false, while the four lists start empty so their getters return
 * a usable list until a setter replaces it. Setters store the caller's reference, so a list passed
 * in stays shared with the caller.
 */
package com.cylara.guanjia.ai.entity;

import java.util.ArrayList;
import java.util.List;

public class BaseEntity {
	/**
	 * A constant 1L, returned by the static getSerialversionuid.
	 */
	private static final long serialVersionUID = 1L;
    private String title;
    private String link;
    private String bClassName;
    private String className;

    private String zhuliao;
    private String kouwei;
    private String gongyi;
    private String makeDiff;
    private String makeTime;
    private String titlePic;
    private String recommendPic;
    private String smallText;

    private String category;
    private String commid;
    private String show_times;
    /**
     * Starts at 0 explicitly, the same as the int default; setOnClick replaces the value rather
     * than adding to it.
     */
    private int onClick = 0;
    private boolean pb;
    
    private String date;//时间
	private String lunar;//农历

    /**
     * Kept as a String, unlike the int type_Result_Ti_Num, so no numeric parsing happens here.
     */
    private String type5_Result_Num;
	public String getType5_Result_Num() {
		return type5_Result_Num;
	}
	public void setType5_Result_Num(String type5_Result_Num) {
		this.type5_Result_Num = type5_Result_Num;
	}
    
    /**
     * Starts as an empty list; setThreeItem swaps in the caller's list, after which edits through
     * either reference are seen by both.
     */
    private List<String> threeItem = new ArrayList<String>();
    
	/**
	 * Returns the live list, so callers can add items in place without calling the setter.
	 */
	public List<String> getThreeItem() {
		return threeItem;
	}
	public void setThreeItem(List<String> itemThreeDis) {
		this.threeItem = itemThreeDis;
	}
    public String getShow_times() {
		return show_times;
	}
	public void setShow_times(String show_times) {
		this.show_times = show_times;
	}
	private String shicaiTitle;//食材标题
    private String threeLoadMore;
    private String threeTitle;
    private String threeTypeId;
    
	public String getThreeLoadMore() {
		return threeLoadMore;
	}
	public void setThreeLoadMore(String itemHtreeLoadMore) {
		this.threeLoadMore = itemHtreeLoadMore;
	}
	public String getThreeTitle() {
		return threeTitle;
	}
	public void setThreeTitle(String itemThreeTitle) {
		this.threeTitle = itemThreeTitle;
	}
	public String getThreeTypeId() {
		return threeTypeId;
	}
	public void setThreeTypeId(String threeTypeId) {
		this.threeTypeId = threeTypeId;
	}
	public String getShicaiTitle() {
		return shicaiTitle;
	}
	public void setShicaiTitle(String shicaiTitle) {
		this.shicaiTitle = shicaiTitle;
	}
	/**
	 * Defaults to 0, so an unset value reads the same as position 0.
	 */
	private int position;//长按位置
    public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	private String item_one_name;//食材名称
	private String item_one_title_dis;
    public String getItem_one_name() {
		return item_one_name;
	}
	public void setItem_one_name(String item_one_name) {
		this.item_one_name = item_one_name;
	}
	public String getItem_one_title_dis() {
		return item_one_title_dis;
	}
	public void setItem_one_title_dis(String item_one_title_dis) {
		this.item_one_title_dis = item_one_title_dis;
	}
	/**
	 * Holds a reference only; the class never creates an Eatery, so getEatery returns null until
	 * set.
	 */
	private Eatery eatery;
    public Eatery getEatery() {
		return eatery;
	}
	public void setEatery(Eatery eatery) {
		this.eatery = eatery;
	}
	private String headTitle;//回答标题
    public String getHeadTitle() {
		return headTitle;
	}
	public void setHeadTitle(String headTitle) {
		this.headTitle = headTitle;
	}
	/**
	 * setLoadMore takes a parameter named foodMore but stores it in loadMore unchanged.
	 */
	private String loadMore;
    public String getLoadMore() {
		return loadMore;
	}
	public void setLoadMore(String foodMore) {
		this.loadMore = foodMore;
	}
	private String question;
    public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}

	private String answer;
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	/**
	 * This flag and isBootom both default to false and are independent, so one item can be marked
	 * as both at once.
	 */
	private boolean isTop;//判断最上面数据item
	public boolean isTop() {
		return isTop;
	}
	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}
	private boolean isBootom;//判断最下面数据item
	public boolean isBootom() {
		return isBootom;
	}
	public void setBootom(boolean isBootom) {
		this.isBootom = isBootom;
	}
	/**
	 * Starts at 0 like onClick; none of the int fields here are range-checked.
	 */
	private int type_Result_Ti_Num = 0;
	public int getType_Result_Ti_Num() {
		return type_Result_Ti_Num;
	}
	public void setType_Result_Ti_Num(int type_Result_Ti_Num) {
		this.type_Result_Ti_Num = type_Result_Ti_Num;
	}
	private String sayStr;
	public String getSayStr() {
		return sayStr;
	}
	public void setSayStr(String sayStr) {
		this.sayStr = sayStr;
	}
	private String words;
    public String getWords() {
		return words;
	}
	public void setWords(String words) {
		this.words = words;
	}
    private String tishi_time;
	public String gettishi_time() {
		return tishi_time;
	}
	public void settishi_time(String tishi_time) {
		this.tishi_time = tishi_time;
	}
	private String thishi_day;
	public String getthishi_day() {
		return thishi_day;
	}
	public void setthishi_day(String thishi_day) {
		this.thishi_day = thishi_day;
	}
	/**
	 * Plain int with no range check, so any value a caller stores is returned unchanged; unset
	 * items read 0.
	 */
	private int type;//当前页item类型 
    public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
    private String photo_pic;
    public String getPhoto_pic() {
		return photo_pic;
	}
	public void setPhoto_pic(String photo_pic) {
		this.photo_pic = photo_pic;
	}
    private int sId;
    public int getSId() {
		return sId;
	}
	public void setSId(int sId) {
		this.sId = sId;
	}
    private String item_one_title;
    private String item_two_title;
    private String item_two_dis;
    public String getItem_one_title() {
		return item_one_title;
	}
	public void setItem_one_title(String item_one_title) {
		this.item_one_title = item_one_title;
	}
	public String getItem_two_title() {
		return item_two_title;
	}
	public void setItem_two_title(String item_two_title) {
		this.item_two_title = item_two_title;
	}
	public String getItem_two_dis() {
		return item_two_dis;
	}
	public void setItem_two_dis(String item_two_dis) {
		this.item_two_dis = item_two_dis;
	}
    /**
     * The getter is getShop while the setter is setShops; both work on the public shops field,
     * which can also be replaced directly.
     */
    public List<Shop> getShop() {
		return shops;
	}
	public void setShops(List<Shop> shops) {
		this.shops = shops;
	}
    /**
     * Public and pre-filled with an empty list, so direct field access and the accessors see the
     * same object until one of them assigns a new list.
     */
    public List<Shop> shops = new ArrayList<Shop>();
  	/**
  	 * Also public and starts empty; setResult_Type_Two_list replaces it with the caller's
  	 * reference.
  	 */
  	public List<Result_Type_Two> result_Type_Two_list = new ArrayList<Result_Type_Two>();

	public List<Result_Type_Two> getResult_Type_Two_list() {
		return result_Type_Two_list;
	}
	public void setResult_Type_Two_list(
			List<Result_Type_Two> result_Type_Two_list) {
		this.result_Type_Two_list = result_Type_Two_list;
	}
    /**
     * The accessors are isbSelected and setbSelected; the value defaults to false.
     */
    private boolean bSelected;
    
    public boolean isbSelected() {
		return bSelected;
	}
	public void setbSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getbClassName() {
		return bClassName;
	}
	public void setbClassName(String bClassName) {
		this.bClassName = bClassName;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}

	public String getZhuliao() {
		return zhuliao;
	}
	public void setZhuliao(String zhuliao) {
		this.zhuliao = zhuliao;
	}
	public String getKouwei() {
		return kouwei;
	}
	public void setKouwei(String kouwei) {
		this.kouwei = kouwei;
	}
	public String getGongyi() {
		return gongyi;
	}
	public void setGongyi(String gongyi) {
		this.gongyi = gongyi;
	}
	public String getMakeDiff() {
		return makeDiff;
	}
	public void setMakeDiff(String makeDiff) {
		this.makeDiff = makeDiff;
	}
	public String getMakeTime() {
		return makeTime;
	}
	public void setMakeTime(String makeTime) {
		this.makeTime = makeTime;
	}
	public String getTitlePic() {
		return titlePic;
	}
	public void setTitlePic(String titlePic) {
		this.titlePic = titlePic;
	}
	public String getRecommendPic() {
		return recommendPic;
	}
	public void setRecommendPic(String recommendPic) {
		this.recommendPic = recommendPic;
	}
	public String getSmallText() {
		return smallText;
	}
	public void setSmallText(String smallText) {
		this.smallText = smallText;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCommid() {
		return commid;
	}
	public void setCommid(String commid) {
		this.commid = commid;
	}
	public int getOnClick() {
		return onClick;
	}
	public void setOnClick(int onClick) {
		this.onClick = onClick;
	}
	public String getTjphoto() {
		return tjphoto;
	}
	public void setTjphoto(String tjphoto) {
		this.tjphoto = tjphoto;
	}
	/**
	 * Declared after its accessors, which Java field order does not affect; it starts as null.
	 */
	private String tjphoto;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getLunar() {
		return lunar;
	}
	public void setLunar(String lunar) {
		this.lunar = lunar;
	}
	public boolean isPb() {
		return pb;
	}
	public void setPb(boolean pb) {
		this.pb = pb;
	}
	/**
	 * Static, so it needs no instance and always returns 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
    /**
     * Starts empty; getAnswers returns the live list and setAnswers stores the caller's list
     * without copying it.
     */
    private List<ByValueAnswer> answers = new ArrayList<ByValueAnswer>();

	public List<ByValueAnswer> getAnswers() {
		return answers;
	}
	public void setAnswers(List<ByValueAnswer> answers) {
		this.answers = answers;
	}
	/**
	 * Two independent strings; setting one leaves the other null if it was never set.
	 */
	private String loadMoreQ;
	private String loadMoreQTitle;
	public String getLoadMoreQ() {
		return loadMoreQ;
	}
	public void setLoadMoreQ(String loadMoreQ) {
		this.loadMoreQ = loadMoreQ;
	}
	public String getLoadMoreQTitle() {
		return loadMoreQTitle;
	}
	public void setLoadMoreQTitle(String loadMoreQTitle) {
		this.loadMoreQTitle = loadMoreQTitle;
	}

}
