/*
 * An abstract Fragment whose subclasses must supply getContentView, which takes a View and returns
 * one.
 */
package fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the SDK's fragments.
 */
public abstract class BaseFragment extends Fragment {
    protected abstract View getContentView(View view);
}
