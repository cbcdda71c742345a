/*
 * Plain JUnit checks, without Robolectric, of the MyUtil input validators, each with passing and
 * failing examples.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.junit.Test;

/** 注册、绑定手机、资料修改所用的输入规则 (tools/MyUtil) */
public class MyUtilTest {

	@Test
	public void inputRules() {
		// 手机号: 1 开头, 第二位 3-9, 共 11 位
		assertTrue(MyUtil.isMobileNO("13800000001"));
		// Rejected cases: second digit 2, 10 digits, 12 digits, a letter, and the empty string.
		assertTrue(MyUtil.isMobileNO("19912345678"));
		assertFalse(MyUtil.isMobileNO("12800000001"));
		assertFalse(MyUtil.isMobileNO("1380000000"));
		assertFalse(MyUtil.isMobileNO("138000000011"));
		assertFalse(MyUtil.isMobileNO("1380000000a"));
		assertFalse(MyUtil.isMobileNO(""));
		// 邮箱
		assertTrue(MyUtil.isEmail("demo@mail.example"));
		// A dot and plus in the local part and a hyphen in the domain pass. A missing top-level
		// part, a missing @, an empty local part and a space all fail.
		assertTrue(MyUtil.isEmail("a.b+c@x-y.com.cn"));
		assertFalse(MyUtil.isEmail("demo@mail"));
		assertFalse(MyUtil.isEmail("demo.mail.example"));
		assertFalse(MyUtil.isEmail("@mail.example"));
		assertFalse(MyUtil.isEmail("de mo@mail.example"));
		// 邮编: 6 位, 不以 0 开头
		assertTrue(MyUtil.isPostno("562400"));
		// Rejected cases: a leading 0, 5 digits and 7 digits.
		assertFalse(MyUtil.isPostno("062400"));
		assertFalse(MyUtil.isPostno("56240"));
		assertFalse(MyUtil.isPostno("5624001"));
		// 特殊符号 (昵称、帖子、评论不许有): 标记和符号, 普通标点不算; format 去掉它们
		assertFalse(MyUtil.isConSpeCharacters("小张 abc_123"));
		// Space, underscore and full-width ，！ are allowed, while #, angle brackets, backslash and
		// 【】 count as special.
		assertFalse(MyUtil.isConSpeCharacters("装修队很准时，下次还找他们！"));
		assertTrue(MyUtil.isConSpeCharacters("小张#"));
		assertTrue(MyUtil.isConSpeCharacters("<b>好</b>"));
		assertTrue(MyUtil.isConSpeCharacters("a\\b"));
		assertTrue(MyUtil.isConSpeCharacters("【公告】"));
		// format trims the outer spaces and drops the * but keeps the full-width ！.
		assertEquals("兴义快餐店！", MyUtil.format(" 兴义*快餐店！ "));
	}
}
