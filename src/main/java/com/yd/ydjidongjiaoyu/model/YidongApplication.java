/*
 * Android Application subclass that starts the JPush push client, the shared-preferences file
 * "area", the cache helpers, the image loaders, the activity list and the Baidu map manager in
 * onCreate, then serves as a process-wide store of session data that screens read and write
 * through plain getters and setters. The static field App is set in onCreate, so getInstance, the
 * region methods and the map listener depend on onCreate having run first. Region handling spans
 * three steps: the setRegion overloads build a dash-separated string and save it under key "city",
 * while the static city, diqu and jiedao parts feed getDiquText, which falls back to the saved
 * string. addActivity and removeActivity track open screens, and finishActivity closes them all
 * and ends the process.
 */
package com.yd.ydjidongjiaoyu.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.yd.ydchatui.DemoApplication;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.beans.BussinessBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.NewsDetailBean;
import com.yd.ydjidongjiaoyu.beans.OnePagerBean;
import com.yd.ydjidongjiaoyu.beans.PersonInfoBean;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.beans.YellowBean;
import com.yd.ydjidongjiaoyu.imagecache.LazyImageLoader;
import com.yd.ydjidongjiaoyu.imagecache.SimpleImageLoader;
import com.yd.ydjidongjiaoyu.tools.ACache;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.CacheMark;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds almost all state in public or accessor-backed fields without synchronization, so values
 * set on one screen are seen by every later caller in the same process.
 */
public  class YidongApplication extends DemoApplication{
	
	/**
	 * Application context set in onCreate; null until then.
	 */
	public  static Context 				  context;
	public  static LazyImageLoader		  lazyImageLoader;
	public  static SimpleImageLoader	  SimpleImageLoader;
	public  static AsyncImageLoader		  AsyncImageLoader;
	public  static ImageLoader			  ImageLoader;  
	/**
	 * mMark and mAcache are filled in onCreate from this instance.
	 */
	public  static CacheMark 			  mMark;
	public  static ACache 			      mAcache;
	public  static boolean 				  isClearApp = false;
	private int  				  screenWidth;	
	private int  			      screenHeight;	
	public String  		  			  appload;	
	/**
	 * Singleton reference assigned in onCreate and returned by both getInstance methods; null
	 * before the framework creates the application.
	 */
	public static YidongApplication  	  App = null;
	public static final String 		  mStrKey          		= "YOUR_BAIDU_MAP_KEY";
	public static double				  currentLongitude=0;
	public static double				  currentLatitude=0;
	public static String				  currentCity="";
	public static String				  currentAddress="";

	/**
	 * Three levels of the chosen area: setRegion(city, diqu, jiedao) writes them, clearDiqu
	 * empties them and getDiquText reads them.
	 */
	public static String				  city="";
	public static String				  diqu="";
	public static String				  jiedao="";
	public boolean isimg;
	public String img;
	
	
	
	
	public boolean isload;
	/**
	 * Starts at 1000; MyGeneralListener sets it to 1 when the map SDK reports a network-state
	 * callback.
	 */
	public int net=1000;
	/**
	 * Created and initialised in onCreate; onTerminate destroys it and sets it back to null.
	 */
	public BMapManager mBMapManager = null;
	public String truename = null;
	public String cname = null;
	public String oldpassword = null;
	public String yoldpassword = null;
	/**
	 * Returns the same static App as getInstance_2, typed as the DemoApplication superclass.
	 */
	public static DemoApplication getInstance(){
		return getInstance_2();
	}
	
	public LoadingBean styleBean = null;
	public ArrayList<AlbumBean> albumList = null;
	
	public ArrayList<CustomerNavigationBean> getSysnBean() {
		return sysnBean;
	}

	public void setSysnBean(ArrayList<CustomerNavigationBean> sysnBean) {
		this.sysnBean = sysnBean;
	}
	/**
	 * Unlike the lists declared below, this one starts as null until setSysnBean is called.
	 */
	private ArrayList<CustomerNavigationBean> sysnBean;
	
	public OnePagerBean OnePagerBean;

	public int getMessageNum() {
		return messageNum;
	}

	public void setMessageNum(int messageNum) {
		this.messageNum = messageNum;
	}

	public ArrayList<CustomerNavigationBean> getmLocal() {
		return mLocal;
	}

	public void setmLocal(ArrayList<CustomerNavigationBean> mLocal) {
		this.mLocal = mLocal;
	}

	public ArrayList<CustomerNavigationBean> getMaps() {
		return maps;
	}

	public void setMaps(ArrayList<CustomerNavigationBean> maps) {
		this.maps = maps;
	}

	public ArrayList<CustomerNavigationBean> getNews() {
		return news;
	}

	public void setNews(ArrayList<CustomerNavigationBean> news) {
		this.news = news;
	}

	public ArrayList<CustomerNavigationBean> getForum() {
		return forum;
	}

	public void setForum(ArrayList<CustomerNavigationBean> forum) {
		this.forum = forum;
	}

	public ArrayList<CustomerNavigationBean> getShop() {
		return shop;
	}

	public void setShop(ArrayList<CustomerNavigationBean> shop) {
		this.shop = shop;
	}

	public ArrayList<CustomerNavigationBean> getInvas() {
		return invas;
	}

	public void setInvas(ArrayList<CustomerNavigationBean> invas) {
		this.invas = invas;
	}

	/**
	 * These lists start empty rather than null, so callers can iterate them before any setter
	 * runs.
	 */
	private ArrayList<CustomerNavigationBean> mLocal=new ArrayList<>();
	
	private int messageNum=0;
	
	private ArrayList<CustomerNavigationBean> maps=new ArrayList<>();
	private ArrayList<CustomerNavigationBean> news=new ArrayList<>();
	private ArrayList<CustomerNavigationBean> forum=new ArrayList<>();
	private ArrayList<CustomerNavigationBean> shop=new ArrayList<>();
	private ArrayList<CustomerNavigationBean> invas=new ArrayList<>();
	
	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public String getAppload() {
		return appload;
	}

	public void setAppload(String appload) {
		this.appload = appload;
	}

	public Boolean getLoadok() {
		return loadok;
	}
	/**
	 * Boxed Boolean that starts false; setLoadok can store null, which getLoadok then returns.
	 */
	private Boolean loadok=false;

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	private String userName,userPassword;
	public void setLoadok(Boolean loadok) {
		this.loadok = loadok;
	}
	

	/**
	 * String flag whose default is "NO".
	 */
	private String islocation="NO";
	
	public String getIslocation() {
		return islocation;
	}

	public void setIslocation(String islocation) {
		this.islocation = islocation;
	}

	/**
	 * Reads the saved region under key "city", returning an empty string if none is stored; sp is
	 * only set in onCreate.
	 */
	public String getRegion() {
		String reg=sp.getString("city", "");
		Log.w("SP保存的地区",reg);
		return reg;
	}
	
	/**
	 * With all three parts empty, getDiquText falls back to the stored preference value.
	 */
	public void clearDiqu(){
		city="";
		diqu="";
		jiedao="";
	}
	
	/**
	 * Returns the most specific non-empty part. For example, city "A", diqu "B" and jiedao ""
	 * gives "B". If city is empty, it returns the text before the first dash of the stored region:
	 * "A-B" gives "A", while "-" or "A" give an empty string.
	 */
	public String getDiquText(){
		String text="";
		if(city.length()>0&&diqu.length()>0&&jiedao.length()>0){
			text=jiedao;
		}else if(city.length()>0&&diqu.length()>0){   //City 就是diqu内容，JIEDAO为空时
			text=diqu;
		}else if(city.length()>0){
			text=city;   //如果JIEDAO为空，city存在时，使用city.开头
		}
		else
		{
			// The check is > 0 and not >= 0, so a string that begins with a dash (such as "-" or
			// "--") yields no prefix.
			if (sp.getString("city", "").indexOf("-") >0) {
				// getRegion reads the preferences again on each call, and this line calls it
				// twice.
				text = App.getRegion().substring(
						0,
						App.getRegion()
								.indexOf("-"));
			}
		}
		return text;
	}
	
	/**
	 * Builds a dash-joined region and saves it. For example, city "X-Y", diqu "D" and jiedao ""
	 * gives BigCity "X" and region "X-D". If diqu is empty, the result is "X-" even when jiedao is
	 * set. An empty city gives "-". Null arguments throw at the length checks.
	 */
	public void setRegion(String city,String diqu,String jiedao) {
		
		String BigCity="";
		
		// Only a dash after the first character splits the city, so "X-Y" becomes "X" while "-Y"
		// is kept whole.
		if (city.indexOf("-") >0) {
			BigCity = city.substring(
					0,
					city.indexOf("-"));
		}else{
			BigCity=city;
		}
		
		// jiedao is only included when diqu is non-empty as well, which keeps the levels in order
		// within the saved string.
		if(BigCity.length()>0&&diqu.length()>0&&jiedao.length()>0){
			this.region =BigCity+"-"+diqu+"-"+jiedao;
		}else if(BigCity.length()>0&&diqu.length()>0){
			this.region = BigCity+"-"+diqu;
		}else{
			this.region =BigCity+"-";
		}
		
		// Stores the trimmed city, not the raw argument, so getDiquText sees "X" for input "X-Y".
		App.city=BigCity;
		App.diqu=diqu;
		App.jiedao=jiedao;
		
		Log.w("保存地区",this.region);
		// commit writes synchronously on the calling thread before returning.
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("city", this.region);
		edit.commit();
	}
	
	/**
	 * The field and the saved value can differ: "全国" sets the field to "-" but saves "全国-", and an
	 * input of "-" saves "--". A null argument throws at equals.
	 */
	public void setRegion(String region) {
		if(region.equals("全国")){
			this.region = "-";
		}else{
			this.region = region;
		}
		
		Log.w("保存地区setregion",region);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("city", region+"-");  //加-为了区分城市和子地区的划分。如果没有-就为空了
		edit.commit();
	}

	public String getYoldpassword() {
		return yoldpassword;
	}

	public void setYoldpassword(String yoldpassword) {
		this.yoldpassword = yoldpassword;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getBusinessPwd() {
		return businessPwd;
	}

	public void setBusinessPwd(String businessPwd) {
		this.businessPwd = businessPwd;
	}



	private String businessName,businessPwd;
	
	/**
	 * Order matters here: App must be assigned before sp, ACache and CacheMark use it, and before
	 * the map listener can call back into App.
	 */
	@Override
	public void onCreate() {			
		super.onCreate();
	
		/**极光推送初始化**/
		JPushInterface.setDebugMode(true);
		// Starts the push client before the singleton is set; nothing in these two calls reads
		// App.
		JPushInterface.init(this);	
		
		App = this;
		// Opens the "area" file that every region method reads and writes through key "city".
		sp = App.getSharedPreferences("area", Context.MODE_APPEND);
		
		mAcache = ACache.get(App);
		context = getApplicationContext();				
		// access_id and access_key are loaded from string resources here, replacing any value set
		// earlier through their setters.
		access_id=getResources().getString(R.string.access_id);
		access_key=getResources().getString(R.string.access_key);		
		lazyImageLoader = new LazyImageLoader();	
		SimpleImageLoader = new SimpleImageLoader();	
		AsyncImageLoader = new AsyncImageLoader();
		ImageLoader = new ImageLoader();
		mMark = CacheMark.get(this);	
		
		// The list behind addActivity, removeActivity and finishActivity; calling those before
		// onCreate would throw on a null list.
		activities = new ArrayList<Activity>();
		
		
		//init 百度地图
		mBMapManager = new BMapManager(this);
		
		// Registers MyGeneralListener, whose callbacks update net and m_bKeyRight and show toasts.
		mBMapManager.init(mStrKey, new MyGeneralListener());
	}

	@Override
	public void onTerminate() {
		/**
		 *退出程序的时候清楚所有已初始化的百度地图 
		 */
		if (mBMapManager != null) {
			mBMapManager.destroy();
			// Clearing the reference keeps a second onTerminate call from destroying the manager
			// twice.
			mBMapManager = null;
		}
		super.onTerminate();
	}

	public ArrayList<CustomerNavigationBean> getAbous() {
		return abous;
	}

	public void setAbous(ArrayList<CustomerNavigationBean> abous) {
		this.abous = abous;
	}

	/**
	 * Returns the static App; null until onCreate has run.
	 */
	public static YidongApplication getInstance_2(){
		return App;
	}
	/**
	 * 是否第一次进入程序
	 */
	public boolean isFirstComeIn=true;
	public String eventid;
	public void seteventid(String id_N) {
		eventid=id_N;
		
	}
	public String geteventid(){
		return eventid;
	}
	
	public void setLayout(String layout) {
		this.layout = layout;
	}
	public String getlayout(){
		return layout;
	}
	String layout;
	private ArrayList<IndexBean> mDatas;
	public void setIndexBeans(ArrayList<IndexBean> indexFrom){
		mDatas=indexFrom;
	}
	public ArrayList<IndexBean> getIndexBeans(){
		return mDatas;
	}
	public void setImg(String appimg) {
		img=appimg;
	}
	public String getImg(){
		return img;
	}
	public String picture;
	
	
	/**
	 * 导航的Collection
	 */
	ArrayList<CustomerNavigationBean> navigationDatas=new ArrayList<CustomerNavigationBean>();
	/**
	 * Replaces the whole navigation list reference; the list passed in is not copied.
	 */
	public void setc(ArrayList<CustomerNavigationBean> c) {
		navigationDatas=c;
	}
	public ArrayList<CustomerNavigationBean> getc() {
		return navigationDatas;
	}
	/**
	 * 导航的单个Coll
	 */
	
	CustomerNavigationBean currentNavigaiton;	
	/**
	 * Holds one navigation entry that getcc returns unchanged.
	 */
	public void setcc(CustomerNavigationBean c) {
		currentNavigaiton=c;
	}
	public CustomerNavigationBean getcc() {
		return currentNavigaiton;
	}
	private ArrayList<CustomerNavigationBean> commodity=new ArrayList<>();

	public ArrayList<CustomerNavigationBean> getCommodity() {
		return commodity;
	}

	public void setCommodity(ArrayList<CustomerNavigationBean> commodity) {
		this.commodity = commodity;
	}

	private ArrayList<CustomerNavigationBean> abous=new ArrayList<>();
	private ArrayList<CustomerNavigationBean> sms=new ArrayList<>();

	public ArrayList<CustomerNavigationBean> getCollection() {
		return Collection;
	}

	public void setCollection(ArrayList<CustomerNavigationBean> collection) {
		Collection = collection;
	}



	private ArrayList<CustomerNavigationBean> Collection=new ArrayList<>();
	
	public ArrayList<CustomerNavigationBean> getSms() {
		return sms;
	}

	public void setSms(ArrayList<CustomerNavigationBean> sms) {
		this.sms = sms;
	}
	
	public ArrayList<CustomerNavigationBean> getCoupon() {
		return coupon;
	}

	public void setCoupon(ArrayList<CustomerNavigationBean> coupon) {
		this.coupon = coupon;
	}

	public ArrayList<CustomerNavigationBean> getCircle() {
		return circle;
	}

	public void setCircle(ArrayList<CustomerNavigationBean> circle) {
		this.circle = circle;
	}

	private ArrayList<CustomerNavigationBean> coupon=new ArrayList<>();
	
	public ArrayList<CustomerNavigationBean> getSharelists() {
		return sharelists;
	}


	public ArrayList<CustomerNavigationBean> getYellow() {
		return yellow;
	}

	public void setYellow(ArrayList<CustomerNavigationBean> yellow) {
		this.yellow = yellow;
	}

	public void setSharelists(ArrayList<CustomerNavigationBean> sharelists) {
		this.sharelists = sharelists;
	}

	public ArrayList<CustomerNavigationBean> getPinglunlists() {
		return pinglunlists;
	}

	public void setPinglunlists(ArrayList<CustomerNavigationBean> pinglunlists) {
		this.pinglunlists = pinglunlists;
	}

	private ArrayList<CustomerNavigationBean> circle=new ArrayList<>();
	private ArrayList<CustomerNavigationBean> pinglunlists=new ArrayList<>();
	private ArrayList<CustomerNavigationBean> sharelists=new ArrayList<>();
	private ArrayList<CustomerNavigationBean> yellow=new ArrayList<>();
	
	
	
	private String color;
	
	private String access_id;
	private String access_key;
	private String catid_N="";
	
	public String getAccess_id() {
		return access_id;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getCatid_N() {
		return catid_N;
	}

	public void setCatid_N(String catid_N) {
		this.catid_N = catid_N;
	}

	public String getBsprov() {
		return bsprov;
	}

	public void setBsprov(String bsprov) {
		this.bsprov = bsprov;
	}

	public String getYsort() {
		return ysort;
	}

	public void setYsort(String ysort) {
		this.ysort = ysort;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSort_id() {
		return sort_id;
	}

	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}

	public String getBsdiqu() {
		return bsdiqu;
	}

	public void setBsdiqu(String bsdiqu) {
		this.bsdiqu = bsdiqu;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getJwdu() {
		return jwdu;
	}

	public void setJwdu(String jwdu) {
		this.jwdu = jwdu;
	}

	private String sdid_N="";
	
	public String getSdid_N() {
		return sdid_N;
	}

	public void setSdid_N(String sdid_N) {
		this.sdid_N = sdid_N;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public BussinessBean getBsBean() {
		return bsBean;
	}

	public void setBsBean(BussinessBean bsBean) {
		this.bsBean = bsBean;
	}

	private String appid="";

	private String token="";
	public IndexBean indexOneBean;
	public IndexBean indexTwoBean;
	public IndexBean indexThreeBean;
	public IndexBean indexFourBean;
	public IndexBean indexFiveBean;
	private UserBean currentBean;
	public BussinessBean bsBean;
	public YellowBean yellowBean;
	public void setAccess_id(String access_id) {
		this.access_id = access_id;
	}

	public String getAccess_key() {
		return access_key;
	}

	public void setAccess_key(String access_key) {
		this.access_key = access_key;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getT_id() {
		return t_id;
	}

	public void setT_id(String t_id) {
		this.t_id = t_id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	
	public IndexBean getIndexOneBean() {
		return indexOneBean;
	}

	public void setIndexOneBean(IndexBean indexOneBean) {
		this.indexOneBean = indexOneBean;
	}

	public IndexBean getIndexTwoBean() {
		return indexTwoBean;
	}

	public void setIndexTwoBean(IndexBean indexTwoBean) {
		this.indexTwoBean = indexTwoBean;
	}

	public IndexBean getIndexThreeBean() {
		return indexThreeBean;
	}

	public void setIndexThreeBean(IndexBean indexThreeBean) {
		this.indexThreeBean = indexThreeBean;
	}

	public IndexBean getIndexFourBean() {
		return indexFourBean;
	}

	public void setIndexFourBean(IndexBean indexFourBean) {
		this.indexFourBean = indexFourBean;
	}

	public UserBean getCurrentBean() {
		return currentBean;
	}

	public void setCurrentBean(UserBean currentBean) {
		this.currentBean = currentBean;
	}

	public YellowBean getYellowBean() {
		return yellowBean;
	}

	public void setYellowBean(YellowBean yellowBean) {
		this.yellowBean = yellowBean;
	}

	public IndexBean getIndexFiveBean() {
		return indexFiveBean;
	}

	public void setIndexFiveBean(IndexBean indexFiveBean) {
		this.indexFiveBean = indexFiveBean;
	}

	public LoadingBean getStyleBean() {
		return styleBean;
	}

	/**
	 * Updates the saved region from the bean before storing it. For example, a bean region of
	 * "X-Y" splits into ["X","Y"], and setRegion("X") saves "X-". A null or empty region calls
	 * setRegion("-"), which saves "--". A non-empty region with no dash, or one starting with a
	 * dash, leaves the saved region as it was. A null styleBean throws.
	 */
	public void setStyleBean(LoadingBean styleBean) {
		
		if (styleBean.getRegion()!=null&&styleBean.getRegion().length()>0) {
			if(styleBean.getRegion().indexOf("-")>0){
				// split drops trailing empty strings, but any region that passed the indexOf > 0
				// test has text before the dash, so index 0 exists.
				if (styleBean.getRegion().split("-").length>0) {
						String[] split = styleBean.getRegion().split("-");
						App.setRegion(split[0]);
				}
			}
		}else{
			App.setRegion("-");
		}
		
		// Stored after the region update, so a throw inside setRegion leaves the previous bean in
		// place.
		this.styleBean = styleBean;
		
		

	}

	public String getPrvo() {
		return prvo;
	}

	public void setPrvo(String prvo) {
		this.prvo = prvo;
	}

	public String getQuyu() {
		return quyu;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}



	public String prvo="";
	public String quyu="";
	public String bsprov="";
	public String bsdiqu="";
	public String event_nid="";
	public String tid="";
	public String title="";
	public String content="";
	public String t_id="";
	public String uid="";
	public String secret="";
	public String sort="";
	public String sort_id="";
	public String ysort="";
	public String jwdu="";
	/**
	 * 全局的地址职位
	 */
	public   String region="";
	/**
	 * Neither localRegion nor Region is read or written by the methods here.
	 */
	public  String localRegion = "";
	public String  Region = "";

	public String getEvent_nid() {
		return event_nid;
	}

	public void setEvent_nid(String event_nid) {
		this.event_nid = event_nid;
	}
     
	public NewsDetailBean  newsDetailBean;
	
	public NewsDetailBean getNewsDetailBean() {
		return newsDetailBean;
	}

	public void setNewsDetailBean(NewsDetailBean newsDetailBean) {
		this.newsDetailBean = newsDetailBean;
	}


	
	public com.yd.ydjidongjiaoyu.beans.OnePagerBean getOnePagerBean() {
		return OnePagerBean;
	}

	public void setOnePagerBean(
			com.yd.ydjidongjiaoyu.beans.OnePagerBean onePagerBean) {
		OnePagerBean = onePagerBean;
	}

	public boolean isFirstComeIn() {
		return isFirstComeIn;
	}

	public void setFirstComeIn(boolean isFirstComeIn) {
		this.isFirstComeIn = isFirstComeIn;
	}



	/**
	 * Filled by addActivity and emptied only by removeActivity; finishActivity walks this list.
	 */
	public List<Activity> activities;
	
	public ArrayList<AlbumBean> getAlbumList() {
		return albumList;
	}

	public void setAlbumList(ArrayList<AlbumBean> albumList) {
		this.albumList = albumList;
	}


	/**
	 * Preferences file "area" opened in onCreate; key "city" holds the dash-separated region.
	 */
	public  SharedPreferences sp;
	/**
	 * Starts true and becomes false only when the map permission callback reports code 300.
	 */
	boolean m_bKeyRight = true;
	
	private int themeHexColor;
	private boolean one=false;
	private boolean two=false;
	private boolean three=false;
	private boolean four=false;
	
	public int upordown;
	public int which;
	
	public boolean isOne() {
		return one;
	}

	public void setOne(boolean one) {
		this.one = one;
	}

	public boolean isTwo() {
		return two;
	}

	public void setTwo(boolean two) {
		this.two = two;
	}

	public boolean isThree() {
		return three;
	}

	public void setThree(boolean three) {
		this.three = three;
	}

	public boolean isFour() {
		return four;
	}

	public void setFour(boolean four) {
		this.four = four;
	}

	/**
	 * Static nested listener that reaches the application through the static App, which onCreate
	 * assigns before passing this listener to BMapManager.init.
	 */
	public static class MyGeneralListener implements MKGeneralListener {
        
        @Override
        public void onGetNetworkState(int iError) {
        	  // Sets net to 1 and shows the toast whatever iError value is passed.
        	  App.net = 1;
            Toast.makeText(App.getApplicationContext(), "网络不给力，请检查网络!", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onGetPermissionState(int iError) {
            // Only code 300 is handled; any other permission code is ignored without a message.
            if (iError ==  300) {
                //授权Key错误：
                Toast.makeText(App.getApplicationContext(), 
                        "请在BMapApiDemoApp.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();
                App.m_bKeyRight = false;
            }
        }
    }

	private String Imei;//得到手机的IMEI
	
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getImei() {
		return Imei;
	}

	public void setImei(String imei) {
		Imei = imei;
	}
	
	double self_weidu;
	double self_jindu;

	public int getThemeHexColor() {
		return themeHexColor;
	}

	public void setThemeHexColor(int themeHexColor) {
		this.themeHexColor = themeHexColor;
	}

	/**
	 * Stores the bean reference as given; getPesernInfo returns the same object.
	 */
	public void setPesernInfo(PersonInfoBean nor){
		personInfo=nor;
	}
	public PersonInfoBean getPesernInfo(){
		return personInfo;
	}
	PersonInfoBean personInfo;
	
	String oldPD;
	
	/**
	 * Set through setOldPD but read back through getOld, which has a different name.
	 */
	public void setOldPD(String OldPD){
		oldPD=OldPD;
	}
	public String getOld(){
		return oldPD;
	}
	
	public double getSelf_weidu() {
		return self_weidu;
	}

	public void setSelf_weidu(double self_weidu) {
		this.self_weidu = self_weidu;
	}

	public double getSelf_jindu() {
		return self_jindu;
	}

	public void setSelf_jindu(double self_jindu) {
		this.self_jindu = self_jindu;
	}



	/**
	 * Installs MyExceptionHandler as the default handler for uncaught exceptions on every thread.
	 * onCreate does not call it, so it takes effect only once a caller invokes init, and it passes
	 * App, which must already be set.
	 */
	public void init(){

		MyExceptionHandler catchException=new MyExceptionHandler(App);
		 Thread.setDefaultUncaughtExceptionHandler(catchException);
	}
	
	/**
	 * Does not check for duplicates, so adding an activity twice means it is finished twice later.
	 */
	public void addActivity(Activity a){
		activities.add(a);
	}
	/**
	 * ArrayList.remove drops only the first matching entry, using equals.
	 */
	public void  removeActivity(Activity a){
		activities.remove(a);
	}
	/**
	 * Calls finish on each non-null tracked activity and then kills this process. The list is not
	 * cleared because the process ends straight after.
	 */
	public void finishActivity(){
		for (Activity activity : activities) {
			if(activity != null)
				activity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}



	public boolean coach=false;
}
