/*
 * Forwards a callback to a target: c passes item.b() to target's j and logs, rather than rethrows,
 * any RemoteException. c casts target to t2_2, so it needs the two-argument constructor; the other
 * constructor leaves listener null.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import h6.c2_2;
import h6.g5_2;
import h6.t2_2;

public final class AdapterListenerForwarder implements CustomEventCallback, r5.c_2
{
	public final Object target;
	public c2_2 listener;

	public AdapterListenerForwarder(t2_2 googleAdapter, c2_2 listener)
	{
		this.target = googleAdapter;
		this.listener = listener;
	}

	public AdapterListenerForwarder(CustomEventAdapter customEventAdapter)
	{
		this.target = customEventAdapter;
	}

	//--------------------------------

	@Override
	public final void c(q.b_2 item)
	{
		try
		{
			((t2_2) target).j(item.b());
		}
		catch(RemoteException e)
		{
			g5_2.d("", e);
		}
	}
}
