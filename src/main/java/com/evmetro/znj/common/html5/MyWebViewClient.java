/*
 * Routes page navigation inside an X5 web view and reports to the host through
 * OverrideUrlLoadListener whether navigation has happened and the title of each finished page.
 * Links starting with tel: or scheme: go to the system as VIEW intents, and every other link, vnd.
 * ones included, loads in the same web view. SSL errors open a dialog where Continue lets the load
 * proceed and Cancel stops it.
 */
package com.evmetro.znj.common.html5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evmetro.znj.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MyWebViewClient extends WebViewClient{
    private Context mContext;
    private OverrideUrlLoadListener loadListener;
    public MyWebViewClient(Context context, OverrideUrlLoadListener loadListener) {
        super();
        this.mContext = context;
        this.loadListener = loadListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A finished page with history reports true, so the host knows there is web history; the
        // title is passed up for every finished page.
        if (view.canGoBack()) {
            loadListener.OverrideUrlLoad(true);
        }
        if(loadListener != null){
            loadListener.setTitle(view.getTitle());
        }
        super.onPageFinished(view, url);
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    /**
     * The decision is left to the user; the handler waits inside the dialog listeners until a
     * button is pressed.
     */
    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog message is this header text followed by two blank lines.
        String rString = view.getResources().getString(R.string.Commons_SslWarningsHeader);
        showContinueCancelDialog(view.getContext(), android.R.drawable.ic_dialog_info, view.getResources().getString(R.string.Commons_SslWarning), rString + "\n\n",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handler.proceed();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handler.cancel();
                    }
                });
    }

    /**
     * Every link first tells the listener that in-page navigation happened, then returns true, so
     * the web view never loads a URL on its own and only the explicit loadUrl calls below load
     * pages.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        loadListener.OverrideUrlLoad(true);
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // vnd. 开头的链接直接在当前页面加载
        if (url.startsWith("vnd.")) {
            view.loadUrl(url);
            return true;
        }
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
            return true;
        }
        // This branch casts mContext, so it needs the client to be built with an Activity.
        if (url.startsWith("scheme:")){
            Intent intentt = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ((Activity) mContext).startActivity(intentt);
            return true;
        }
        view.loadUrl(url);
        return true;
    }
    /**
     * Builds a cancelable dialog with Continue as the positive button and Cancel as the negative
     * one, wiring the given listeners straight to those buttons.
     */
    public static void showContinueCancelDialog(Context context, int icon, String title, String message,
                                                DialogInterface.OnClickListener okButtonListener, DialogInterface.OnClickListener cancelButtonListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setCancelable(true);
        dialog.setIcon(icon);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setInverseBackgroundForced(true);

        dialog.setPositiveButton(context.getResources().getString(R.string.Commons_Continue), okButtonListener);
        dialog.setNegativeButton(context.getResources().getString(R.string.Commons_Cancel), cancelButtonListener);
        dialog.create().show();
    }
    /**
     * OverrideUrlLoad(true) tells the host that navigation has happened inside the web view;
     * setTitle receives each finished page's title.
     */
    public interface OverrideUrlLoadListener{
        void OverrideUrlLoad(boolean isOverrideUrlLoading);

        void setTitle(String title);
    }
}
