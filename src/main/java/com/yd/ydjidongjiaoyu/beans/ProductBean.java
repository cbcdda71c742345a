/*
 * Holds one product listing's fields as strings together with a list of ProductItemBean entries,
 * all reached through plain accessors that neither check nor copy anything. The list starts empty,
 * so getmBeans never returns null unless setmBeans is given null. Java serialization of an
 * instance also writes the list, which works only if ProductItemBean is serializable.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商招列表项
 */
public class ProductBean implements Serializable {
	
	/**
	 * Numeric-looking fields such as id_N, hits_N and sales_N are kept as text; compare or sort
	 * them only after parsing, since as strings "100" sorts before "99".
	 */
	private String id_N;
	private String sortid_N;
	private String classid_N;
	private String prov;
	private String city;
	private String pname;
	private String imgurl;
	private String content;
	private String price;
	private String kwd;
	private String createdate_D;
    private String propertys;//属性
	/**
	 * bid_N and company_bid are separate fields, so setting one leaves the other as it was.
	 */
	private String bid_N;//网站ID
    private String hits_N;// 浏览次数
    private String sales_N;// 销量
	private String fxurl;//手机访问地址
	/**
	 * The company fields sit alongside the product fields with no link between them; companyid,
	 * cname, telno and phone are filled one by one and may be null independently.
	 */
	private String companyid;//公司ID
	private String cname;// 公司名称
	private String telno;//联系电话
	private String phone;//公司手机号
	private String company_bid;//公司所属网站ID
	
	
	private ArrayList<ProductItemBean> mBeans = new ArrayList<ProductItemBean>();
		
	/**
	 * Returns the stored list itself, so edits made through the result show up in this bean.
	 */
	public ArrayList<ProductItemBean> getmBeans() {
		return mBeans;
	}
	public void setmBeans(ArrayList<ProductItemBean> mBeans) {
		this.mBeans = mBeans;
	}
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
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
	public String getProv() {
		return prov;
	}
	public void setProv(String prov) {
		this.prov = prov;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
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
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getKwd() {
		return kwd;
	}
	public void setKwd(String kwd) {
		this.kwd = kwd;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
	public String getPropertys() {
		return propertys;
	}
	public void setPropertys(String propertys) {
		this.propertys = propertys;
	}
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	public String getHits_N() {
		return hits_N;
	}
	public void setHits_N(String hits_N) {
		this.hits_N = hits_N;
	}
	public String getSales_N() {
		return sales_N;
	}
	public void setSales_N(String sales_N) {
		this.sales_N = sales_N;
	}
	public String getFxurl() {
		return fxurl;
	}
	public void setFxurl(String fxurl) {
		this.fxurl = fxurl;
	}
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getTelno() {
		return telno;
	}
	public void setTelno(String telno) {
		this.telno = telno;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getCompany_bid() {
		return company_bid;
	}
	public void setCompany_bid(String company_bid) {
		this.company_bid = company_bid;
	}
	
	
}
