/*
 * A themed dialog shows a layout the caller supplies, and every Button found at any depth reports
 * its clicks to one shared listener, so the listener tells buttons apart by the view it receives.
 */
package fenritro.zuowen3;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * 退出确认对话框：显示给定布局，布局中的每个按钮点击时回调 listener
 */
public class HGHUQuitDialog extends Dialog {

    public interface OnQuitClickListener {
        void onClick(View v);
    }

    public HGHUQuitDialog(Context context, int width, int height, View layout, int themeResId,
                          OnQuitClickListener listener) {
        super(context, themeResId);
        setContentView(layout);
        // 0 表示使用布局自身的大小
        getWindow().setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        bindButtons(layout, listener);
    }

    /**
     * Walks the view tree depth first; views that are neither a Button nor a ViewGroup are
     * skipped, and a layout with no Button leaves nothing bound.
     */
    private static void bindButtons(View view, OnQuitClickListener listener) {
        if (view instanceof Button) {
            view.setOnClickListener(listener::onClick);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindButtons(group.getChildAt(i), listener);
            }
        }
    }
}
