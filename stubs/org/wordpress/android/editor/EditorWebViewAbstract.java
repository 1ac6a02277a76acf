/** Stand-in for the WordPress editor (org.wordpress.android.editor), which no registry serves: the editor's page view, a plain android.webkit.WebView. */
package org.wordpress.android.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EditorWebViewAbstract extends WebView {

    public EditorWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
