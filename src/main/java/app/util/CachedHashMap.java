package app.util;

// Caches the hash code; every mutation resets it
public final class CachedHashMap<K, V> extends o.b_2<K, V>
{
	public int cachedHash;

	@Override
	public final void clear()
	{
		cachedHash = 0;

		super.clear();
	}

	@Override
	public final int hashCode()
	{
		// Zero doubles as "not computed", so a map whose real hash is zero recomputes it on every
		// call.
		if(cachedHash == 0)
			cachedHash = super.hashCode();

		return cachedHash;
	}

	@Override
	public final void i(o.b_2 map)
	{
		cachedHash = 0;

		super.i(map);
	}

	@Override
	public final V j(int i)
	{
		cachedHash = 0;

		return super.j(i);
	}

	@Override
	public final V l(int i, V value)
	{
		cachedHash = 0;

		return super.l(i, value);
	}

	@Override
	public final V put(K key, V value)
	{
		cachedHash = 0;

		return super.put(key, value);
	}
}
