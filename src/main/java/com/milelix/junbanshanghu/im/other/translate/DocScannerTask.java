/*
 * Scans the device's media store in the background and hands the found files to a callback on the
 * main thread. doInBackground queues four queries on a three-thread pool, each with its own MIME
 * or path filter, and merges their rows into one shared list, waiting until all have finished. A
 * row is kept only if its path ends with one of the suffixes in the selectionArgs field, and it
 * becomes a bean holding the file name and path.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.milelix.junbanshanghu.im.other.bean.DocBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DocScannerTask extends AsyncTask<Void, Void, List<DocBean>> {
    private  final Context context;
    List<Runnable> runnables = new ArrayList<>();
    private final FileResultCallback<DocBean> resultCallback;

    /**
     * Every query requests these columns, and getDocumentFromCursor looks some of them up by name
     * with getColumnIndexOrThrow.
     */
    final String[] DOC_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.TITLE,
    };
    final String[] projection = DOC_PROJECTION;
    ArrayList<DocumentsContract.Document> allFiles = new ArrayList<>();
    /**
     * These suffixes are applied to each row after its query, so "/sdcard/a.pdf" is kept and
     * "/sdcard/a.mp4" is not.
     */
    String[] selectionArgs =
            {".docx",".pdf",".txt"};
    List<Cursor> list = new ArrayList<Cursor>();

    public DocScannerTask(Context context, FileResultCallback<DocBean> resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
    }

    @Override
    protected List<DocBean> doInBackground(Void... voids) {
        List<DocBean> documents = new ArrayList<>();
        // The index i picks the filter in getAllFiles; finalI exists because the anonymous
        // Runnable can only capture an effectively final local.
        for (int i = 0; i < 4; i++) {
            int finalI = i;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    // several pool threads add to the same list
                    synchronized (documents) {
                        documents.addAll(getAllFiles(finalI));
                    }

                }
            };
            runnables.add(runnable);

        }

        // There are three threads for four tasks, so one query starts only after another ends.
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        for (Runnable r : runnables) {
            executorService.execute(r);
        }
        // After shutdown, queued tasks still run, and isTerminated turns true only once all four
        // are done, so the returned list holds every query's rows.
        executorService.shutdown();
        // wait until every query has finished
        while (!executorService.isTerminated()) {

        }

        return documents;
    }

    private String parseName(String f) {
        // "/sdcard/Download/a.pdf" gives "a.pdf"; with no slash, lastIndexOf returns -1 and the
        // whole string is used.
        String n = f.substring(f.lastIndexOf("/") + 1);
        // A path ending in a slash gives an empty name, which is replaced by the current time in
        // milliseconds.
        if (TextUtils.isEmpty(n)) {
            n = String.valueOf(System.currentTimeMillis());
        }
        return n;
    }

    private ArrayList<DocBean> getAllFiles(int finalType) {
        Uri external;
        ArrayList<DocBean> files = new ArrayList<>();
        String selection = null;
        // This local holds the query arguments and hides the selectionArgs field, which
        // getDocumentFromCursor reads instead.
        String[] selectionArgs = null;
        int type = finalType;
        if (type == 0) {
            String[] arr = new String[]{"text/html", "application/msword", "application/pdf", "text/plain"};
            selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? ";
            selectionArgs = arr;

            external = MediaStore.Files.getContentUri("external");

        } else if (type == 1) {
            String[] arr = new String[]{".xls", ".docx", ".apk", ".xlsx", ".rar"};

            StringBuilder buffer = new StringBuilder();

            // Type 1 filters by path suffix without arguments, building "(_data LIKE '%.xls' or
            // _data LIKE '%.docx' ...)".
            buffer
                    .append("(")
                    .append(MediaStore.Files.FileColumns.DATA)
                    .append(" LIKE '%").append(arr[0]).append("'");
            for (int i = 1; i < arr.length; i++) {
                buffer
                        .append(" or ")
                        .append(MediaStore.Files.FileColumns.DATA)
                        .append(" LIKE '%").append(arr[i]).append("'");
            }
            buffer
                    .append(")");
            selection = buffer.toString();
            external = MediaStore.Files.getContentUri("external");
        } else  if (type == 2) {
            String[] arr = new String[]{"video/mp4"};
            selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
            selectionArgs = arr;

            external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }  else if (type == 3) {
            String[] arr = new String[]{"audio/mpeg", "audio/ogg"};
            selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
            selectionArgs = arr;

            external = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else{
            // doInBackground passes only 0 to 3, so this unfiltered query is never reached from
            // it.
            external = MediaStore.Files.getContentUri("external");


        }

        Cursor cursor = context.getContentResolver().query(
                external,
                projection,
                selection,
                selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"

        );
        // The rows come newest first; a null cursor adds nothing, and a cursor is closed once it
        // has been read.
        if (cursor != null) {
            files.addAll(getDocumentFromCursor(cursor));
            cursor.close();
        }

        return files;
    }

    @Override
    protected void onPostExecute(List<DocBean> images) {
        super.onPostExecute(images);
        if (resultCallback != null) {
            // This runs on the main thread after doInBackground returns.
            resultCallback.onResultCallback(images);
        }
    }

    private ArrayList<DocBean> getDocumentFromCursor(Cursor cursor) {
        ArrayList<DocBean> documents = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
            String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));

            if (data != null) {
                if (contains(selectionArgs, data)) {
                        DocBean document = new DocBean(parseName(data),data);
                        String type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));

                        // The duplicate check covers only this cursor's rows and depends on
                        // DocBean's equality.
                        if (!documents.contains(document)) {
                            documents.add(document);
                        }

                }


            }
        }


        return documents;

    }

    boolean contains(String[] arr, String targetValue) {
        for (String s: arr){
            // The match is case sensitive, so "a.PDF" does not end with ".pdf"; an empty array
            // returns false.
            if(targetValue.endsWith(s))
                return true;
        }
        return false;
    }

}
