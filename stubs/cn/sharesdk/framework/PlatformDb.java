// Stand-in for ShareSDK PlatformDb: the signed-in account of a platform. Nobody signs in here, so it holds no user.
package cn.sharesdk.framework;

public class PlatformDb {

	private String userId;

	/**
	 * Always null in this stub, unlike ShareSDK, which gives the id of the account that signed in.
	 */
	public String getUserId() {
		return userId;
	}

	void removeAccount() {
		userId = null;
	}
}
