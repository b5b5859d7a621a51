package app.di;

import app.ui.handler.CollectionCallback;

/**
 * Base of FragmentComponentImpl; it supplies the injectCollection contract.
 */
public abstract class FragmentComponentBase implements CollectionCallback, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
}
