/*
 * Checks, on each tab, the order in which the back key is used: a fullscreen video is closed
 * first, then the WebView goes back through its history, and only with nothing left does a quit
 * dialog appear. It also checks that back after a load error shows the WebView again, that back on
 * an off-host page returns to the first history entry, and that the dialog has wording and a
 * cancel that closes it.
 */
package fenritro.zuowen3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BackKeyAndQuitDialogTest extends PageTestBase {
    /**
     * One row per tab index, the cancel button's id then the confirm button's id, since each
     * page's dialog layout uses its own ids.
     */
    static final int[][] QUIT_BUTTONS = {
            {R.id.quit_cancel, R.id.quit_ok},
            {R.id.huangguanhui_cancelButton, R.id.huangguanhui_confirmButton},
            {R.id.btn_cancel, R.id.btn_comfirm}};

    /**
     * Calls onKeyDown directly, so the result tells whether the shown page consumed the key.
     */
    boolean pressBack() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesFullscreenThenGoesBackThenAsksToQuit() {
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            WebView webView = webView(page);
            View video = new View(activity);
            chrome(page).onShowCustomView(video, () -> { });
            assertTrue(pressBack());
            assertNull(video.getParent());
            assertEquals(View.VISIBLE, webView.getVisibility());

            // Two entries give the WebView a page to go back to, so this press must call goBack
            // once instead of opening the dialog.
            shadowOf(webView).pushEntryToHistory("http://m.t262.com/");
            shadowOf(webView).pushEntryToHistory("http://m.t262.com/zuowen/1.html");
            assertTrue(pressBack());
            assertEquals(1, shadowOf(webView).getGoBackInvocations());

            // Kept so that a dialog left over from an earlier tab is not taken for a new one.
            Dialog before = ShadowDialog.getLatestDialog();
            assertTrue(pressBack());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog != before && dialog instanceof HGHUQuitDialog && dialog.isShowing());
            // Closed so the next tab starts with no dialog showing.
            dialog.cancel();
        }
    }

    @Test
    public void backAfterALoadErrorGoesBackAndShowsThePageAgain() {
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            WebView webView = webView(page);
            shadowOf(webView).pushEntryToHistory("http://m.t262.com/");
            shadowOf(webView).pushEntryToHistory("http://m.t262.com/zuowen/1.html");
            client(page).onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://m.t262.com/zuowen/1.html");
            assertTrue(pressBack());
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            assertEquals(View.VISIBLE, webView.getVisibility());
        }
    }

    @Test
    public void backOnAPlayerPageReturnsToTheFirstPage() {
        for (int tab = 0; tab < TABS; tab++) {
            WebView webView = webView(open(tab));
            shadowOf(webView).pushEntryToHistory("http://m.t262.com/");
            shadowOf(webView).pushEntryToHistory("http://m.t262.com/list/");
            // The last entry is on another host; the press is expected to load the first entry's
            // URL and not call goBack.
            shadowOf(webView).pushEntryToHistory("http://tv.cctv.com/v/vs5/index.html");
            assertTrue(pressBack());
            assertEquals("http://m.t262.com/", shadowOf(webView).getLastLoadedUrl());
            assertEquals(0, shadowOf(webView).getGoBackInvocations());
        }
    }

    @Test
    public void quitDialogShowsAQuestionAndTwoWordedButtonsAndCancelCloses() {
        for (int tab = 0; tab < TABS; tab++) {
            open(tab);
            assertTrue(pressBack());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ViewGroup content = dialog.findViewById(android.R.id.content);
            // Assumes the dialog layout's root is a ViewGroup whose first child is the message
            // TextView.
            TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            assertFalse(message.getText().toString().isEmpty());
            Button cancel = dialog.findViewById(QUIT_BUTTONS[tab][0]);
            Button ok = dialog.findViewById(QUIT_BUTTONS[tab][1]);
            assertFalse(cancel.getText().toString().isEmpty());
            assertFalse(ok.getText().toString().isEmpty());
            cancel.performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
