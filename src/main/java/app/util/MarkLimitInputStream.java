/*
 * After mark(limit), caps reads and skips to the bytes left inside that limit and reports end of
 * stream once it is used up. Before any mark and after reset, markLimit holds Integer.MIN_VALUE
 * and calls pass straight through.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;

public final class MarkLimitInputStream extends FilterInputStream
{
	public int markLimit = Integer.MIN_VALUE;

	public MarkLimitInputStream(ExceptionRecordingInputStream in)
	{
		super(in);
	}

	// returns the number of bytes to read
	// allowedBytes if requestedBytes exceeds it

	public final long getAllowedBytes(long requestedBytes)
	{
		int allowedBytes = markLimit;

		if(allowedBytes == 0) return -1; // limit consumed
		if(allowedBytes == Integer.MIN_VALUE) return requestedBytes; // not mark/reset case

		return requestedBytes > allowedBytes ? allowedBytes : requestedBytes;
	}

	@Override
	public final int available() throws IOException
	{
		int limit = markLimit;

		// With an active limit, never reports more than the bytes left before it.
		return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
	}

	public final void consumeLimit(long byteCount)
	{
		int limit = markLimit;

		// A -1 result (end of stream) leaves the limit unchanged.
		if(limit != Integer.MIN_VALUE && byteCount != -1)
		{
			// For example, after mark(10) a 4-byte read leaves 6; a following 8-byte request is
			// cut to 6, and after that reads return -1 and skip returns 0.
			markLimit = (int) (limit - byteCount);
		}
	}

	@Override
	public final synchronized void mark(int limit)
	{
		super.mark(limit);

		markLimit = limit;
	}

	@Override
	public final int read() throws IOException
	{
		if(getAllowedBytes(1) == -1) return -1;

		int result = super.read();

		consumeLimit(1);

		return result;
	}

	@Override
	public final int read(byte[] sink, int sinkOffset, int sinkLength) throws IOException
	{
		int allowedBytes = (int) getAllowedBytes(sinkLength);

		if(allowedBytes == -1) return -1;

		int read = super.read(sink, sinkOffset, allowedBytes);

		consumeLimit(read);

		return read;
	}

	@Override
	public final synchronized void reset() throws IOException
	{
		super.reset();

		// Clears the limit, so after returning to the mark, reads are uncapped until mark is
		// called again.
		markLimit = Integer.MIN_VALUE;
	}

	@Override
	public final long skip(long byteCount) throws IOException
	{
		long allowedBytes = getAllowedBytes(byteCount);

		if(allowedBytes == -1) return 0;

		long skipped = super.skip(allowedBytes);

		consumeLimit(skipped);

		return skipped;
	}
}
