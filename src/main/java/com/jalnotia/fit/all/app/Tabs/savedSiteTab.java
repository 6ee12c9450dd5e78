/*
 * Base fragment whose subclasses only pass a fixed index. onCreateView builds a WebView in code
 * and loads the URL at that index of MyHelper's URL list, which is read afresh each time the view
 * is made.
 */
package com.jalnotia.fit.all.app.Tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnotia.fit.all.app.SQLITE.MyHelper;

/**
 * One saved-tabs page: shows in a web view the saved site at this tab's position, in the order
 * MyHelper lists the saved sites (the order of the tab titles).
 */
public abstract class savedSiteTab extends Fragment {
    private final int position;

    protected savedSiteTab(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The index must be below the size of the URL list, or get throws
        // IndexOutOfBoundsException; tab index 9 needs ten saved sites.
        webView.loadUrl(new MyHelper(requireContext()).getUrlLisrFromDb(requireContext()).get(position));
        return webView;
    }
}
