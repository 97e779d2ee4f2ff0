package com.cylara.guanjia;

import android.os.Environment;

/**
 * 全局常量
 */
public class Consts {

	/** 应用数据根目录（外部存储），以 "/" 结尾 */
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory()
			+ "/guanjia/";

	/** 提醒列表（List<Clock>）的序列化文件 */
	public static final String AIREMARK = ROOT_DIR + "airemark.code";

	/** 程序正在退出 */
	public static boolean isProgramExit = false;

	/** 为 true 时，手机网络（2G/3G）不算可用网络 */
	public static boolean CHECK2OR3 = false;

	/** 星座名称 */
	public static final String[] NAME = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
			"处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };

	/** 星座日期区间，顺序同 NAME */
	public static final String[] DATE = { "3.21-4.19", "4.20-5.20", "5.21-6.21",
			"6.22-7.22", "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22",
			"11.23-12.21", "12.22-1.19", "1.20-2.18", "2.19-3.20" };

	/** 星座图标，顺序同 NAME */
	public static final int[] ICON = { R.drawable.icon0001, R.drawable.icon0002,
			R.drawable.icon0003, R.drawable.icon0004, R.drawable.icon0005,
			R.drawable.icon0006, R.drawable.icon0007, R.drawable.icon0008,
			R.drawable.icon0009, R.drawable.icon0010, R.drawable.icon0011,
			R.drawable.icon0012 };

	/** 星座头图，顺序同 NAME */
	public static final int[] ASTROHEADER = { R.drawable.header0001,
			R.drawable.header0002, R.drawable.header0003, R.drawable.header0004,
			R.drawable.header0005, R.drawable.header0006, R.drawable.header0007,
			R.drawable.header0008, R.drawable.header0009, R.drawable.header0010,
			R.drawable.header0011, R.drawable.header0012 };

	/** 系统头像 */
	public static final int[] HEAD = { R.drawable.head01, R.drawable.head02,
			R.drawable.head03, R.drawable.head04, R.drawable.head05,
			R.drawable.head06, R.drawable.head07, R.drawable.head08,
			R.drawable.head09 };

	/** 系统背景 */
	public static final int[] BG = { R.drawable.bg01, R.drawable.bg02,
			R.drawable.bg03, R.drawable.bg04, R.drawable.bg05, R.drawable.bg06,
			R.drawable.bg07, R.drawable.bg08, R.drawable.bg09 };

	/** 发音人显示名称 */
	public static final String[] people_Name = { "小宇(普通话男声)", "小燕(普通话女声)",
			"小研(普通话女声)", "小琪(普通话女声)", "小峰(普通话男声)", "小梅(粤语)",
			"小莉(台湾普通话)", "小蓉(四川话)", "小芸(东北话)", "小坤(河南话)",
			"小强(湖南话)", "小莹(陕西话)", "小新(童声)", "楠楠(童声)", "老孙(普通话男声)" };

	/** 发音人（讯飞 vcn），顺序同 people_Name，第一个为默认 */
	public static final String[] people_Name_Val = { "xiaoyu", "xiaoyan", "vixy",
			"vixq", "vixf", "vixm", "vixl", "vixr", "vixyun", "vixk", "vixqa",
			"vixying", "vixx", "vinn", "vils" };

	/** 合成参数，顺序同 people_Name */
	public static final String[] people_Name_Val_Param = { "ent=intp65,vcn=xiaoyu",
			"ent=intp65,vcn=xiaoyan", "ent=intp65,vcn=vixy", "ent=intp65,vcn=vixq",
			"ent=intp65,vcn=vixf", "ent=intp65,vcn=vixm", "ent=intp65,vcn=vixl",
			"ent=intp65,vcn=vixr", "ent=intp65,vcn=vixyun", "ent=intp65,vcn=vixk",
			"ent=intp65,vcn=vixqa", "ent=intp65,vcn=vixying", "ent=intp65,vcn=vixx",
			"ent=intp65,vcn=vinn", "ent=intp65,vcn=vils" };

	/** 偏好键：发音人 */
	public static final String VOICE_PEOPLE_TYPE = "voice_people_type";
	/** 偏好键：所选发音人序号 */
	public static final String VOICE_PEOPLE_VAL = "voice_people_val";
	/** 偏好键：合成参数 */
	public static final String VOICE_PEOPLE_VAL_PARAM = "voice_people_val_param";
	/** 偏好键：摇一摇灵敏度 */
	public static final String YaoYao_Sensitivity_Val = "yaoyao_sensitivity_val";
	/** 偏好键：摇一摇类型，"3" 为关闭 */
	public static final String YaoYao_Sensitivity_Type = "yaoyao_sensitivity_type";

	/** AiSpeak.JUMP 的取值：打开后直接开始语音输入 */
	public static final String YaoYaoOpenSpeak = "#yaoyao_open_speak#";
}
