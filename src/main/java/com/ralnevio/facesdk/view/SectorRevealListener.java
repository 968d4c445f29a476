/*
 * Runs when the overlay oval has finished moving into sector mode. It gives the face oval to the
 * target sector view and to each sector view, and makes every sector view visible.
 */
package com.ralnevio.facesdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.Iterator;

import liveness.SectorView;

final class SectorRevealListener extends AnimatorListenerAdapter {
    final FaceAreaView owner;

    SectorRevealListener(FaceAreaView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.targetSectorView.setOvalRectF(owner.ovalRect);

        // Uses the sector list as it stands when the animation ends, so views built by
        // setNumSectors during the animation are included.
        Iterator iter = owner.sectorViews.iterator();
        while (iter.hasNext()) {
            SectorView view = (SectorView) iter.next();
            view.setVisibility(View.VISIBLE);
            view.setOvalRectF(owner.ovalRect);
        }

    }
}
