package com.yd.ydjidongjiaoyu.activity;

/**
 * 支付宝商户信息: 程序里不带任何商户号和密钥, 下单界面从服务器的 "alipay" 信息里取得后写入
 */
public class Keys {

	// 合作身份者id(alipaypid)
	public static String DEFAULT_PARTNER = "";

	// 收款支付宝账号(alipay)
	public static String DEFAULT_SELLER = "";

	// 商户私钥, pkcs8 格式, base64(alipaykey2)
	public static String PRIVATE = "";

	// 支付宝公钥(alipaykey1)
	public static String PUBLIC = "";
}
