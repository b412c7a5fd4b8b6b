package kr.ai.jdo.aptquiz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The start: Robolectric, as the host, starts MainActivity and shows what the page got. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(a.web);
        System.out.println("loaded: " + web.getLastLoadedUrl());
        for (String name : new String[] {"Ads", "Billing", "Review", "Notify"})
            if (web.getJavascriptInterface(name) != null) System.out.println("interface: " + name);
        System.out.println("page was sent: " + web.getLastEvaluatedJavascript());
    }
}
