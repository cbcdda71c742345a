/*
 * Maps Chinese characters to lowercase initial letters. The constructor converts each boundary
 * character to its two-byte GB2312 code once. getSelling then asks UnrecognizedCharacter first and
 * falls back to comparing a character's code against those boundaries.
 */
package com.yd.ydjidongjiaoyu.model;

import java.io.UnsupportedEncodingException;

import com.yd.ydjidongjiaoyu.tools.UnrecognizedCharacter;

/**
 * 汉字转拼音首字母:GB2312一级汉字按拼音排序,用各字母第一个字的编码做分界
 * 二级字库与多音字由 UnrecognizedCharacter 修正
 */
public class CharacterParser {

	private static final String BOUNDS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
	/**
	 * 23 letters for 23 boundaries. i, u and v are absent because no pinyin syllable starts with
	 * them.
	 */
	private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
	private static CharacterParser mInstance;
	private int[] codes = new int[BOUNDS.length()];

	private CharacterParser() {
		for (int i = 0; i < codes.length; i++) {
			codes[i] = gbCode(BOUNDS.charAt(i));
		}
	}

	public static synchronized CharacterParser getInstance() {
		if (mInstance == null) {
			mInstance = new CharacterParser();
		}
		return mInstance;
	}

	private static int gbCode(char c) {
		try {
			byte[] b = String.valueOf(c).getBytes("GB2312");
			if (b.length == 2) {
				// Joins the two bytes as unsigned values into one int, high byte first. Characters
				// that do not encode to exactly two bytes return 0.
				return ((b[0] & 0xff) << 8) | (b[1] & 0xff);
			}
		} catch (UnsupportedEncodingException e) {
		}
		return 0;
	}

	/** 每个汉字换成它的拼音首字母(小写),其它字符不变 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			char l = UnrecognizedCharacter.letter(c);
			if (l == 0 && c >= 0x4e00 && c <= 0x9fa5) {
				int code = gbCode(c);
				// Only codes in the first-level range are searched. A character outside that range
				// stays as it is unless UnrecognizedCharacter supplied a letter.
				if (code >= 0xB0A1 && code <= 0xD7F9) {
					int j = codes.length - 1;
					// Walks down from z to the last boundary not greater than the code. The loop
					// stops at index 0, so any code in range gets at least a.
					while (j > 0 && code < codes[j]) {
						j--;
					}
					l = LETTERS.charAt(j);
				}
			}
			sb.append(l != 0 ? l : c);
		}
		return sb.toString();
	}
}
