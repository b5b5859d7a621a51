/*
 * Wraps a stream whose length is known up front and turns an early end of stream into an
 * IOException. The single-argument read goes through the three-argument one, so each byte is
 * counted once.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream
{
	public final long expectedLength;
	public int bytesRead;

	public ExpectedLengthInputStream(InputStream in, long expectedLength)
	{
		super(in);

		this.expectedLength = expectedLength;
	}

	public final void countBytes(int value) throws IOException
	{
		int bytesRead = this.bytesRead;

		if(value >= 0)
		{
			this.bytesRead = bytesRead + value;
		}
		else
		{
			long delta = expectedLength - bytesRead;

			// For example, expectedLength 100 with 60 read and then -1 gives a delta of 40 and
			// throws; once 100 or more bytes are read, the -1 passes through.
			if(delta > 0) throw new IOException("Failed to read all expected data, expected: " + expectedLength + ", but read: " + this.bytesRead);
		}
	}

	@Override
	public final synchronized int available() throws IOException
	{
		// Reports at least the bytes still expected: 100 expected, 30 read and in.available() of 5
		// give 70.
		return (int) Math.max(expectedLength - bytesRead, in.available());
	}

	@Override
	public final synchronized int read() throws IOException
	{
		int read = super.read();
		countBytes(read >= 0 ? 1 : -1);
		return read;
	}

	@Override
	public final int read(byte[] sink) throws IOException
	{
		return read(sink, 0, sink.length);
	}

	@Override
	public final synchronized int read(byte[] sink, int sinkOffset, int sinkLength) throws IOException
	{
		int read = super.read(sink, sinkOffset, sinkLength);
		countBytes(read);
		return read;
	}
}
