/*
 * ArrayMap that memoizes hashCode; clear, put, putAll, removeAt and setValueAt zero the cache
 * before delegating.
 */
package app.util;

// Caches the hash code; every mutation resets it
public final class CachedHashMap<K, V> extends androidx.collection.ArrayMap<K, V>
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
		// Zero means not computed, so a map whose real hash is 0, such as an empty one, recomputes
		// on every call.
		if(cachedHash == 0)
			cachedHash = super.hashCode();

		return cachedHash;
	}

	@Override
	public final void putAll(androidx.collection.SimpleArrayMap<? extends K, ? extends V> map)
	{
		cachedHash = 0;

		super.putAll(map);
	}

	@Override
	public final V removeAt(int i)
	{
		cachedHash = 0;

		return super.removeAt(i);
	}

	@Override
	public final V setValueAt(int i, V value)
	{
		cachedHash = 0;

		return super.setValueAt(i, value);
	}

	@Override
	public final V put(K key, V value)
	{
		cachedHash = 0;

		return super.put(key, value);
	}
}
