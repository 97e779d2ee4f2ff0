/*
 * Plain data holder for one saved recipe in the collection. It keeps the ids, the folder it
 * belongs to, a sort key, the text shown in the lists, and a per-row switch for the delete button.
 * It has no logic of its own: the collection listeners read favId to open a recipe, and they
 * toggle showDel when the list enters or leaves edit mode.
 */
package com.cylara.guanjia.collect.entity;

public class Favorite
{
	private int id;
	/**
	 * Listeners format it as text and pass it as the "meishi_id" extra to the recipe detail
	 * screen.
	 */
	private int favId;//菜谱id
	/**
	 * Text, not a number; the delete and rename listeners compare the favorite table's ftype
	 * column with a folder's title.
	 */
	private String fType;
	private int fid;// 文件夹id
	private String orderby;//	排序时间
	private int flag;
	private String title;//标题
	private String makeDiff;//	难度
	private String makeTime;//	时间
	private String kouwei;//	口味
	private String gongyi;//	工艺
	private String titlePic;//	标题图片
	private String tizhi;//	适合体质
	private String tag;//	标签
	/**
	 * The edit listener sets it on every loaded row, clears it on every row when editing is done,
	 * and then refreshes the adapter.
	 */
	private boolean showDel;// 是否显示删除按钮
	public Favorite()
	{
		super();
	}
	/**
	 * Copies each argument straight into its field with no checks, so null strings stay null.
	 */
	public Favorite(int id, int favId, String fType, int fid, String orderby, int flag, String title, String makeDiff, String makeTime, String kouwei, String gongyi, String titlePic, String tizhi, String tag, boolean showDel)
	{
		super();
		this.id = id;
		this.favId = favId;
		this.fType = fType;
		this.fid = fid;
		this.orderby = orderby;
		this.flag = flag;
		this.title = title;
		this.makeDiff = makeDiff;
		this.makeTime = makeTime;
		this.kouwei = kouwei;
		this.gongyi = gongyi;
		this.titlePic = titlePic;
		this.tizhi = tizhi;
		this.tag = tag;
		this.showDel = showDel;
	}
	public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public int getFavId()
	{
		return favId;
	}
	public void setFavId(int favId)
	{
		this.favId = favId;
	}
	public int getFid()
	{
		return fid;
	}
	public void setFid(int fid)
	{
		this.fid = fid;
	}
	public String getfType()
	{
		return fType;
	}
	public void setfType(String fType)
	{
		this.fType = fType;
	}
	public String getOrderby()
	{
		return orderby;
	}
	public void setOrderby(String orderby)
	{
		this.orderby = orderby;
	}
	public int getFlag()
	{
		return flag;
	}
	public void setFlag(int flag)
	{
		this.flag = flag;
	}
	public String getTizhi()
	{
		return tizhi;
	}
	public void setTizhi(String tizhi)
	{
		this.tizhi = tizhi;
	}
	public String getTag()
	{
		return tag;
	}
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	public boolean isShowDel()
	{
		return showDel;
	}
	public void setShowDel(boolean showDel)
	{
		this.showDel = showDel;
	}
	public String getTitle()
	{
		return title;
	}
	public void setTitle(String title)
	{
		this.title = title;
	}
	public String getMakeDiff()
	{
		return makeDiff;
	}
	public void setMakeDiff(String makeDiff)
	{
		this.makeDiff = makeDiff;
	}
	public String getMakeTime()
	{
		return makeTime;
	}
	public void setMakeTime(String makeTime)
	{
		this.makeTime = makeTime;
	}
	public String getKouwei()
	{
		return kouwei;
	}
	public void setKouwei(String kouwei)
	{
		this.kouwei = kouwei;
	}
	public String getGongyi()
	{
		return gongyi;
	}
	public void setGongyi(String gongyi)
	{
		this.gongyi = gongyi;
	}
	public String getTitlePic()
	{
		return titlePic;
	}
	public void setTitlePic(String titlePic)
	{
		this.titlePic = titlePic;
	}
}
