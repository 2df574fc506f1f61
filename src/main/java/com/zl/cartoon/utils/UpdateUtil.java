/*
 * Compares the server version with the installed version code, sets LoginManager's auditing flag,
 * and starts the update helper only when the server is newer.
 */
package com.zl.cartoon.utils;

import android.content.Context;

import com.zl.cartoon.module.login.LoginManager;
import com.zl.cartoon.module.login.model.UpdataModel;

public class UpdateUtil {


	/* 检查版本号，仅需调用这个方法 */
	public static void checkUpdate(Context mContext, UpdataModel updataModel) {
		// An equal version clears the flag and shows nothing.
		if(updataModel.getVersion() < AppInfo.getAppVersionCode()){
			LoginManager.getInstance().setIsAuditing(true);
		}else{
			LoginManager.getInstance().setIsAuditing(false);
		}
		if(updataModel.getVersion() > AppInfo.getAppVersionCode()) {

			NewUpdateVerHelper updateVerHelper = new NewUpdateVerHelper(mContext);
			updateVerHelper.checkUpdate(updataModel);
		}
	}

}
