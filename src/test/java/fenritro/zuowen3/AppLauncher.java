package fenritro.zuowen3;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start on this machine, where Robolectric stands in for the phone: opens HGHUVaTabActivity
 * as the launcher would, prints the tabs' words and the shown page's URL, and saves a screenshot
 * to target/screenshot.png. Not a test: run it with mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        HGHUVaTabActivity activity = Robolectric.buildActivity(HGHUVaTabActivity.class).setup().get();
        ViewGroup tabBar = (ViewGroup) activity.tabBar;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Every child of the tab bar must be a TextView, or this cast throws.
            System.out.println("tab " + (i + 1) + ": " + ((TextView) tabBar.getChildAt(i)).getText());
        }
        // Works only while the first tab shows, since shownPage is cast to HGHUVaSubFragment.
        WebView webView = ((HGHUVaSubFragment) activity.shownPage).webView;
        System.out.println("page loads: " + shadowOf(webView).getLastLoadedUrl());
        View root = activity.getWindow().getDecorView();
        // setup() has laid out the window; a width or height of zero would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ is resolved against the working directory and must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
