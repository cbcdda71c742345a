// Stand-in for the Easemob chat SDK EMGroupManager: chat groups. The app makes none, so there are none to load.
package com.easemob.chat;

public class EMGroupManager {

	private static EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
	}
}
