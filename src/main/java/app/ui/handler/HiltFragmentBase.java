/*
 * A Hilt base for a fragment. It wraps the host context so lookups go through a lazily built
 * fragment component, and it injects the fragment on its first attach. Both onAttach overloads
 * call initContextOnce, which builds the wrapper and reads the context-fix flag. They then cast
 * the generated component to CollectionCallback and inject, so the instance must be a
 * FragmentCollection or the cast throws. Once the wrapper exists, getContext returns it instead of
 * the raw host context. The null check on the wrapper and the injected flag keep wrapping and
 * injection to once per instance.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.dalmenix.relight.fragment.FragmentCollection;

import app.datasource.DataSourceProvider;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import java.util.Set;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the first non-null host context and kept for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the disable-fix flag binding, or true when that binding is absent; it decides
     * whether getContext returns the wrapper after detach.
     */
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before the first attach, both the base context and the wrapper are missing, so null is
        // returned. After detach, the old wrapper is still returned if contextReady is true.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextOnce();
        return this.contextWrapper;
    }

    public final void initContextOnce() {
        // Only the first call builds the wrapper and sets contextReady; every later call does
        // nothing.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            Context baseContext = super.getContext();
            Set<Boolean> dataSource = EntryPointAccessors.fromApplication(baseContext, FragmentGetContextFix.FragmentGetContextFixEntryPoint.class).getDisableFragmentGetContextFix();
            // The flag set may hold at most one binding: with none, contextReady is true; with
            // one, contextReady takes its value; with two or more, the method throws.
            int count = dataSource.size();
            boolean isValid = false;
            if (count <= 1) {
                isValid = true;
            }
            Object[] formatArgs = new Object[0];
            if (isValid) {
                if (!dataSource.isEmpty()) {
                    this.contextReady = dataSource.iterator().next().booleanValue();
                    return;
                }
                this.contextReady = true;
                return;
            }
            throw new IllegalStateException(String.format("Cannot bind the flag @DisableFragmentGetContextFix more than once.", formatArgs));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper so that views inflated from it also resolve
        // through this fragment's component.
        ContextWrapper viewComponentManager = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(viewComponentManager);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must unwrap to this same activity. Reattaching to
        // a different activity throws, because the wrapper would still point at the old one.
        Context context = this.contextWrapper;
        boolean isValid;
        if (context != null) {
            // Unwrap the context down to the activity it belongs to
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The comparison is by identity, not equals.
            isValid = context == activity;
        } else {
            isValid = true;
        }
        Object[] formatArgs = new Object[0];
        if (!isValid) {
            throw new IllegalStateException(String.format("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", formatArgs));
        }
        initContextOnce();
        // Whichever overload runs first performs the injection, and the flag keeps the other from
        // injecting again.
        if (!this.injected) {
            this.injected = true;
            ((CollectionCallback) generatedComponent()).injectCollection((FragmentCollection) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not check the context against an earlier
        // wrapper.
        initContextOnce();
        if (!this.injected) {
            this.injected = true;
            ((CollectionCallback) generatedComponent()).injectCollection((FragmentCollection) this);
        }
    }

    public HiltFragmentBase() {
        super();
    }

    /**
     * Passes the layout id to Fragment, whose default onCreateView inflates it.
     */
    public HiltFragmentBase(int layoutResId) {
        super(layoutResId);
    }
}
