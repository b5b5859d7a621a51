/*
 * Contract through which ComponentApplication.onCreate fills the application delegate's fields.
 */
package app.di;

import com.dalmenix.relight.ApplicationDelegate;

public interface ApplicationInjector {

    void inject(ApplicationDelegate application);

}
