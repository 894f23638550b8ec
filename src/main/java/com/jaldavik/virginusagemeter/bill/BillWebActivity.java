/*
 * Shows a payment gateway page in a WebView. When a loaded page's path contains the configured
 * success path, it turns a Base64 query parameter into text and opens the payment-success screen
 * with it. Intent extra keys, query parameter names and charset names are built at run time by
 * static decoding helpers; static initializers fill their key tables when the class is first
 * initialised. onCreate reads the URL extra, installs the nested WebViewClient and loads the page.
 * That client's onPageFinished then either navigates to the success screen or clears the status
 * text, and most other overrides delegate to DataViewHelper.
 */
package com.jaldavik.virginusagemeter.bill;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.crypto.BlockCipher;
import app.crypto.CharScrambler;
import app.crypto.IndexMath;

import au.com.velnelor.express.common.Common;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragmentActionHelper;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.databinding.PaymentWebviewBinding;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Arrays;

public class BillWebActivity extends BaseActivity<Void, VoidViewModel, PaymentWebviewBinding> {
    /**
     * Set once in onCreate from the intent and loaded into the WebView; nothing else reads it.
     */
    private String paymentUrl;

    static {
        // Runs once at class initialisation, so the key tables used by decodeString and
        // decipherChars are filled before any instance method can call them.
        initCipherKeys();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.payment_webview;
    }


    @Override
    public int getScreenNameRes() {
        return R.string.payment_billPayTitle;
    }
    @Override
    public String getTitleText() {
        // The length is a code point of a resource string minus 26; decodeString keeps only that
        // many leading characters of its deciphered output.
        int keyLength = getResources().getString(2131297354).substring(0, 14).codePointAt(7) - 26;
        // The decoded text is the intent extra key for the amount, which is formatted into the
        // amount_paying string.
        return getString(R.string.amount_paying, getIntent().getStringExtra(decodeString(keyLength, new int[]{}).intern()));
    }

    @Override
    public boolean shouldShowSecondaryTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PaymentWebviewBinding) binding).setText(getString(R.string.payment_loading_gateway));

        Intent intent = getIntent();
        // Without the URL extra the screen has nothing to load, so it fails at once with an
        // exception whose message comes from decipherChars.
        if (!intent.hasExtra("")) 
            throw new RuntimeException(decipherChars(new char[]{}, 37, (byte) 98).intern());
        
        paymentUrl = intent.getStringExtra("");

        // If the binding has no WebView, all setup is skipped and only the loading text is shown.
        WebView webView = ((PaymentWebviewBinding) binding).webView;
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(true);

            // The client is attached before loadUrl so that onPageFinished also fires for the
            // first page; JavaScript is switched on for the gateway page.
            WebViewClient webViewClient = new WebViewControlClient();
            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);

            webView.loadUrl(paymentUrl);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, acts as back, and the event is always
        // reported as handled.
        onBackPressed();
        return true;
    }

    // The payment result arrives Base64-encoded in the success page's query
    private void startSuccessActivity(final String parameter) throws UnsupportedEncodingException {
        // Malformed Base64 or a null parameter throws here; the generic catch in onPageFinished
        // absorbs it, and the user stays on the page.
        final byte[] bytes = Base64.decode(parameter, Base64.DEFAULT);
        // As in getTitleText, a code point of the same resource minus 96 gives how many decoded
        // characters form the charset name; an unknown name makes new String throw
        // UnsupportedEncodingException.
        int charsetLength = getResources().getString(2131297354).substring(0, 14).codePointAt(12) - 96;
        String charsetName = decodeString(charsetLength, new int[]{}).intern();
        // The decoded text is passed as the single argument to the success screen.
        navigateTo(BillPaymentSuccessActivity.class, new Serializable[]{new String(bytes, charsetName)});
    }


    @Override
    public int getTitleResId() {
        return DataViewHelper.getTitleRes(this);
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    @Override
    public void setViewAttribute(View view, int message, int attribute) {
        DataViewHelper.setTextResource(this, view, message, attribute);
    }

    @Override
    public void setViewText(View view, int message, String attribute) {
        DataViewHelper.setTextString(this, view, message, attribute);
    }

    @Override
    public void setLoading(boolean loading) {
        DataViewHelper.setProgressVisible(this, loading);
    }

    @Override
    public View findView(View rootView, final int viewRes) {
        return ViewHandlerKt.findView(this, rootView, viewRes);
    }

    @Override
    public LoadingDialog createLoadingDialog(final boolean cancelable) {
        return DataViewHelper.createLoadingDialog(this, cancelable);
    }

    @Override
    public Type getArgumentType(final int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }


    @Override
    public void onDataReceived(final Void message) {
        // With Void as the data type, the delivered message can only be null.
        DataViewHelper.onResult(this, message);
    }

    @Override
    public DataActivity getDataActivity() {
        return DataViewHelper.getActivity(this);
    }


    /**
     * Receives page events for the payment WebView; its static fields are the keys that
     * decodeIndexed and decodePairs use to build the query parameter names.
     */
    private class WebViewControlClient extends WebViewClient {
        /**
         * With both flags true, decodeIndexed reads the byte array, because the byte branch is
         * tested first.
         */
        private static boolean useCharInput;
        private static boolean useByteInput;
        /**
         * Characters are looked up here by index, and charBase is subtracted from each result.
         */
        private static char[] lookupTable;
        private static int charBase;
        /**
         * The four keys are passed in this order to CharScrambler for every pair in decodePairs.
         */
        private static char firstPairKey;
        private static char secondPairKey;
        private static char thirdPairKey;
        private static char fourthPairKey;

        static {
            initKeys();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Uri returnUri = Uri.parse(url);
            // The null check covers URIs without a path. Only the URL is lowercased, so a
            // success-path resource with capitals would never match.
            if (returnUri.getPath() != null && returnUri.getPath().toLowerCase().contains(getString(R.string.paymentSuccessPath))) {
                try {
                    // The first parameter name comes from decodeIndexed; if that parameter is
                    // absent, a second name from decodePairs is tried.
                    String parameter = returnUri.getQueryParameter(decodeIndexed(null, 127, new byte[]{}, null).intern());
                    if (parameter == null) {
                        parameter = returnUri.getQueryParameter(decodePairs(new char[]{}).intern());
                    }
                    // The parameter may still be null here; that case ends in the catch below.
                    startSuccessActivity(parameter);
                } catch (UnsupportedEncodingException e) {
                    // Failures are only logged; no error is shown and no success screen opens.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ((PaymentWebviewBinding) binding).setText(getString(R.string.empty));
            }
        }

        // Unscrambles the input two characters at a time; the first result character holds the length
        private static String decodePairs(final char[] source) {
            final char[] result = new char[source.length];
            final char[] pair = new char[2];
            // Reads source[index + 1] on every step, so an odd-length source throws
            // ArrayIndexOutOfBoundsException.
            for (int index = 0; index < source.length; index += 2) {
                pair[0] = source[index];
                pair[1] = source[index + 1];
                CharScrambler.scramble(pair, firstPairKey, secondPairKey, thirdPairKey, fourthPairKey);
                result[index] = pair[0];
                result[index + 1] = pair[1];
            }
            // The first unscrambled char is a count: a value of 5 keeps result[1] to result[5]. A
            // count past the array end pads with '\0'.
            char length = result[0];
            return new String(Arrays.copyOfRange(result, 1, length + 1));
        }

        // Certificate errors are left to the platform's default handling, which cancels the load
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload also fires for failing subresources, so every failed resource records
            // one failure event, not only the main page.
            Analytics.trackStateWithData(R.string.myapp_and_creditcarddetails_paynow_failure, new Serializable[0]);
        }

        // Maps reversed indices through the lookup table, reading bytes, chars or ints depending on the flags
        private static String decodeIndexed(final char[] chars, final int offset, final byte[] bytes, final int[] indices) {
            final char[] table = lookupTable;
            final int base = charBase;
            // Bytes are signed, so the offset is added to reach a valid index: byte -100 with
            // offset 127 reads table[27]. Every branch walks its input backwards, so input [a, b,
            // c] yields chars for c, b, a.
            if (useByteInput) {
                int length = bytes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (table[bytes[length - 1 - index] + offset] - base);
                }
                return new String(result);
            }
            if (!useCharInput) {
                int length = indices.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    // For int and char input the offset is subtracted instead of added.
                    result[index] = (char) (table[indices[length - 1 - index] - offset] - base);
                }
                return new String(result);
            }
            int length = chars.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[chars[length - 1 - index] - offset] - base);
            }
            return new String(result);
        }

        static void initKeys() {
            // With useByteInput set, decodeIndexed never touches its chars or indices arguments,
            // which is why onPageFinished passes null for both.
            useCharInput = true;
            useByteInput = true;
            lookupTable = new char[] {
            };
            charBase = 191;
            fourthPairKey = '\ud4d2';
            firstPairKey = '\u5c6b';
            secondPairKey = '\ua304';
            thirdPairKey = '\ubedc';
        }
    };

    static void initCipherKeys() {
        cipherKeyWords = new int[] {
        };
        cipherKeyChars = new char[] {
        };
    
        // The grid width for decipherChars: with 5, rows and columns both run from 0 to 4.
        cipherKeyChar = 5;
    
    }

    /**
     * These fields have no initialisers, so the values assigned by initCipherKeys during class
     * initialisation are kept.
     */
    static private int[] cipherKeyWords;
    static private char[] cipherKeyChars;
    static private char cipherKeyChar;

    // Each pair of ints holds four chars that are deciphered as one block
    static private String decodeString(final int length, final int[] keyWords) {
        final char[] block = new char[4];
        final char[] resultChars = new char[keyWords.length << 1];
        // A fresh copy per call keeps the shared key array unaffected by anything processBlock
        // does with its key argument.
        final int[] cipherKey = cipherKeyWords.clone();
        // Each int packs two chars, high half first, and keyWords length must be even. For
        // example, ints at j = 2 and 3 fill resultChars 4 to 7.
        for (int j = 0; j < keyWords.length; j += 2) {
            block[0] = (char)(keyWords[j] >>> 16);
            block[1] = (char)(keyWords[j]);
            block[2] = (char)(keyWords[j+1] >>> 16);
            block[3] = (char)(keyWords[j+1]);

            BlockCipher.processBlock(block, cipherKey, false);

            resultChars[j << 1] = block[0];
            resultChars[(j << 1) + 1] = block[1];
            resultChars[(j << 1) + 2] = block[2];
            resultChars[(j << 1) + 3] = block[3];
        }

        // A length above the decoded size pads with '\0', and a negative length throws
        // IllegalArgumentException.
        return new String(Arrays.copyOfRange(resultChars, 0, length));
    }

    // Deciphers character pairs through a square grid of cipherKeyChar columns
    static private String decipherChars(final char[] source, final int arraySize, final byte secretKey) {
        final char[] array1 = cipherKeyChars;
        final char gridSize = cipherKeyChar;
        final char[] array2 = new char[arraySize];

        // Marks where pair processing stops; it excludes a trailing odd character.
        int index = arraySize;

        // An odd trailing character is only shifted
        if (arraySize % 2 != 0) {
            index = arraySize - 1;
            // For arraySize 37, index becomes 36: char 36 is only shifted by secretKey, and chars
            // 0 to 35 are handled as 18 pairs.
            array2[index] = (char) (source[index] - secretKey);
        }

        // Needs at least one full pair. source must hold arraySize chars, or the reads throw.
        if (index > 1) {
            for (int position = 0; position < index; position += 2) {
                char a = source[position];
                char b = source[position + 1];

                // Equal chars are not looked up in the grid; both are just shifted down by
                // secretKey.
                if (a == b) {
                    array2[position] = (char) (a - secretKey);
                    array2[position + 1] = (char) (b - secretKey);
                } else {
                    int rowA = IndexMath.divide(a, gridSize);
                    int columnA = IndexMath.remainder(a, gridSize);
                    int rowB = IndexMath.divide(b, gridSize);
                    int columnB = IndexMath.remainder(b, gridSize);
                    // Pairs in the same column each take the char from the previous row. Pairs in
                    // the same row each take the char from the previous column.
                    if (columnA == columnB) {
                        int nextRowA = IndexMath.previousIndex(rowA, gridSize);
                        int nextRowB = IndexMath.previousIndex(rowB, gridSize);
                        array2[position] = array1[IndexMath.linearIndex(nextRowA, columnA, gridSize)];
                        array2[position + 1] = array1[IndexMath.linearIndex(nextRowB, columnB, gridSize)];
                    } else if (rowA == rowB) {
                        int nextColumnA = IndexMath.previousIndex(columnA, gridSize);
                        int nextColumnB = IndexMath.previousIndex(columnB, gridSize);
                        array2[position] = array1[IndexMath.linearIndex(rowA, nextColumnA, gridSize)];
                        array2[position + 1] = array1[IndexMath.linearIndex(rowB, nextColumnB, gridSize)];
                    } else {
                        // Otherwise each char stays in its own row and takes the other char's
                        // column, like opposite corners of a rectangle.
                        array2[position] = array1[IndexMath.linearIndex(rowA, columnB, gridSize)];
                        array2[position + 1] = array1[IndexMath.linearIndex(rowB, columnA, gridSize)];
                    }
                }
            }
        }
        // The result always has arraySize chars, whatever the length of source.
        return new String(array2);
    }
}
