/*
 * Hosts three page fragments above a tab bar; clicking tab i calls showPage(i), which hides the
 * current page and adds or shows page i, so each page keeps its WebView while hidden. shownPage
 * records the visible page, and onKeyDown hands key presses to it before the activity's default
 * handling.
 */
package fenritro.zuowen3;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * 启动页：上方显示当前页面，下方是三个标签的标签栏
 */
public class HGHUVaTabActivity extends FragmentActivity {
    /** 标签栏，页面加载完成后按显示模式显示或隐藏 */
    public View tabBar;
    /**
     * Index i here, tabIds[i] in onCreate and the tab order must stay in step, since a tab's index
     * picks its page.
     */
    public final Fragment[] pages = {new HGHUVaSubFragment(), new HGHDongmanFragment(), new HGHKRQTJFragment()};
    public final View[] tabs = new View[pages.length];
    public Fragment shownPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 页面由本类创建，不恢复系统保存的旧页面，以免重叠
        super.onCreate(null);
        setContentView(R.layout.hghuva_tab_activity);
        tabBar = findViewById(R.id.tab_bar);
        int[] tabIds = {R.id.tab_sub, R.id.tab_dongman, R.id.tab_krqtj};
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            tabs[i] = findViewById(tabIds[i]);
            tabs[i].setOnClickListener(v -> showPage(index));
        }
        showPage(0);
    }

    /** 显示第 index 个页面，其他页面隐藏（保留各自的网页） */
    public void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Null only on the first call, made from onCreate.
        if (shownPage != null) {
            transaction.hide(shownPage);
        }
        Fragment page = pages[index];
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.page_container, page);
        }
        // commitNow applies the change before returning, so isAdded() and shownPage are already
        // current when the next click arrives.
        transaction.commitNow();
        shownPage = page;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    /** 返回键交给当前页面处理 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (shownPage instanceof HGHUVaSubFragment) {
            handled = ((HGHUVaSubFragment) shownPage).handleKeyDown(keyCode, event);
        } else if (shownPage instanceof HGHDongmanFragment) {
            handled = ((HGHDongmanFragment) shownPage).handleBackKey(keyCode, event);
        } else if (shownPage instanceof HGHKRQTJFragment) {
            handled = ((HGHKRQTJFragment) shownPage).handleKeyDown(keyCode, event);
        }
        // A page returns false to let the activity's own key handling run.
        return handled || super.onKeyDown(keyCode, event);
    }
}
