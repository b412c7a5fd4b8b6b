package kr.ai.jdo.aptquiz;

import org.junit.Test;

/** The start: Robolectric, as the host, starts MainActivity and shows what the page got. */
public class Launch extends PageTest {
    @Test
    public void start() {
        super.start();
        System.out.println("loaded: " + web.getLastLoadedUrl());
        for (String name : new String[] {"Ads", "Billing", "Review", "Notify"})
            if (web.getJavascriptInterface(name) != null) System.out.println("interface: " + name);
        System.out.println("page was sent: " + sent());
    }
}
