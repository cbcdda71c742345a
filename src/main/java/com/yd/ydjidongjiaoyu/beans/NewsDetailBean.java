/*
 * Holds one news item's fields as strings, set and read through the plain accessors below, with no
 * validation or conversion anywhere. Numeric codes, counts and the creation date all stay as text,
 * so sorting, counting or date logic has to parse them first. Implementing Serializable lets a
 * filled instance be written whole with Java serialization, since every field is a String.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class NewsDetailBean implements Serializable {
	
	/**
	 * Fields ending in _N, _D and _B are still Strings; for example hits_N may hold text like
	 * "12", which must be parsed with Integer.parseInt before adding to it, and parsing throws on
	 * null or non-numeric text.
	 */
	private String id_N;//ID
	private String title;//信息标题
	private String subtitle;//副标题
	private String summary;//信息简介
	private String imgurl;//缩图地址
	private String content;//正文
	private String createdate_D;//创建日期
	private String d;
	private String k;
	private String sortid_N;//栏目编号，关联字段为dt_Sort
	private String classid_N;//行业分类
	private String userid;//用户名
    private String authorname;//作者名称
	private String fromurl;//来自地址
	private String ispic;//信息中是否有图片
	private String hits_N;//信息浏览数
	private String fen1_N;//数据项1
    private String fen2_N;//数据项2
	/**
	 * state_B and the other code fields compare as strings, so check them with equals, for example
	 * "1".equals(getState_B()), which stays false instead of throwing when the field is null.
	 */
	private String state_B;//0新添加信息 1审核通过信息　2待审核回收站信息 3已审核回收站信息　9草稿箱
	private String hotline_N;//热点信息：0普通信息 1头条信息
	private String num_N;//站内排序
	private String editor;//编辑
	private String forvip_N;//是否会员信息：0不限时1限时
    private String tag;//标签
    private String whereprov;//所属区域
    /**
     * orderid_N is text, so sorting it as a String puts "10" before "9"; parse it first when
     * ordering by it.
     */
    private String orderid_N;//排序号，最大的优先
    /**
     * bid_N is stored as given, and nothing here checks it against any other record.
     */
    private String bid_N;//网站ID，0所有,关联字段为dt_info_b
    
	/**
	 * Each getter returns its field unchanged, null included when no setter has run.
	 */
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
	public String getD() {
		return d;
	}
	public void setD(String d) {
		this.d = d;
	}
	public String getK() {
		return k;
	}
	public void setK(String k) {
		this.k = k;
	}
	public String getSortid_N() {
		return sortid_N;
	}
	public void setSortid_N(String sortid_N) {
		this.sortid_N = sortid_N;
	}
	public String getClassid_N() {
		return classid_N;
	}
	public void setClassid_N(String classid_N) {
		this.classid_N = classid_N;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getAuthorname() {
		return authorname;
	}
	public void setAuthorname(String authorname) {
		this.authorname = authorname;
	}
	public String getFromurl() {
		return fromurl;
	}
	public void setFromurl(String fromurl) {
		this.fromurl = fromurl;
	}
	public String getIspic() {
		return ispic;
	}
	public void setIspic(String ispic) {
		this.ispic = ispic;
	}
	public String getHits_N() {
		return hits_N;
	}
	public void setHits_N(String hits_N) {
		this.hits_N = hits_N;
	}
	public String getFen1_N() {
		return fen1_N;
	}
	public void setFen1_N(String fen1_N) {
		this.fen1_N = fen1_N;
	}
	public String getFen2_N() {
		return fen2_N;
	}
	public void setFen2_N(String fen2_N) {
		this.fen2_N = fen2_N;
	}
	public String getState_B() {
		return state_B;
	}
	public void setState_B(String state_B) {
		this.state_B = state_B;
	}
	public String getHotline_N() {
		return hotline_N;
	}
	public void setHotline_N(String hotline_N) {
		this.hotline_N = hotline_N;
	}
	public String getNum_N() {
		return num_N;
	}
	public void setNum_N(String num_N) {
		this.num_N = num_N;
	}
	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getForvip_N() {
		return forvip_N;
	}
	public void setForvip_N(String forvip_N) {
		this.forvip_N = forvip_N;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getWhereprov() {
		return whereprov;
	}
	public void setWhereprov(String whereprov) {
		this.whereprov = whereprov;
	}
	public String getOrderid_N() {
		return orderid_N;
	}
	public void setOrderid_N(String orderid_N) {
		this.orderid_N = orderid_N;
	}
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	
	
}
