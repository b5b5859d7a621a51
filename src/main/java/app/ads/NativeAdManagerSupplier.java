/*
 * Function0 that returns the NativeAdManagerInstance singleton; its single shared instance feeds
 * NativeAdManager's lazy delegate.
 */
package app.ads;

public final class NativeAdManagerSupplier extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
	public static final NativeAdManagerSupplier instance;

	public NativeAdManagerSupplier() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return NativeAdManager.NativeAdManagerInstance.instance;
	}

	static {
		instance = new NativeAdManagerSupplier();
	}
}
