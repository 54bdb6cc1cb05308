/*
 * A coroutine body that places a close button over the content view of the activity held by the
 * lifecycle tracker. It builds a full-size transparent LinearLayout raised to z 1000, with an 80
 * by 80 px button at its bottom whose clicks go to a KindClickListener built from the tracker and
 * 11. The overlay is added to the content view only if that view is a RelativeLayout, LinearLayout
 * or FrameLayout, checked in that order.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.container.AppContainer;
import app.listeners.KindClickListener;
import free.puzzle.game.spot.the.difference.R;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class CloseButtonOverlay extends SuspendLambda implements Function2<Object, Object, Object> {
	public final AdActivityLifecycleTracker activityHolder;

	public CloseButtonOverlay(AdActivityLifecycleTracker activityHolder, Continuation continuation) {
		super(2, continuation);
		this.activityHolder = activityHolder;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new CloseButtonOverlay(activityHolder, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Builds a fresh instance bound to the same tracker and runs its body at once with Unit;
		// the body never suspends, so it always finishes in this call.
		return ((CloseButtonOverlay) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure, before any view is built.
		ResultKt.throwOnFailure(obj);

		AdActivityLifecycleTracker lifecycleTracker = this.activityHolder;
		Activity activity = lifecycleTracker.adActivity;
		// With no tracked activity the content view is null, so the overlay is still built but
		// none of the branches below attaches it.
		ViewGroup viewGroup2 = activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;

		Context container = AppContainer.INSTANCE.getAppContext();
		LinearLayout linearLayout = new LinearLayout(AppContainer.INSTANCE.getAppContext());
		// Fills the parent in both directions, and the button sits at the bottom inside 50 px
		// padding.
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setGravity(Gravity.BOTTOM);
		linearLayout.setPadding(50, 50, 50, 50);
		linearLayout.setBackgroundColor(0);
		// The high z draws the overlay above its sibling views in the content layout.
		linearLayout.setZ(1000.0f);
		ImageButton imageButton = new ImageButton(AppContainer.INSTANCE.getAppContext());
		imageButton.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
		imageButton.setBackgroundColor(0);
		imageButton.setImageResource(R.drawable.close_ads);
		imageButton.setOnClickListener(new KindClickListener(lifecycleTracker, 11));
		linearLayout.addView(imageButton);
		// Attach the overlay to whichever layout type the content view turns out to be
		RelativeLayout relativeLayout = viewGroup2 instanceof RelativeLayout ? (RelativeLayout) viewGroup2 : null;
		if (relativeLayout != null) {
			relativeLayout.addView(linearLayout);
		} else {
			LinearLayout linearLayout2 = viewGroup2 instanceof LinearLayout ? (LinearLayout) viewGroup2 : null;
			if (linearLayout2 != null) {
				linearLayout2.addView(linearLayout);
			} else {
				// Any other ViewGroup type gets no overlay.
				FrameLayout frameLayout = viewGroup2 instanceof FrameLayout ? (FrameLayout) viewGroup2 : null;
				if (frameLayout != null) {
					frameLayout.addView(linearLayout);
				}
			}
		}
		return Unit.INSTANCE;
	}
}
