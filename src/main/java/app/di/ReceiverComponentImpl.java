package app.di;

/**
 * Holds only the application component; ApplicationComponentImpl.c() builds a new one on each
 * call.
 */
public final class ReceiverComponentImpl {

    public final ApplicationComponentImpl applicationComponent;

    public ReceiverComponentImpl(final ApplicationComponentImpl applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
