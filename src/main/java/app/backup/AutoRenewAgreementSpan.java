/*
 * Clickable text that opens the auto-renewal service agreement page. It starts WebViewActivity
 * with WebViewFragment and passes the SERIES_VIP_PROTOCOL address and the page title under the
 * keys URL and Title.
 */
package app.backup;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.browser.WebViewFragment;

public final class AutoRenewAgreementSpan extends ClickableSpan
{
    @Override
    public void onClick(@NonNull View widget) {
        BundleBuilder bundle = BundleBuilder.create().putString("URL", AppConfig.Url.SERIES_VIP_PROTOCOL).putString("Title", "自动续费服务协议");
        WebViewActivity.start(BookKeepingApp.appContext, WebViewFragment.class, bundle.build());
    }
    
    /**
     * 修改文字显示效果，去掉下划线
     *
     * @param ds 绘制文字的目标对象
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Because super is not called, ClickableSpan's default link color is not applied either,
        // so PayFragment adds its own color span over the same range.
        ds.setUnderlineText(false);
    }
}
