// Stand-in for the Easemob chat SDK EMCallBack: told how a login, a send or a download ended.
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
