package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;

import com.dalmenix.relight.fragment.FragmentCollection;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import b4.EntryPointAccessor;
import b8.DataSource;
import b8.DataSourceIterator;
import app.datasource.DataSourceProvider;
import wb.GeneratedComponentManager;

/**
 * Supplies a wrapped context and a lazily built component, and hands the fragment to
 * CollectionCallback once. Both attach paths cast this to FragmentCollection, so any other
 * subclass fails there.
 */
public abstract class HiltFragmentBase extends o_2 implements GeneratedComponentManager {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Context j() {
        // Returns null only when there is no base context yet and contextReady is still false.
        if (super.j() == null && !this.contextReady) {
            return null;
        }
        initContextOnce();
        return this.contextWrapper;
    }

    public final void initContextOnce() {
        // Runs once; later calls keep the first wrapper.
        if (this.contextWrapper == null) {
            Context context = super.j();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            Context baseContext = super.j();
            DataSource dataSource = ((DataSourceProvider) EntryPointAccessor.get(baseContext, DataSourceProvider.class)).getDataSource();
            int count = dataSource.count;
            boolean isValid = false;
            // At most one bound value is allowed, so a count of 2 throws below. An empty source
            // sets contextReady to true.
            if (count <= 1) {
                isValid = true;
            }
            Object[] formatArgs = new Object[0];
            if (isValid) {
                if (!dataSource.isEmpty()) {
                    this.contextReady = ((Boolean) ((DataSourceIterator) dataSource.iterator()).next()).booleanValue();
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
        // Double-checked locking. The volatile field makes other threads see a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final LayoutInflater C(Bundle bundle) {
        LayoutInflater inflater = super.C(bundle);
        // The inflater is cloned with a wrapper, so inflated views get this fragment's context.
        ViewComponentManager$FragmentContextWrapper viewComponentManager = new ViewComponentManager$FragmentContextWrapper(inflater, this);
        return inflater.cloneInContext(viewComponentManager);
    }

    @Override
    public final void w(Activity activity) {
        V = true;
        Context context = this.contextWrapper;
        boolean isValid;
        if (context != null) {
            // Unwrap the context down to the activity it belongs to
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The wrapper's innermost context must be the activity being attached. Reattaching to
            // a different activity throws.
            isValid = context == activity;
        } else {
            isValid = true;
        }
        Object[] formatArgs = new Object[0];
        if (!isValid) {
            throw new IllegalStateException(String.format("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", formatArgs));
        }
        initContextOnce();
        // This flag makes the two attach paths deliver the fragment only once.
        if (!this.injected) {
            this.injected = true;
            ((CollectionCallback) generatedComponent()).onCollectionReady((FragmentCollection) this);
        }
    }

    @Override
    public final void x(Context context) {
        super.x(context);
        initContextOnce();
        if (!this.injected) {
            this.injected = true;
            ((CollectionCallback) generatedComponent()).onCollectionReady((FragmentCollection) this);
        }
    }

    public HiltFragmentBase() {
        super();
    }

    public HiltFragmentBase(int layoutResId) {
        super(layoutResId);
    }
}
