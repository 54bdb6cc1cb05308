/*
 * Exposes virtual child nodes of a host view to accessibility services by delegating to
 * AccessibilityHost. Node info comes from the host, focus lookups read its accessibility or
 * keyboard focus id with Integer.MIN_VALUE meaning none, and actions go to the real view, change
 * the host's focus state with a redraw and events, or fall through to the host's custom handler.
 */
package ui.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public final class ViewAccessibilityProvider extends AccessibilityNodeProviderCompat {

	public final AccessibilityHost host;

	public ViewAccessibilityProvider(AccessibilityHost accessibilityHost) {
		this.host = accessibilityHost;
	}

	@Override
	public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int i) {
		return AccessibilityNodeInfoCompat.obtain(this.host.createNodeInfo(i));
	}

	@Override
	public final AccessibilityNodeInfoCompat findFocus(int i) {
		int i2;
		AccessibilityHost accessibilityHost = this.host;
		// 2 is FOCUS_ACCESSIBILITY; any other focus type, such as 1 for input focus, reads the
		// keyboard focus id.
		if (i == 2) {
			i2 = accessibilityHost.accessibilityFocusedId;
		} else {
			i2 = accessibilityHost.keyboardFocusedId;
		}
		if (i2 == Integer.MIN_VALUE) {
			return null;
		}
		return createAccessibilityNodeInfo(i2);
	}

	@Override
	public final boolean performAction(int i, int i2, Bundle bundle) {
		boolean z;
		AccessibilityHost accessibilityHost = this.host;
		View view = accessibilityHost.view;
		// Virtual id -1 stands for the host view itself, so its actions go to the real view.
		if (i == -1) {
			return ViewCompat.performAccessibilityAction(view, i2, bundle);
		}
		switch (i2) {
			case 1:
				z = accessibilityHost.setKeyboardFocus(i);
				break;
			case 2:
				z = accessibilityHost.clearKeyboardFocus(i);
				break;
			// Accessibility focus succeeds only while touch exploration is on and the node is not
			// already focused; the old holder first gets event 65536 (focus cleared), then the new
			// one gets 32768 (focused).
			case 64:
				AccessibilityManager accessibilityManager = accessibilityHost.accessibilityManager;
				if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled()) {
					z = false;
					break;
				} else {
					int i3 = accessibilityHost.accessibilityFocusedId;
					if (i3 == i) {
						z = false;
						break;
					} else {
						if (i3 != Integer.MIN_VALUE) {
							accessibilityHost.accessibilityFocusedId = Integer.MIN_VALUE;
							accessibilityHost.view.invalidate();
							accessibilityHost.sendEvent(i3, 65536);
						}
						accessibilityHost.accessibilityFocusedId = i;
						view.invalidate();
						accessibilityHost.sendEvent(i, 32768);
						z = true;
						break;
					}
				}
			// Clearing accessibility focus succeeds only for the node that holds it; any other id
			// returns false and changes nothing.
			case 128:
				int i4 = accessibilityHost.accessibilityFocusedId;
				if (i4 != i) {
					z = false;
					break;
				} else {
					accessibilityHost.accessibilityFocusedId = Integer.MIN_VALUE;
					view.invalidate();
					accessibilityHost.sendEvent(i4, 65536);
					z = true;
					break;
				}
			default:
				z = accessibilityHost.performCustomAction(i, i2, bundle);
				break;
		}
		return z;
	}
}
