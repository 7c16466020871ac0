/*
 * Shows the about screen. The fragment inflates screen_about and gets its view model through the
 * application's provider helper. Once the view exists, it writes a fixed version label and loads a
 * bundled HTML page into a WebView.
 */
package app.about

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.base.BaseFragment
import app.di.ViewIds
import global.maplink.and_pru.R

class AboutFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.screen_about

    override fun createViewModel() = application.viewModelProviderHelper
        .provideViewModelForFragment(this, AboutViewModelFactory).get(AboutViewModel::class.java)

    override fun handle(event: Any) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appVersion = requireView().findViewById<TextView>(ViewIds.aboutAppVersion)
        appVersion.text = "2.0.242"
        val webView = requireView().findViewById<WebView>(ViewIds.aboutAppWebView)
        webView.loadUrl("file:///android_asset/about.html")
    }
}
