package app.util;

public final class MemoizingSupplier implements Supplier<Object>
{
	public final Supplier delegate;
	public volatile Object value;

	public MemoizingSupplier(Supplier delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final Object get()
	{
		// Double-checked locking; volatile makes the stored value visible to other threads without
		// the lock.
		if(value == null)
		{
			synchronized(this)
			{
				if(value == null)
				{
					Object value = delegate.get();
					s2.a_2.l(value);
					this.value = value;
				}
			}
		}

		return value;
	}
}
