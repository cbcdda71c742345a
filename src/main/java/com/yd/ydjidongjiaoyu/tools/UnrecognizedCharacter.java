/*
 * Corrects the first pinyin letter for characters in a fixed table, where each character in CHARS
 * pairs with the letter at the same index in LETTERS.
 */
package com.yd.ydjidongjiaoyu.tools;

/**
 * 修正拼音解析认错的字:多音字和GB2312二级字库里的地名用字(首字母)
 */
public class UnrecognizedCharacter {

	private static final String CHARS = "重亳濮衢泸鄞婺兖莒漯儋邳睢濉郴嵊鄱汨泗沭滁涪邛崂邗邕郫珲栾蠡鄯阆犍荥芮邺隰岢岚忻溧郓郯莘茌鄄郏黟歙滦涿洮岷宕沅澧浏醴耒郾颍";
	private static final String LETTERS = "cbpqlywyjldpsscspmsscfqlhyphllslqxryxklxlytscjjyslztmdyllllyy";

	/** 这个字的拼音首字母(小写),不认识返回0 */
	public static char letter(char c) {
		int i = CHARS.indexOf(c);
		// Returns the char 0 when the character is not in the table, which callers treat as no
		// correction.
		return i < 0 ? 0 : LETTERS.charAt(i);
	}

	/** 按名字的第一个字修正拼音的首字母;拼音为空时返回"#" */
	public static String toCharacter(String name, String pinyin) {
		if (pinyin == null) {
			pinyin = "";
		}
		char c = name == null || name.length() == 0 ? 0 : letter(name.charAt(0));
		if (c != 0) {
			// Replaces only the first letter. Example: a name whose first character sits at index
			// i with pinyin "abc" gives LETTERS[i] + "bc"; with a one-letter or empty pinyin, only
			// that letter is returned.
			return c + (pinyin.length() > 1 ? pinyin.substring(1) : "");
		}
		return pinyin.length() == 0 ? "#" : pinyin;
	}
}
