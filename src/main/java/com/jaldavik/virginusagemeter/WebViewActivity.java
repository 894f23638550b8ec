/*
 * Shows a web page inside this activity. onCreate reads a URL from a string extra of the launching
 * intent, sets up the bound WebView and loads the page. The screen name and title resource ids
 * come from integer extras of the same intent. Every extra key, and the message thrown when the
 * URL extra is absent, is built at run time by one of two static helpers. Both helpers XOR
 * characters against key fields that the static initializer sets once.
 */
package com.jaldavik.virginusagemeter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.crypto.CharMixer;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.databinding.WebviewViewBinding;

public class WebViewActivity extends DataActivity<Void, VoidViewModel, WebviewViewBinding>
{
    /**
     * Set only in onCreate from the intent extra, then handed to the WebView to load.
     */
    private String url;
    /**
     * The key fields here and below are read by decryptText and decryptWithKeys and assigned by
     * initCipherState2 when the class loads.
     */
    private static long keySeed;
    private static char keyChar;
    private static int keyHash;
    // Counters stepped on every call of the methods below; they carry no data.
    private static int stateIndex = 1;
    private static int stateCounter = 0;
    private static char[] keyChars;
    private static long keyMask;

    /**
     * Runs once at class load, so the key fields hold their values before any instance method
     * builds a key string.
     */
    static
    {
        initCipherState2();
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.webview_view;
    }

    @Override
    public int getScreenNameRes() {
        int stateBackup = stateCounter;
        stateIndex = (stateBackup + 111) % 128;
        boolean flag = (stateBackup + 111) % 2 == 0;
        // substring(0, 13).length() is 13 whenever it doesn't throw, so the offset passed is 0.
        // The character count is targetSdkVersion - 19, for example 14 characters for a target of
        // 33. The result is 0 when the extra is missing.
        return this.getIntent().getIntExtra(
                decryptText(getResources().getString(R.string.webivew_cookies).substring(0, 13).length() - 13, (char) (getResources().getString(R.string.webview).substring(0, 17).codePointAt(14) + 32150), getApplicationInfo().targetSdkVersion - 19).intern(), 0);
    }

    @Override
    public int getTitleResId() {
        // Offset, XOR character and count all come from the package name's length and one of its
        // code points, so the key string depends on the installed package name. The result is 0
        // when the extra is absent.
        return this.getIntent().getIntExtra(decryptText(this.getPackageName().length() - 27, (char) (this.getPackageName().codePointAt(20) + 32144), this.getPackageName().length() - 20).intern(), 0);
    }

    @Override
    public boolean shouldShowSecondaryTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // The same key is built twice with identical arguments, once to test for the extra and
        // once to read it.
        if (intent.hasExtra(decryptWithKeys(new char[0], new char[0], '\u115c', new char[0], 0).intern())) {
            int index = stateIndex + 53;
            stateCounter = index % 128;
            this.url = intent.getStringExtra(decryptWithKeys(new char[0], new char[0], '\u115c', new char[0], 0).intern());
            WebView webView = ((WebviewViewBinding) this.binding).webView;
            // If the binding has no webView, the URL is stored but no page is loaded.
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.setWebViewClient(new WebViewControlClient());
                webView.loadUrl(this.url);
            }
            // Returning here skips the throw below, so the throw is reached only when the URL
            // extra is missing.
            return;
        }
        int index = stateIndex + 111;
        stateCounter = index % 128;
        throw new RuntimeException(
                decryptText(this.getApplicationInfo().targetSdkVersion - 19, (char) (this.getResources().getString(R.string.webview).substring(0, 17).length() + 12638), this.getPackageName().codePointAt(14) - 66).intern());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's up arrow, acts as Back and is reported as
        // handled.
        this.onBackPressed();
        return true;
    }

    // Decodes n4 characters of the key table starting at offset n.
    private static String decryptText(int n, char c, int n4) {
        // n4 must not be negative, and n + n4 must not exceed keyChars.length, or the array access
        // throws.
        char[] array = new char[n4];
        int index = 0;
        int state = WebViewActivity.stateIndex + 25;
        WebViewActivity.stateCounter = state % 128;
        state = WebViewActivity.stateCounter + 1;
        WebViewActivity.stateIndex = state % 128;
        if (state % 2 == 0) {
            final int next = WebViewActivity.stateIndex + 115;
            WebViewActivity.stateCounter = next % 128;
        } else {
            final int next = WebViewActivity.stateCounter + 115;
            WebViewActivity.stateIndex = next % 128;
        }
        while (index < n4) {
            final int step = WebViewActivity.stateCounter + 103;
            WebViewActivity.stateIndex = step % 128;
            if (step % 2 != 0) {
                final int n7 = WebViewActivity.stateIndex + 15;
                WebViewActivity.stateCounter = n7 % 128;
            }
            // The long XOR result is narrowed to 16 bits. At index 0 the keySeed term is 0, so the
            // output is keyChars[n] ^ c.
            array[index] = (char) (keyChars[n + index] ^ (long) index * WebViewActivity.keySeed ^ (long) c);
            ++index;
            final int n8 = WebViewActivity.stateCounter + 117;
            WebViewActivity.stateIndex = n8 % 128;
        }
        final int last = WebViewActivity.stateCounter + 63;
        WebViewActivity.stateIndex = last % 128;
        return new String(array);
    }

    // Decodes array2 in place, mixing the key arrays before each character.
    private static String decryptWithKeys(final char[] array, final char[] array2, final char c, final char[] array3, final int n) {
        final int stateIndex = WebViewActivity.stateIndex + 31;
        WebViewActivity.stateCounter = stateIndex % 128;
        // Seeds the key arrays from c and n before mixing, which needs array to be non-empty and
        // array3 to hold at least three chars.
        array[0] ^= c;
        array3[2] += (char) n;
        if (stateIndex % 2 == 0) {
            final int n2 = WebViewActivity.stateCounter + 99;
            WebViewActivity.stateIndex = n2 % 128;
        }
        final int n3 = WebViewActivity.stateCounter + 3;
        WebViewActivity.stateIndex = n3 % 128;
        if (n3 % 2 == 0) {
            final int n4 = WebViewActivity.stateIndex + 49;
            WebViewActivity.stateCounter = n4 % 128;
        } else {
            final int n4 = WebViewActivity.stateCounter + 37;
            WebViewActivity.stateIndex = n4 % 128;
        }
        for (int index = 0; index < array2.length; index++) {
            CharMixer.mix(array, array3, index);
            // (index + 3) % 4 picks one of four slots, so array needs at least four chars. Index 0
            // reads slot 3 and index 1 reads slot 0. keyMask and keyChar are 0 after
            // initCipherState2, so besides that slot only keyHash's low 16 bits change each char.
            array2[index] = (char) (array2[index] ^ array[(index + 3) % 4] ^ WebViewActivity.keyMask ^ WebViewActivity.keyHash ^ WebViewActivity.keyChar);
        }
        // array2 is overwritten in place, so the caller's array holds the decoded text too.
        return new String(array2);
    }

    /**
     * keyChars is assigned only here, so this array sets how many table characters decryptText can
     * read.
     */
    static void initCipherState2() {
        WebViewActivity.keyChar = 0;
        WebViewActivity.keyMask = 0L;
        WebViewActivity.keyHash = 1444036647;
        WebViewActivity.keySeed = -6160265076122015293L;
        WebViewActivity.keyChars = new char[]{};
    }

    private class WebViewControlClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps links followed from the page inside this WebView.
            view.loadUrl(url);
            return false;
        }
    }
}
