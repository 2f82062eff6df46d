/*
 * Template for the lock screens: a subclass supplies its layout and three setup hooks, and
 * onCreate runs them once per creation.
 */
package cleaner.app.core.lock.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app-lock screens. onCreate sets the layout, then calls initView, initData and
 * initListener in that order, so each step can use what the one before it set up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before initView, or lookups by id there would find nothing.
        setContentView(getLayoutId());
        // Only initView gets the saved state; it is null on a fresh start.
        initView(savedInstanceState);
        initData();
        initListener();
    }
}
