package app.backup;

import com.melvetro.login.main.privacy.IPrivacyClickListener;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.browser.WebViewFragment;
import kotlin.Metadata;

@Metadata(d1 = "\0\u0013\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\b\u0010\u0004\u001a\u00020\u0003H\u0016\u00a8\u0006\u0005", d2 = {"com/melvetro/sbookkeeping/helper/InitHelper$Companion$initLoginSdk$2", "Lcom/melvetro/login/main/privacy/IPrivacyClickListener;", "onPrivacyClick", "", "onUserProtocolClick", "app_mainRelease"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class PrivacyClickHandler implements IPrivacyClickListener {

    @Override
    public void onPrivacyClick() {
        BundleBuilder create = BundleBuilder.create().putString("URL", "http://web.service.example/jizhang/html/agreeandprivate/private.html").putString("Title", "\u9690\u79c1\u653f\u7b56");
        WebViewActivity.start(BookKeepingApp.appContext, WebViewFragment.class, create.getBundle());
    }

    @Override
    public void onUserProtocolClick() {
        BundleBuilder create = BundleBuilder.create().putString("URL", "http://web.service.example/jizhang/html/agreeandprivate/agreement.html").putString("Title", "\u7528\u6237\u534f\u8bae");
        WebViewActivity.start(BookKeepingApp.appContext, WebViewFragment.class, create.getBundle());
    }
}
