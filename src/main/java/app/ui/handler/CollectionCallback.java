/*
 * The generated component is cast to this type to inject a collection fragment.
 */
package app.ui.handler;

import com.dalmenix.relight.fragment.FragmentCollection;

public interface CollectionCallback {
    void injectCollection(FragmentCollection fragment);
}
