/*
 * Shows a full-screen loading spinner whose background and spinner colours come from the SDK's
 * current colour scheme. The view is inflated in onCreateView, and every scheme published through
 * the state store repaints both colours.
 */
package app.calbevo;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.ralnevio.facesdk.FaceSdk;

import theme.ColorScheme;

import customization.ColorKey;

import fragments.BaseFragment;

import resources.R;

public final class ProcessingFragment extends BaseFragment {

    private void applyTheme(@NonNull View view, @NonNull ProgressBar pgbLoader, @NonNull ColorScheme theme) {

        // Each theme change sets both colours again, so a later scheme fully replaces the earlier
        // one.
        view.setBackgroundColor(theme.getColor(ColorKey.PROCESSING_SCREEN_BACKGROUND, getResources()));

        // SRC_ATOP tints only the spinner's drawn pixels and leaves its transparent areas clear.
        pgbLoader.getIndeterminateDrawable().setColorFilter(
                theme.getColor(ColorKey.PROCESSING_SCREEN_PROGRESS, getResources()),
                PorterDuff.Mode.SRC_ATOP
        );
    }

    @Override
    protected View getContentView(@NonNull View view) {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                   @NonNull ViewGroup container,
                   @NonNull Bundle savedInstanceState) {

        // Not attached here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_processing, container, false);
        ProgressBar pgbLoader = view.findViewById(R.id.pgbLoader);
        // The view's lifecycle owns the observer, so updates stop once the view is destroyed.
        FaceSdk.getInstance().getStateStore().getLiveData().observe(getViewLifecycleOwner(), theme -> {
            applyTheme(view, pgbLoader, theme);
        });

        return view;

    }

}
