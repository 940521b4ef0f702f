package app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Focus listener with the same fields as FocusActionListener; the focus behaviour is a native
 * method, so nothing here reads those fields.
 */
public final class NativeFocusListener implements View.OnFocusChangeListener {

    public RecyclerView.Adapter adapter;
    public Object item;
    public int position;
    public RecyclerView.ViewHolder holder;
    public int mode;

    @Override
    public final native void onFocusChange(View view, boolean hasFocus);

    public NativeFocusListener(RecyclerView.Adapter adapter, Object item, int position, RecyclerView.ViewHolder holder,
                               int mode) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
        this.mode = mode;
    }

}
