/*
 * Shows a new-version prompt from an UpdataModel, downloads the APK and opens the system
 * installer. checkUpdate starts a thread whose constructor stores the model, its URL and a
 * downLoadStatus of 2. The thread's run only posts READ_XML to the handler, so every dialog is
 * built on the handler's thread. Choosing update opens a progress dialog and hands savePath,
 * appName, the URL and the handler to HttpDownLoad. The handler then acts on DOWNLOAD,
 * DOWNLOAD_FINISH and DOWNLOAD_FAILED messages to update progress, install the APK, or close the
 * dialog with a toast.
 */
package com.zl.cartoon.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zl.cartoon.R;
import com.zl.cartoon.control.AlertDialog;
import com.zl.cartoon.control.AlertDialogBase;
import com.zl.cartoon.module.login.model.UpdataModel;

import java.io.File;

public class NewUpdateVerHelper{
	// ========================================================= //
	public final int READ_XML = 3;
	/**
	 * Codes for msg.what; for DOWNLOAD the handler reads the percentage from arg1.
	 */
	public final static int DOWNLOAD = 1;
	public final static int DOWNLOAD_FINISH = 2;
	public final static int DOWNLOAD_FAILED = -1;
	//下载状态
	public int downLoadStatus = -1;

	public UpdataModel updateModels;
	// ========================================================= //
	public Context context;

	private ProgressBar progressBar;
	private Dialog downloadDialog;
	public String downLoadPath;
	private boolean isTip;
	private String mUserType;
	private TextView tvTitle;

	/**
	 * Passed to HttpDownLoad at download start; this class does not change it.
	 */
	public int progress;// 下载百分比

	public String savePath;

	public String appName = "cartoonCamera.apk";

	public boolean cancelUpdate = false;// 是否取消下载

	/**
	 * Bound to the Looper of the thread that created the helper. Views are updated there, so
	 * progressBar and tvTitle must already be set by showDownloadDialog when DOWNLOAD arrives.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				// 设置进度条
				progressBar.setProgress(msg.arg1);
				// With arg1 = 42 the title shows the updating text followed by "(42%)".
				tvTitle.setText("正在更新,请稍后 (" + msg.arg1 + "%)");
				break;
			case DOWNLOAD_FINISH:

				// 隐藏当前下载对话框
				downloadDialog.dismiss();
				// 安装 APK文件
				installApk();
				break;
			case DOWNLOAD_FAILED:

				// 隐藏当前下载对话框
				downloadDialog.dismiss();
				ToastUtil.show("下载失败，请稍后重试");
				break;
			case READ_XML:
				// checkUpdate sets downLoadStatus to 2, so after it READ_XML shows the
				// single-button dialog.
				if (downLoadStatus == 2) {
					showNoticeDialogNoCannel();
				} else {
					showNoticeDialog();
				}
				break;
			// Code 4 shows a single-button notice that the app is already the latest version.
			case 4:
				AlertDialog alertDialog = new AlertDialog(context);
				alertDialog.setContent("已经是最新版本");
				alertDialog.setTitle("提示");
				alertDialog.setSingleMode("确定");
				alertDialog.show();
				break;

			}
		}

	};

	public NewUpdateVerHelper(){
		super();
	}

	public NewUpdateVerHelper(Context cx, boolean isTip){
		super();
		context = cx;
		this.isTip = isTip;
	}

	public NewUpdateVerHelper(Context cx){
		super();
		context = cx;
	}

	/**
	 * 显示新版本更新提示
	 */
	public void checkUpdate(UpdataModel updateModel) {
            new checkUpate(updateModel).start();
	}



	/**
	 * Runs its constructor on the caller's thread, filling the shared fields before start; run
	 * only posts READ_XML.
	 */
	private class checkUpate extends Thread {

		public checkUpate(UpdataModel updateModel) {
			updateModels = updateModel;
			downLoadPath = updateModel.getUrl();
			downLoadStatus = 2;
		}

		public void run(){
			try {
				handler.sendEmptyMessage(READ_XML);
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	}

	private void downloadApk() {
		// 下载新版本
		HttpDownLoad httpDownLoad = new HttpDownLoad();
		// Builds the external storage root plus "download", for example
		// /storage/emulated/0/download. mkdirs creates it if needed, and installApk later looks
		// for appName there.
		savePath = Environment.getExternalStorageDirectory() + "/";
		savePath += "download";
		new File(savePath).mkdirs();
		httpDownLoad.setMessage(savePath, appName, downLoadPath, handler, progress);
	}

	private void installApk() {
		File apkfile = new File(savePath, appName);
		// Returns silently when the file is absent, so no installer is opened.
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		Uri uri = null;
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(context, "com.zl.cartoon.fileprovider", apkfile);
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				uri = Uri.fromFile(apkfile);
			}
		} catch (Exception ex) {
			// On any URI error the stack trace is logged and no install is started.
			ex.printStackTrace();
			return;
		}
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	@SuppressLint("InflateParams")
	private void showDownloadDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		progressBar = v.findViewById(R.id.update_progress);
		tvTitle = v.findViewById(R.id.tvTitle);
		builder.setView(v);
		// Not cancelable, so the dialog stays until the handler dismisses it on finish or failure.
		builder.setCancelable(false);
		downloadDialog = builder.create();
		downloadDialog.show();

		// Starts only after progressBar and tvTitle are bound, since DOWNLOAD messages write to
		// them.
		downloadApk();
	}
	private void showNoticeDialog() {

		AlertDialog alertDialog = new AlertDialog(context);
		alertDialog.setTitle("发现新版本");
		alertDialog.setLeftRightMode("更新", "暂不更新");
		alertDialog.setListener(new AlertDialogBase.DialogListener() {
			@Override
			public boolean onClick(Dialog mDialog, int which) {
				// which == 1 starts the download; other values do nothing here.
				if (which == 1) {
					showDownloadDialog();
				}
				return true;
			}

			@Override
			public void onDialogCancel() {

			}
		});
		alertDialog.show();
	}

	private void showNoticeDialogNoCannel() {
		AlertDialog alertDialog = new AlertDialog(context);
		// Cannot be cancelled and offers only the update button, so any click starts the download.
		alertDialog.setCancelable(false);
		alertDialog.setTitle("发现新版本");
		alertDialog.setSingleMode("更新");
		alertDialog.setListener(new AlertDialogBase.DialogListener() {
			@Override
			public boolean onClick(Dialog mDialog, int which) {
				showDownloadDialog();
				return true;
			}

			@Override
			public void onDialogCancel() {

			}
		});
		alertDialog.show();
	}
}
