package com.brarorel.core.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.resources.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void theWebPageLoadsItsLinkAndKeepsItsLinksInside() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrarorelWebActivity.class)
                .putExtra("link", "https://vendor.example/page");
        BrarorelWebActivity page = server.start(BrarorelWebActivity.class, intent).get();

        ShadowWebView web = shadowOf((WebView) page.findViewById(ViewIds.wvBrarorel));
        assertEquals(server.backend.url + "/vendor.example/page", web.getLastLoadedUrl());
        assertNotNull(web.getWebViewClient());
    }
}
