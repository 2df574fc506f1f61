/*
 * Downloads one file from fileUrl to filePath/fileName on its own thread and reports through an
 * Android Handler. setMessage stores the settings and calls start(), so run() executes download()
 * on the new thread. download() reads the total size with one request, then either resumes into an
 * existing ".tp" temporary file with a Range request or writes that file from scratch. Only the
 * fresh path sends progress messages. The temporary file gets the final name only when its length
 * equals the reported size; DOWNLOAD_FINISH is sent after any run that throws nothing, and
 * DOWNLOAD_FAILED after one that does.
 */
package com.zl.cartoon.utils;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownLoad extends Thread {

    //文件保存路径
    String filePath;
    //文件名
    String fileName;
    //文件地址
    String fileUrl;
    //消息传递接口
    Handler handler;
    //下载进度变量
    int progress;

    /**
     * 判断文件是否存在
     *
     * @param strFile 文件路径
     * @return 真为存在，假为不存在
     */
    private boolean FileExist(String strFile) {
        File f = new File(strFile);
        if (f.exists()) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private void FileRename(String oldName, String newName) {
        File f = new File(oldName);
        f.renameTo(new File(newName));
        f.delete();
    }

    /**
     * File.length() returns 0 for a path that does not exist, so a missing file reads as size 0.
     */
    private long FileSize(String filePath) {
        long FileSize = 0;
        File f = new File(filePath);
        FileSize = f.length();
        return FileSize;
    }

    @SuppressWarnings("deprecation")
    public void download() {
        // Data is written to LocalFile plus ".tp" and renamed only once complete, so a leftover
        // ".tp" file marks an unfinished download that the next call resumes.
        String LocalFile = filePath + "/" + fileName;//定义文件名

        //临时文件名
        String LocalFile_bak = LocalFile + ".tp";
        // The helper methods are called through this fresh instance, which is never started, so it
        // runs no second thread.
        HttpDownLoad f = new HttpDownLoad();
        // The start time is used only for the elapsed-time log line below.
        long start = System.currentTimeMillis();
        URL myURL = null;
        BufferedInputStream is = null;
        DataOutputStream dos = null;
        FileOutputStream fos = null;
        //续传方式
        RandomAccessFile randomAccessFile = null;
        try {
            //下载路径
            myURL = new URL(fileUrl);
            //获取文件大小
            HttpURLConnection httpConnection = (HttpURLConnection) myURL.openConnection(); // 强制转化成HttpURLConnection
            // This first request only reads the full size. A missing Content-Length header makes
            // parsing throw, and the catch block ends the download with a what=-1 message.
            long filesize = Long.parseLong(httpConnection.getHeaderField("Content-Length"));
            System.out.println("下载文件大小为:" + filesize);
            // 关闭获取文件大小的连接
            httpConnection.disconnect();

            // A second connection carries the data; its request headers must be set before
            // getResponseCode or getInputStream connect it.
            httpConnection = (HttpURLConnection) myURL.openConnection();
            int received = 0;
            // Resume path: the existing temporary file's length is the offset to continue from.
            if (f.FileExist(LocalFile_bak)) {
                System.out.println("文件续传中...");
                long fileSize = f.FileSize(LocalFile_bak);
                System.out.println("fileSize:" + fileSize);
                httpConnection.setRequestProperty("User-Agent", "NetFox");
                // For example, a 4096-byte ".tp" file produces "bytes=4096-", asking for
                // everything from offset 4096 to the end.
                httpConnection.setRequestProperty("RANGE", "bytes=" + fileSize + "-");
                httpConnection.setRequestProperty("Accept", "image/gif,image/x-xbitmap,application/msword,*/*");
                randomAccessFile = new RandomAccessFile(LocalFile_bak, "rw");
                // A server that ignores the range answers 200 with the whole file, which then
                // replaces the partial data instead of being appended to it.
                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    fileSize = 0;
                    randomAccessFile.setLength(0);
                }
                // Seeking to the old length appends after the bytes already on disk; after a 200
                // reset this is offset 0.
                randomAccessFile.seek(fileSize);
                is = new BufferedInputStream(httpConnection.getInputStream());
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop.
                while ((length = is.read(buffer)) > 0) {
                    randomAccessFile.write(buffer, 0, length);
                }
                System.out.println("文件续传接收完毕！");
            } else {
                // Fresh path: FileOutputStream creates or truncates the temporary file.
                fos = new FileOutputStream(LocalFile_bak);
                dos = new DataOutputStream(fos);
                is = new BufferedInputStream(httpConnection.getInputStream());
                System.out.println("正在接收文件...");
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    received += length;
                    //使用消息传递机制实现下载进度更新
                    Message msg = new Message();
                    // The float cast avoids integer division; for example, 51200 of 102400 bytes
                    // gives 0.5 * 100 = 50. A message goes out for every chunk read, up to 1024
                    // bytes each.
                    msg.arg1 = (int) ((float) received / filesize * 100);
                    msg.what = NewUpdateVerHelper.DOWNLOAD;
                    handler.sendMessage(msg);
                    dos.write(buffer, 0, length);
                }
            }
            long end = System.currentTimeMillis();
            // Elapsed time is truncated to whole seconds, so 2.9 s logs as 2.
            long time = (end - start) / 1000;
            System.out.println("共用时：" + time);
            // All streams are closed before the length check, so every written byte is on disk
            // when the size is read.
            is.close();
            if (dos != null) {
                dos.close();
            }
            if (fos != null) {
                fos.close();
            }
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            long tempFileSize = f.FileSize(LocalFile_bak);
            System.out.println("localFile_bak:" + tempFileSize);
            // On a mismatch the ".tp" file stays for a later resume, yet DOWNLOAD_FINISH is still
            // sent below.
            if (tempFileSize == filesize) {
                f.FileRename(LocalFile_bak, LocalFile);
            }
            //使用消息传递机制实现下载完毕更新
            handler.sendEmptyMessage(NewUpdateVerHelper.DOWNLOAD_FINISH);
        } catch (Exception e) {
            // On failure the open streams are closed, the ".tp" file is kept, and a what=-1
            // message is sent in place of what=2.
            try {
                // Each stream is closed only if it was opened before the failure.
                if (is != null) {
                    is.close();
                }
                if (dos != null) {
                    dos.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
            //使用消息传递机制通知下载失败
            handler.sendEmptyMessage(NewUpdateVerHelper.DOWNLOAD_FAILED);
        }
    }

    //线程启动方法
    public void run() {
        // Thread.run without a Runnable does nothing, so this call has no effect.
        super.run();
        try {
            // download() already catches Exception itself, so this catch sees only what escapes
            // its own catch block.
            download();//执行下载
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     *
     * @param filePath 文件存储路径
     * @param fileName 文件名
     * @param fileUrl 文件下载路径
     * @param handler 异步信息接口
     * @param progress 下载进度
     * @return 总是返回true
     */
    public boolean setMessage(String filePath, String fileName, String fileUrl, Handler handler, int progress) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.handler = handler;
        this.progress = progress;
        // A Thread can be started only once, so each download needs a new HttpDownLoad instance; a
        // second call on the same instance throws IllegalThreadStateException.
        start();
        return true;
    }
}
