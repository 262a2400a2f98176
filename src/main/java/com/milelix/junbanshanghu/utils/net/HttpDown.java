/*
 * Downloads a URL into savePath/downloadFile over HttpURLConnection, copying the body in 1024-byte
 * chunks. It reports the outcome as the string "success" or "failure" instead of throwing. The
 * call blocks until the whole body is read, so on Android it has to run off the main thread.
 */
package com.milelix.junbanshanghu.utils.net;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDown {

    public String download(String url, String savePath, String downloadFile) {
        URL downloadUrl;
        int buffet = 1024;
        InputStream input = null;
        OutputStream output = null;
        try {
            File directory = new File(savePath);
            if (!directory.exists()) {
                // mkdir creates only the last directory, so the parent of savePath must already
                // exist, or createNewFile below throws and the method returns failure.
                directory.mkdir();
            }
            File file = new File(savePath + "/" + downloadFile);
            Log.e("HttpDown", "file===================real" + file.getAbsolutePath());
            Log.e("HttpDown", "file===================" + savePath + downloadFile);
            // Both branches leave a file at the path; createNewFile returns false for a file that
            // already exists, so an existing file stays until the stream below truncates it.
            if (file.exists()) {
                file.createNewFile();
                Log.e("HttpDown", "file===================create new file");
            } else {
                file.delete();
                file.createNewFile();
                Log.e("HttpDown", "file===================file is exists");
            }
            downloadUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) downloadUrl.openConnection();
            input = httpURLConnection.getInputStream();
            // Opening FileOutputStream truncates any earlier content, so a partial earlier
            // download is overwritten.
            output = new FileOutputStream(file);
            byte[] buffer = new byte[buffet];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("HttpDown", "exception is " + e.getMessage());
            return "failure";
        } finally {
            try {
                // If a stream was never opened, for example when the connection failed, closing it
                // throws and this catch returns failure; a return here also replaces the success
                // result.
                output.close();
                input.close();
            } catch (Exception eoo) {
                eoo.printStackTrace();
                Log.e("HttpDown", "exception is " + eoo.getMessage().toString());
                return "failure";
            }
        }
        return "success";

    }

}
