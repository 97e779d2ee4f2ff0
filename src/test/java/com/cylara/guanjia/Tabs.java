package com.cylara.guanjia;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.ForType;

/**
 * Tabs as on a phone, for every test (src/test/resources/robolectric.properties names these
 * shadows). Robolectric's own shadows of TabActivity, ActivityGroup and TabHost put a detached
 * TabHost in place of the layout's and start no tab; these let the framework's TabHost and
 * LocalActivityManager run, so the tab activities live inside the activity holding them.
 */
public final class Tabs {
	private Tabs() {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends BackKey {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends BackKey {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
		@RealObject
		private TabHost tabs;

		/** A tab's activity has the activity holding the tabs as its getParent(), as on a phone. */
		@Implementation
		protected void setCurrentTab(int index) {
			reflector(Direct.class, tabs).setCurrentTab(index);
			ActivityGroup holder = (ActivityGroup) tabs.getContext();
			Activity tab = holder.getLocalActivityManager().getActivity(tabs.getCurrentTabTag());
			if (tab != null) {
				((ShadowActivity) Shadow.extract(tab)).setParent(holder);
			}
		}

		@ForType(TabHost.class)
		interface Direct {
			@org.robolectric.util.reflector.Direct
			void setCurrentTab(int index);
		}
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * Lets LocalActivityManager launch tab activities: it goes through ActivityThread, whose
	 * SDK-sandbox check needs a system context the host lacks; a phone without SDK sandbox skips
	 * the check.
	 */
	static void asOnAPhone() {
		try {
			Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
			field.setAccessible(true);
			if (field.get(null) instanceof FakeFeatureFlagsImpl) {
				return;
			}
			FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl((FeatureFlags) field.get(null));
			flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
			field.set(null, flags);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("SDK-sandbox flags", e);
		}
	}
}
