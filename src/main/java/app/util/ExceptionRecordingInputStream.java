/*
 * Passes each InputStream call straight to wrapped. For read and skip failures it also stores the
 * IOException in lastException before rethrowing, so a later caller can inspect what went wrong.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionRecordingInputStream extends InputStream
{
	public static final ArrayDeque POOL = new ArrayDeque(0);

	/**
	 * Holds only the latest failure, and nothing here clears it, so it survives later successful
	 * reads. Errors from available, close, mark and reset are not recorded.
	 */
	public IOException lastException;
	/**
	 * No constructor sets this, so it must be assigned before any call.
	 */
	public InputStream wrapped;

	@Override
	public final int available() throws IOException
	{
		return wrapped.available();
	}

	@Override
	public final void close() throws IOException
	{
		wrapped.close();
	}

	@Override
	public final void mark(int readlimit)
	{
		wrapped.mark(readlimit);
	}

	@Override
	public final boolean markSupported()
	{
		return wrapped.markSupported();
	}

	@Override
	public final int read() throws IOException
	{
		try
		{
			return wrapped.read();
		}
		catch(IOException e)
		{
			lastException = e;
			throw e;
		}
	}

	@Override
	public final int read(byte[] sink) throws IOException
	{
		try
		{
			return wrapped.read(sink);
		}
		catch(IOException e)
		{
			lastException = e;
			throw e;
		}
	}

	@Override
	public final int read(byte[] sink, int sinkOffset, int sinkLength) throws IOException
	{
		try
		{
			return wrapped.read(sink, sinkOffset, sinkLength);
		}
		catch(IOException e)
		{
			lastException = e;
			throw e;
		}
	}

	@Override
	public final synchronized void reset() throws IOException
	{
		wrapped.reset();
	}

	@Override
	public final long skip(long n) throws IOException
	{
		try
		{
			return wrapped.skip(n);
		}
		catch(IOException e)
		{
			lastException = e;
			throw e;
		}
	}
}
