/*
 * Turns HTML into its plain visible text with Jsoup; a null input gives an empty string.
 */
package com.yd.ydjidongjiaoyu.widget;

import org.jsoup.Jsoup;

/**
 * 去掉html标签,只留文字(分享内容、列表摘要用)
 */
public class ReduceHtml2Text {

	public static String removeHtmlTag(String html) {
		if (html == null) {
			return "";
		}
		return Jsoup.parse(html).text();
	}
}
