// Stand-in for the Baidu map SDK 1.x MKSuggestionResult: the answer of a place-name suggestion search.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKSuggestionResult {

	public ArrayList<String> suggestions = new ArrayList<String>();
}
