// Plain stand-in for the TBS file reader view: the served TBS SDK (com.tencent.tbs:tbssdk 44286) no
// longer carries the reader (its constructor always throws "Current SDK not support TbsReaderView").
// This one shows text and web files in an android.webkit.WebView; for other formats preOpen answers
// false, as the reader does for a format it cannot open.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {
    private static final List<String> SHOWN = Arrays.asList("txt", "html", "htm", "xml");

    private final ReaderCallback callback;
    private WebView webView;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        // The callback is kept but never called here, whereas the TBS reader reports its actions
        // through it.
        this.callback = callback;
    }

    /** Whether a file of this extension ("txt", "pdf"...) can be shown. */
    public boolean preOpen(String fileExt, boolean showLoading) {
        return fileExt != null && SHOWN.contains(fileExt.toLowerCase());
    }

    /** Shows the file of bundle's "filePath". */
    public void openFile(Bundle bundle) {
        // Only filePath is read from the bundle; the TBS reader also uses its tempPath entry.
        String path = bundle.getString("filePath");
        if (webView == null) {
            webView = new WebView(getContext());
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        webView.loadUrl(Uri.fromFile(new File(path)).toString());
    }

    public void onStop() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
