package app.di;

import app.ui.handler.CollectionCallback;

/**
 * Base of FragmentInjector; it supplies the onCollectionReady contract.
 */
public abstract class FragmentComponentBase implements CollectionCallback, wb.a_2 {
}
