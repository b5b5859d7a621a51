/*
 * Runs delegate once and caches its non-null result. Double-checked locking on the volatile value
 * stops concurrent first callers from both calling delegate, and a null result is rejected before
 * storing.
 */
package app.util;

import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;

public final class MemoizingSupplier implements GlideSupplier<Object>
{
	public final GlideSupplier delegate;
	public volatile Object value;

	public MemoizingSupplier(GlideSupplier delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final Object get()
	{
		if(value == null)
		{
			synchronized(this)
			{
				if(value == null)
				{
					Object value = delegate.get();
					com.bumptech.glide.util.Preconditions.checkNotNull(value);
					this.value = value;
				}
			}
		}

		return value;
	}
}
