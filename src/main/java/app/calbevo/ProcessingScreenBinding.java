/*
 * Holds typed references to the processing screen's views, found under a root view by bind. bind
 * checks every required child in a fixed order, including guidelines and containers it does not
 * keep. It either builds the binding from the views it keeps or throws an exception naming the
 * first id it could not find. getRoot returns the root as a ConstraintLayout, so the layout's root
 * must be one.
 */
package app.calbevo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ProcessingScreenBinding {
    /**
     * The view passed to bind, after its cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the view with id errorIcon; the field names differ from the layout ids, so go by
     * the ids when changing the layout.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Bound to errorText.
     */
    @NonNull
    public final TextView title;

    /**
     * Bound to logo, the only field whose name matches its id.
     */
    @NonNull
    public final ImageView logo;

    /**
     * Bound to messageText, not to a view named subtitle.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * Bound to processing_screen_return_btn.
     */
    @NonNull
    public final ImageButton closeButton;

    /**
     * Bound to processing_screen_status_hint.
     */
    @NonNull
    public final TextView hint;

    /**
     * Bound to processing_screen_status_title, which bind reads as a TextView. The text inside the
     * status title is the separate message field.
     */
    @NonNull
    public final TextView status;

    /**
     * Bound to processing_screen_status_title_icon.
     */
    @NonNull
    public final ImageView statusIcon;

    /**
     * Bound to processing_screen_status_title_text.
     */
    @NonNull
    public final TextView message;

    /**
     * Bound to scrollView2.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Bound to success_screen_continue_btn, which sits among the success screen ids but is part of
     * this binding.
     */
    @NonNull
    public final Button actionButton;

    /**
     * Private, so instances come only from bind after every required view has been found.
     */
    private ProcessingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
                                    @NonNull TextView title, @NonNull ImageView logo,
                                    @NonNull TextView subtitle, @NonNull ImageButton closeButton,
                                    @NonNull TextView hint, @NonNull TextView status,
                                    @NonNull ImageView statusIcon, @NonNull TextView message,
                                    @NonNull ScrollView scrollView, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.logo = logo;
        this.subtitle = subtitle;
        this.closeButton = closeButton;
        this.hint = hint;
        this.status = status;
        this.statusIcon = statusIcon;
        this.message = message;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup first stores its id in id, so when a lookup returns null, control drops out of
     * the nested checks with id still holding that view's id. For example, if logo is absent, the
     * errorIcon and errorText checks pass, id is left at R.id.logo, and the exception names that
     * resource. Views are checked in this fixed order, so only the first missing one is reported.
     */
    @NonNull
    public static ProcessingScreenBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left normally only when some lookup failed; a full match returns
        // from inside it.
        missingId:
        {
            id = R.id.errorIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.errorText;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.logo;
                    ImageView logo = ViewBindings.findChildViewById(rootView, id);
                    if (logo != null) {
                        id = R.id.messageText;
                        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            // This guideline, like the containers and the header checked below,
                            // must exist for bind to succeed but is not kept in the binding.
                            id = R.id.processing_screen_guideline_top_header;
                            Guideline processingScreenGuidelineTopHeader = ViewBindings.findChildViewById(rootView, id);
                            if (processingScreenGuidelineTopHeader != null) {
                                id = R.id.processing_screen_return_btn;
                                ImageButton processingScreenReturnBtn = ViewBindings.findChildViewById(rootView, id);
                                if (processingScreenReturnBtn != null) {
                                    id = R.id.processing_screen_status_and_action_container;
                                    LinearLayout processingScreenStatusAndActionContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (processingScreenStatusAndActionContainer != null) {
                                        id = R.id.processing_screen_status_hint;
                                        TextView processingScreenStatusHint = ViewBindings.findChildViewById(rootView, id);
                                        if (processingScreenStatusHint != null) {
                                            id = R.id.processing_screen_status_title;
                                            TextView processingScreenStatusTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (processingScreenStatusTitle != null) {
                                                id = R.id.processing_screen_status_title_icon;
                                                ImageView processingScreenStatusTitleIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (processingScreenStatusTitleIcon != null) {
                                                    id = R.id.processing_screen_status_title_text;
                                                    TextView processingScreenStatusTitleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (processingScreenStatusTitleText != null) {
                                                        id = R.id.scrollView2;
                                                        ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
                                                        if (scrollView2 != null) {
                                                            // Also looked up as a ConstraintLayout child of the
                                                            // root, and also only checked, not stored.
                                                            id = R.id.container_processing_screen;
                                                            ConstraintLayout containerProcessingScreen = ViewBindings.findChildViewById(rootView, id);
                                                            if (containerProcessingScreen != null) {
                                                                id = R.id.success_screen_action_container;
                                                                LinearLayout successScreenActionContainer = ViewBindings.findChildViewById(rootView, id);
                                                                if (successScreenActionContainer != null) {
                                                                    id = R.id.success_screen_continue_btn;
                                                                    Button successScreenContinueBtn = ViewBindings.findChildViewById(rootView, id);
                                                                    if (successScreenContinueBtn != null) {
                                                                        id = R.id.success_screen_guideline_bottom_action;
                                                                        Guideline successScreenGuidelineBottomAction = ViewBindings.findChildViewById(rootView, id);
                                                                        if (successScreenGuidelineBottomAction != null) {
                                                                            id = R.id.success_screen_header;
                                                                            LinearLayout successScreenHeader = ViewBindings.findChildViewById(rootView, id);
                                                                            if (successScreenHeader != null) {
                                                                                // The root is cast here, so a root of another type
                                                                                // fails with ClassCastException rather than with the
                                                                                // missing-view message.
                                                                                return new ProcessingScreenBinding((ConstraintLayout) rootView,
                                                                                        icon, title, logo, subtitle, processingScreenReturnBtn,
                                                                                        processingScreenStatusHint, processingScreenStatusTitle,
                                                                                        processingScreenStatusTitleIcon, processingScreenStatusTitleText,
                                                                                        scrollView2, successScreenContinueBtn);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup, carrying the missing view's id to the throw below.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
