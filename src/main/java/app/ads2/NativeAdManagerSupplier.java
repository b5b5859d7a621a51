package app.ads2;

public final class NativeAdManagerSupplier extends pc.l_2 implements oc.a_2 {
	public static final NativeAdManagerSupplier instance;

	public NativeAdManagerSupplier() {
		super(0);
	}

	/**
	 * Hands back the singleton held by NativeAdManagerInstance, creating it on first access.
	 */
	@Override
	public final Object h() {
		return NativeAdManager.NativeAdManagerInstance.instance;
	}

	static {
		instance = new NativeAdManagerSupplier();
	}
}
