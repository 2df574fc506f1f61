/*
 * Checks a server XML for a newer app version, then downloads and installs the APK. checkUpdate
 * starts a checkUpate thread that parses the XML into hashMap and compares its "version" with the
 * installed versionCode. It then posts to handler, which runs on the Looper of the thread that
 * built this object. From there, a notice dialog leads to showDownloadDialog. Its
 * downloadApkThread streams the APK into savePath and posts progress, and DOWNLOAD_FINISH makes
 * installApk launch the installer. hashMap, savePath and progress are written on worker threads
 * and read by handler, so hashMap must be filled before any dialog runs.
 */
package com.zl.cartoon.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UpdateVerHelper {
	public Context context;

	private boolean isTip;
	
	private ProgressBar progressBar;

	private TextView tvTitle;
	private Dialog downloadDialog;
	/* 下载中 */
	public final int DOWNLOAD = 1;
	/* 下载结束 */
	public final int DOWNLOAD_FINISH = 2;
	/* 解析XML */
	public final int READ_XML = 3;
	/* 保存解析的XML信息 */
	public HashMap<String, String> hashMap;
	/* 下载保存路径 */
	public String savePath;
	/* 记录进度条数量 */
	public int progress;
	/* 是否取消更新 */
	public boolean cancelUpdate = false;

	private String mUserType;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				/* 更新进度条 */
				progressBar.setProgress(progress);
				tvTitle.setText("正在更新,请稍后 (" + progress + "%)");
				break;
			case DOWNLOAD_FINISH:
				/* 安装文件 */
				installApk();
				break;
			case READ_XML:
				// An "update" value containing "true" shows the dialog that can't be dismissed;
				// anything else shows the optional one.
				if(hashMap.get("update").contains("true")){
					showNoticeDialogNoCannel();
				}else{
					showNoticeDialog();
				}


				break;
			// Sent by checkUpate when no update is found and isTip is set; with isTip unset it
			// sends 5, which falls to default and shows nothing.
			case 4:
				AlertDialog mAlertDialog=new AlertDialog(context);
				mAlertDialog.setContent("已经是最新版本");
				mAlertDialog.setTitle("提示");
				mAlertDialog.setSingleMode("确定");
				mAlertDialog.show();
				break;

			default:
				break;
			}
		}
	};

	public UpdateVerHelper(Context context) {
		this.context = context;
	}

	public UpdateVerHelper(Context context, boolean tip) {
		this.context = context;
		this.isTip = tip;
	}

	public UpdateVerHelper() {

	}

	/**
	 * 检测软件更新
	 */
	public void checkUpdate(String url,String userType) {
		new checkUpate(url,userType).start();
	}

	/**
	 * 获取软件版本号
	 * 
	 * @return
	 */
	public int getVersionCode(Context context) {
		// Stays 0 if the package lookup fails, so any positive server version then counts as
		// newer.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 从服务器中下载XML
	 * @param url 
	 * @return
	 * @throws Exception
	 */
	public boolean getVersionFromXML(String url,String userType) throws Exception {
		URL xmlUrl = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) xmlUrl
				.openConnection();
		connection.setReadTimeout(5 * 1000);// 读取超时时间
		connection.setRequestMethod("GET");// 请求方式
		try {
			// Any status other than 200 counts as no update, and the finally block closes the
			// connection either way.
			if (200 == connection.getResponseCode()) {
				InputStream inputStream = connection.getInputStream();
				return this.isUpdate(inputStream,userType);
			}
			return false;
		} finally {
			connection.disconnect();
		}
	}
	/**
	 * 判断是否更新,
	 * 
	 * @param inStream
	 *            服务器端xml文件流
	 * @return
	 * @throws Exception xml解析失败
	 */
	private boolean isUpdate(InputStream inStream,String userType) throws Exception {
		int versionCode = getVersionCode(context);
		System.out.println("版本号：" + versionCode);
		ParseXmlService service = new ParseXmlService();
		try {
			// Fills the shared hashMap that the dialogs and download thread read later; parse
			// errors are rethrown to checkUpate.run, which only prints them.
			hashMap = service.parseXml(inStream,userType);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		// A missing or non-numeric "version" makes Integer.valueOf throw, which also ends in
		// checkUpate.run without a dialog.
		if (null != hashMap) {
			// 服务器版本号
			int serviceCode = Integer.valueOf(hashMap.get("version"));
			// 更新
			if (serviceCode > versionCode) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 创建对话框
	 */
	@SuppressLint("InflateParams")
	private void showDownloadDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.softupdate_progress, null);
		// The views are bound before the download thread starts, so DOWNLOAD messages have a
		// progress bar and title to update.
		progressBar = view.findViewById(R.id.update_progress);
		tvTitle = view.findViewById(R.id.tvTitle);
		builder.setView(view);
		builder.setCancelable(false);
		downloadDialog = builder.create();
		downloadDialog.show();
		downloadApk();
	}

	/**
	 * 下载apk 安装
	 */

	private class downloadApkThread extends Thread {

		@Override
		public void run() {
			// When external storage isn't mounted nothing is downloaded, but the dialog is still
			// dismissed at the end of run.
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// 获得存储卡的路径
					String sdpath = Environment.getExternalStorageDirectory()
							+ "/";
					savePath = sdpath + "download";
					URL url = new URL(hashMap.get("url"));
					// 创建连接
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("POST");
					// Identity encoding keeps the body uncompressed, so getContentLength matches
					// the bytes counted for the percentage.
					conn.setRequestProperty("Accept-Encoding", "identity");
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					InputStream is = conn.getInputStream();

					File file = new File(savePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdir();
					}
					// installApk resolves the same path from savePath and hashMap's "name", so
					// both must be unchanged between download and install.
					File apkFile = resolveApkFile(savePath, hashMap.get("name"));
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						// read returns -1 at end of stream, which sends DOWNLOAD_FINISH; progress
						// is count over length times 100, so 512000 of 1024000 bytes gives 50.
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						handler.sendEmptyMessage(DOWNLOAD);
						if (numread <= 0) {
							// 下载完成
							handler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);// 点击取消就停止下载.
					// Leaving because cancelUpdate became true skips DOWNLOAD_FINISH, so nothing
					// is installed.
					fos.close();
					is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 取消下载对话框显示
			downloadDialog.dismiss();
		}
	};

	/**
	 * 下载apk
	 */

	private void downloadApk() {
		new downloadApkThread().start();
	}

	/**
	 * 在下载目录中定位apk文件，文件名不能指向目录之外
	 */
	private File resolveApkFile(String dir, String name) throws IOException {
		File base = new File(dir);
		File apk = new File(base, name);
		// Comparing canonical paths with a trailing separator rejects names that resolve outside
		// dir, such as "../x.apk", and a sibling like "download2" that shares the prefix.
		String basePath = base.getCanonicalPath() + File.separator;
		if (!apk.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Invalid file name: " + name);
		}
		return apk;
	}

	/**
	 * 安装apk
	 */
	private void installApk() {
		File apkfile;
		try {
			apkfile = resolveApkFile(savePath, hashMap.get("name"));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (!apkfile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent. ACTION_VIEW );
		// NEW_TASK lets startActivity work when context isn't an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri apkuri;
		// From Android N the installer gets a FileProvider content Uri with a temporary read grant
		// instead of a file Uri; the authority must match a provider declared in the manifest.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// 参数2 清单文件中provider节点里面的authorities ; 参数3  共享的文件
			apkuri = FileProvider.getUriForFile(context, "com.renrimex.salaryreport.fileprovider", apkfile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授权
		} else {
			apkuri = Uri.fromFile(apkfile);
		}
		intent.setDataAndType(apkuri, "application/vnd.android.package-archive");

		context.startActivity(intent);
	}

	/**
	 * 下载新版本提示
	 */
	private void showNoticeDialog() {
		// Joins the colon-separated notes with newlines, so "a:b:c" becomes three lines with no
		// trailing newline.
		String[] updateInfo = hashMap.get("updateState").split(":");// 更新内容以冒号分隔
		String s ="";
		for(int i=0;i<updateInfo.length;i++){
			if(updateInfo.length==i+1){
				s+=updateInfo[i];
			}else{
				s+=updateInfo[i]+"\n";
			}
		}
		AlertDialog mAlertDialog=new AlertDialog(context);
		mAlertDialog.setTitle("");
		mAlertDialog.setContent("更新内容："+"\n"+s);
		mAlertDialog.setLeftRightMode("更新","暂不更新");
		mAlertDialog.setListener(new AlertDialogBase.DialogListener() {
			@Override
			public boolean onClick(Dialog dialog, int state) {
				switch (state){
					// Only state 1 starts the download; other states do nothing more.
					case 1:
						showDownloadDialog();
						break;
				}
				return true;
			}

			@Override
			public void onDialogCancel() {

			}
		});
		mAlertDialog.show();
	}

	private void showNoticeDialogNoCannel() {
		String[] updateInfo = hashMap.get("updateState").split(":");// 更新内容以冒号分隔
		String s ="";
		for(int i=0;i<updateInfo.length;i++){
			if(updateInfo.length==i+1){
				s+=updateInfo[i];
			}else{
				s+=updateInfo[i]+"\n";
			}
		}
		AlertDialog mAlertDialog=new AlertDialog(context);
		// Not cancelable and single-button, so any click starts the download.
		mAlertDialog.setCancelable(false);
		mAlertDialog.setTitle("");
		mAlertDialog.setContent("更新内容："+"\n"+s);
		mAlertDialog.setSingleMode("更新");
		mAlertDialog.setListener(new AlertDialogBase.DialogListener() {
			@Override
			public boolean onClick(Dialog dialog, int state) {
				// 显示下载对话框
				showDownloadDialog();
				return true;
			}

			@Override
			public void onDialogCancel() {

			}
		});

		mAlertDialog.show();
	}

	/**
	 * 检测软件版本
	 * 
	 */
	private class checkUpate extends Thread {
		private String xmlPath;

		public checkUpate(String xmlPath,String userType) {
			this.xmlPath = xmlPath;
			mUserType = userType;
		}

		@Override
		public void run() {
			// Exceptions from fetching or parsing are caught below and send no message, so the
			// user sees nothing.
			try {
				boolean isUpdate = getVersionFromXML(xmlPath,mUserType);
				if (isUpdate) {
					// 执行读取xml后的动作
					handler.sendEmptyMessage(READ_XML);
				} else if(!isUpdate && !isTip){
					handler.sendEmptyMessage(5);//无升级
				}else{
					handler.sendEmptyMessage(4);//无升级
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
