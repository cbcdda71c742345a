/*
 * Builds every server endpoint string the app uses as static constants, computed once when the
 * class is first loaded. Most are the API base from getAPP_URL plus a file name. Addresses on
 * other hosts pass through at, which can swap their scheme and host for a prefix taken from system
 * properties. Static initialization runs in textual order, so URL must be set before APP_URL, and
 * APP_URL before every constant built from it. Loading the class reads app resources, so the
 * application object must already exist.
 */
package com.yd.ydjidongjiaoyu.finals;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

public class Urls {

	/**
	 * Mutable and reassigned by getAPP_URL during class loading; its initializer must stay above
	 * APP_URL, or it would run afterwards and overwrite the value getAPP_URL stored.
	 */
	public static String URL = "http://api.learnhub.example/";
	/**
	 * Computed once at class load, so a later change to URL or to the app.url property changes
	 * neither it nor any constant already built from it.
	 */
	public static final String APP_URL = getAPP_URL();
	/**
	 * Points at the same endpoint as SHOP_BUY_GET_URL, but the two are separate constants, so
	 * editing one leaves the other unchanged.
	 */
	public static final String YUYUE_POST_URL = APP_URL + "shop_buy.json";
	public static final String TOKEN_URL = APP_URL + "token.json";
	
    /**
     * Passed through at, so when app.host or app.url is set only its path,
     * pay/alipay/notify_url.asp, is kept behind the configured prefix.
     */
    public static final String ALIPAY_NOTIFY_URL = at("http://app.paygate.example/pay/alipay/notify_url.asp");
    /**
     * Ends in a slash so names like Invite.ashx can be appended directly; at keeps that trailing
     * slash because it returns everything after the host.
     */
    public static final String APP_YY = at("http://dl.paygate.example/ashx/");
	public static final String POST_YAOYUE = APP_YY + "Invite.ashx";
	
	/**
	 * The three upload endpoints share one host and differ only in the image type of the script
	 * name; each is rewritten by at on its own.
	 */
	public static final String POST_IMG = at("http://www.learnhub.example/api/jpg_streamfile_post.php");
	public static final String POST_GIF_IMG = at("http://www.learnhub.example/api/gif_streamfile_post.php");
	public static final String POST_PNG_IMG = at("http://www.learnhub.example/api/png_streamfile_post.php");
	
	
	/**
	 * Reads the access_key string resource through YidongApplication.App, so that field must be
	 * set before Urls loads; if it is null, the call throws and class initialization fails.
	 */
	public static String getAPP_URL()
	{
		// True only when the marker occurs after the first character of the key, so a match at
		// index 0 or no match takes the else branch. Both branches assign the same base, so the
		// result depends only on the property check below.
		if(YidongApplication.App.getResources().getString(R.string.access_key).indexOf("@ZCT511735")>0)
		{
			URL = "http://api.learnhub.example/";
		}
		else{
			URL = "http://api.learnhub.example/";
		}
		// 设置 app.url 时指向本机的后台替身
		if (System.getProperty("app.url") != null) {
			URL = System.getProperty("app.url");
		}
		// URL ends up holding the same value, so code that reads URL later sees the chosen base.
		return URL;
	}

	/** 其他主机的地址: 设置 app.host(未设时用 app.url)后换成 该前缀 + 原路径 */
	public static String at(String url) {
		// app.host is checked first and app.url is only its fallback, so setting app.host alone
		// redirects these hosts while APP_URL stays on its built-in base.
		String host = System.getProperty("app.host", System.getProperty("app.url"));
		// With neither property set, the address comes back unchanged.
		if (host == null) {
			return url;
		}
		return host + url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1);
	}
	/**
	 * From here on, each constant is APP_URL plus a file name. They can sit below the methods
	 * because APP_URL was already set earlier in the same initialization order.
	 */
	public static final String AD_URL = APP_URL+"ad_get.json";
	public static final String CAT_URL = APP_URL+"life_reg_cat.json";
	public static final String INFO_URL = APP_URL+"life_info.json";
	public static final String ZHUCE_URL = APP_URL + "life_reg.json"; 
	public static final String DENGLU_URL = APP_URL + "life_login.json";
	public static final String RESETPW_URL = APP_URL + "life_resetpassword.json"; 
	public static final String REPW_URL = APP_URL + "life_password.json"; 
	public static final String INDEX_URL =APP_URL + "part_get.json"; 
	public static final String USER_BIND_POST_URL = APP_URL + "user_bind.json"; 
	public static final String NEWS_LIST_URL = APP_URL + "news_get.json";
	public static final String GET_APPDOWN = APP_URL + "appdown_get.json";
	public static final String ONE_PAGER_URL = APP_URL + "page_get.json";
	public static final String NEWS_CAT_URL = APP_URL + "news_cat_get.json";
	public static final String GET_FAV = APP_URL + "fav_get.json";
	public static final String HANGYE_URL = APP_URL + "life_company_get.json";
	public static final String SHNEGHUO_URL = APP_URL + "life_shop_get.json";
	public static final String Ad_LIST_URL = APP_URL +"call_get.json";
	public static final String ALBUM_LIST_URL = APP_URL +"album_get.json";
	public static final String ALBUM_CAT_URL = APP_URL +"album_cat_get.json";
	public static final String MODEL_URL = APP_URL + "model_get.json";
	public static final String ACTIVITY_URL = APP_URL  + "active_get.json";
	public static final String COUPONLIST_URL =APP_URL + "coupon_get.json";
	public static final String COUPON = APP_URL +"coupon_post.json";
	public static final String SMS_LIST_URL = APP_URL + "sms_get.json";
	public static final String MAP_URL = APP_URL + "map_get.json";
	public static final String DIY_PHOTO = APP_URL + "life_diy_photo.json";
	public static final String DIY_LINK = APP_URL + "life_diy_link.json";//自定义栏目链接
	public static final String BUSINESS_CARD_URL = APP_URL  + "card_get.json";
	public static final String APP_SETTING_URL = APP_URL  + "app_get.json";//获取app微信
	public static final String QA_URL = APP_URL  + "faq_get.json";//问题反馈问题
	public static final String GET_ASK = APP_URL + "survey_get.json";
	public static final String GET_DIYINFO = APP_URL + "diyform_get.json";
	public static final String ONLINE_SERVICE_URL = APP_URL + "feed_get.json";
	public static final String SHOP_CAT_GET_URL = APP_URL + "shop_cat_get.json";
	public static final String SUBSCRIBE_POST_URL = APP_URL + "subscribe_post.json"; 
	public static final String SHOPPOINT_POST_URL = APP_URL + "shoppoint_post.json"; 
	public static final String GET_COMMODITY_URL = APP_URL + "shop_get.json";
	public static final String FAV_POST_URL = APP_URL + "fav_post.json";
	public static final String REVIEW_URL = APP_URL + "review_get.json";	//获取评论列表
	public static final String REVIEW_POST_URL = APP_URL +"review_post.json";	//发表评论
	public static final String WEIXIN_GET_URL = APP_URL +"weixin_get.json";
	/**
	 * Same endpoint as APP_SETTING_URL; changing one does not change the other.
	 */
	public static final String APP_GET_URL = APP_URL +"app_get.json";
	public static final String LOGIN_GET_URL = APP_URL +"login_get.json";
	public static final String UPDATE_UNAME_OR_PASSWROD_URL = APP_URL +"userinfo.json";
	public static final String SHOPPOINT_URL =APP_URL +"shoppoint_get.json";
	public static final String BIND_TEL =APP_URL + "userphone.json";
	public static final String FOUND_PASSWORD = APP_URL + "userpassword.json";
	public static final String REGISTER_URL =APP_URL +"userreg.json";
	public static final String SHENGHUO_URL = APP_URL + "life_get.json";
	public static final String SHENGHUO_CAT_URL =APP_URL + "life_cat_get.json";
	public static final String ACTIVE_JOIN_POST_URL =APP_URL + "join_post.json";
	public static final String SHOP_CART_URL =APP_URL + "shop_cart.json";
	public static final String SHOP_ORDER_URL = APP_URL  +"shop_order.json";
	public static final String SHOP_CART_GET_URL = APP_URL  +"shop_cart_get.json";
	public static final String ALBUM_INFO_GET_URL = APP_URL +"album_info_get.json";
	public static final String REGION_GET_URL =APP_URL + "region_get.json";
	public static final String REGION_LOCAL_GET_URL = APP_URL +"region_local_get.json";
	public static final String SEARCH_GET_URL =APP_URL + "find_get.json";
	public static final String INDEX_GETHOT = APP_URL +"index_get.json";
	public static final String SHOP_ORDER_GET_URL = APP_URL +"shop_order_get.json";
	public static final String SHOP_CANCELORDER_GET_URL =APP_URL +"shop_cancelorder.json";
	public static final String SHOP_BRAND_GET_URL = APP_URL +"shop_brand_get.json";
	public static final String SHOP_INGO_GET = APP_URL +"shop_info_get.json";
	public static final String SHOP_BUY_GET_URL = APP_URL +"shop_buy.json";
	/**
	 * Same endpoint as REVIEW_URL.
	 */
	public static final String REVIEW_GET_URL = APP_URL +"review_get.json";
	public static final String customer_get_URL = APP_URL +"customer_get.json";
	public static final String DIY_URL = APP_URL +"diy_get.json";
	public static final String SMS_RESULT_GET_URL = APP_URL +"sms_result_get.json";
	public static final String SMS_GET_URL = APP_URL +"sms_get.json";
	public static final String FEED_POST_URL =APP_URL + "feed_post.json";
	/**
	 * Same endpoint as BIND_TEL.
	 */
	public static final String USERPHONE_URL = APP_URL +"userphone.json";
	public static final String SHOP_GROUP_GET = APP_URL +"shop_group_get.json";
	public static final String PAY_GET = APP_URL +"pay_get.json";
	public static final String ALI_PAY_GET = APP_URL +"shop_pay_get.json";
	public static final String SHOP_USERORDER_GET = APP_URL +"shop_userorder_get.json";
	public static final String PHOTO_GET_URL = APP_URL + "photo_get.json";
	public static final String LIFE_EXTINFO_GET_URL = APP_URL + "life_extinfo_get.json";
	public static final String STORE_EXTINFO_GET_URL = APP_URL + "store_extinfo_get.json";
	public static final String SERVICE_GET_URL = APP_URL + "service_get.json";
	public static final String QR_GET_URL = APP_URL +"qr_get.json";
	public static final String REG_PHONE = APP_URL + "reg_phone.json";
	public static final String REG_CVODE = APP_URL + "reg_vcode.json";
	public static final String REG_POST = APP_URL +"reg_post.json";
	public static final String REVIEWS_URL = APP_URL +"reviews_get.json";
	public static final String RULEINFO_GET = APP_URL +"ruleinfo_get.json";
	public static final String SHOPPOINT_USER_GET = APP_URL +"shoppoint_user_get.json";
	public static final String CASHBACK_POST = APP_URL +"cashback_post";
	public static final String POINT_POST = APP_URL +"point_post.json";
	public static final String CASHRULE_GET = APP_URL +"cashrule_get.json";
	public static final String POINT_GET = APP_URL +"point_get.json";
	public static final String CASHBACK_GET = APP_URL +"cashback_get.json";
	public static final String CONSUME_GET = APP_URL +"consume_get.json";
	public static final String GET_SHOP_MALL = APP_URL +"shop_mall.json";
	public static final String GET_GROUPS_USERINFO = APP_URL +"groups_userinfo_get.json";
	/**
	 * Same endpoint as GET_COMMODITY_URL.
	 */
	public static final String SHOP_GET = APP_URL + "shop_get.json";
	public static final String FENXIAO_GET = APP_URL + "fx_get.json";  //分销中心
	public static final String VIDEO_GET = APP_URL + "video_get.json"; //视频获取
	public static final String CIRCLE_GET =APP_URL + "groups_get.json"; //获取圈子标签
	public static final String CIRCLE_CAT_GET =APP_URL +"groups_cat_get.json"; //获取圈子分类
	public static final String CIRCLE_LIST_GET = APP_URL + "groupslist_get.json"; //获取圈子列表
	public static final String POST_GROUPS = APP_URL +"groups_post.json"; //提交发送圈子信息
	public static final String POST_CASHPAY = APP_URL +"cashpay_get.json";//现金支付
	public static final String POST_MEMBERSRIVICE = APP_URL +"memberservice_get.json"; 
	public static final String POST_CASHBACK = APP_URL +"cashback_post.json";//获取从商城消费的返现记录
	public static final String GET_MONEYLOG = APP_URL +"money_get.json";//获取用户余额记录
	public static final String GET_CASHLOG = APP_URL +"cash_get.json";//申请提现
	public static final String Get_USERINVITE = APP_URL +"userinvite_get.json";//获取好友邀请每个区域邀请注册的个数
	public static final String Get_USERRECOMMEND = APP_URL +"userrecommend_get.json";//获取每个区域推荐信息
	public static final String POST_LIFE_ACTIVE = APP_URL +"life_active_post.json";//获取活动信息
	/**
	 * Same endpoint as DIY_LINK.
	 */
	public static final String POST_LIFE_LINK = APP_URL +"life_diy_link.json";//获取自定义标签
	public static final String POST_LIFE_Extinfo = APP_URL +"life_extinfo_post.json";//获取扩展信息
	public static final String POST_YOUHUIQUAN = APP_URL +"life_coupon_post.json";//获取优惠券
	public static final String POST_PRODUCT = APP_URL +"life_product_post.json";//获取自定义
	public static final String POST_LIFTORDER = APP_URL +"life_order_get.json";//获取订单
	public static final String GET_MYCOUPONS = APP_URL +"coupon_use_get.json";//获取优惠券使用情况
	public static final String GET_MYACTIVE = APP_URL +"active_join_get.json";//获取活动情况
	public static final String GET_MYCOMMENT = APP_URL +"review_user_get.json";//获取评论
	public static final String GET_MYINDIVTON = APP_URL +"groups_user_get.json";//获取活动
	public static final String GET_FENXIAO =APP_URL +"fenxiao_get.json";//获取分销数量情况
	/**
	 * Same endpoint as POST_LIFTORDER.
	 */
	public static final String GET_MYAPPOINTMENT = APP_URL +"life_order_get.json";//获取我的预约 
	public static final String GET_API_REGION = APP_URL +"api_region_get.json";//获取区域字符串
	public static final String GET_API_TOKEN =APP_URL +"api_token_get.json";//上传apikey 获取token
	public static final String GET_WEATHER = APP_URL +"weather_get.json";//获取天气信息
	public static final String GET_STORE_CAT = APP_URL +"store_cat_get.json";//获取商城一级目录
	public static final String GET_STORE = APP_URL +"store_get.json";//获取商城二级目录
	public static final String GET_INDEX_GROUP_CAT = APP_URL +"groups_index_get.json";//圈子分类
	public static final String POST_LIFE_NEWS = APP_URL +"life_news_post.json";//自定义信息系统网址地址
	public static final String POST_DIY_LINK = APP_URL +"store_diy_link.json";//商城扩展地址
	public static final String POST_DIY_EXTINFO = APP_URL +"store_extinfo_post.json";//商城扩展信息
	public static final String POST_DIY_NEWS = APP_URL +"store_news_post.json";//商城系统信息获取
	public static final String STORE_DIY_PHOTO = APP_URL +"store_diy_photo.json";//商城图片获取
	public static final String GET_UPGRADE =APP_URL+"upgrade_get.json";//应用升级
	public static final String GET_ADVICE = APP_URL +"sysfeed_post.json";//反馈意见
	/**
	 * Same endpoint as AD_URL.
	 */
	public static final String AD_GET  =APP_URL+"ad_get.json";//广告
	

	/**
	 * The numeric host is rewritten by at like the others, leaving xyzc_android/ after the prefix.
	 * The two lookup constants below append to this value, so they follow the same override.
	 */
	public static final String yd_04_URL = at("http://203.0.113.10/xyzc_android/");
	/**  公积金公积金查询 */
	public static final String GONGJIJIN_GONGJIJIN_SEARCH_URL = yd_04_URL + "gjjlogin";
	/**  公积金社保查询 */
	public static final String GONGJIJIN_SHEBAO_SEARCH_URL = yd_04_URL + "yibaologin";
	
	/**  加盟URL */
	public static final String JOIN_URL = at("http://www.citynet.example/join.aspx");
	
}
