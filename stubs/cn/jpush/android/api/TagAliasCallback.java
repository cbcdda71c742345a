// Stand-in for the JPush SDK TagAliasCallback: told the result of setting tags or an alias (0 = done).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
