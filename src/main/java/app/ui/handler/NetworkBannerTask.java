/*
 * A Runnable that sets the visibility of the llNetworkNotify view in a FragmentCreateNew's
 * binding, according to the mode given at construction, so a banner change can be posted now and
 * applied later.
 */
package app.ui.handler;

import com.dalmenix.relight.fragment.FragmentCreateNew;

import com.dalmenix.relight.databinding.FragmentCreateNewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkBannerTask implements Runnable {
    public final int mode;
    public final FragmentCreateNew fragment;

    public NetworkBannerTask(FragmentCreateNew fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Mode 0 hides the network banner (8 is View.GONE). Any other mode shows it (0 is
        // View.VISIBLE).
        switch (this.mode) {
            case 0: {
                int flag = FragmentCreateNew.DEFAULT_FLAG;
                FragmentCreateNew owner = this.fragment;
                // A null fragment throws NullPointerException from Intrinsics.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentCreateNewBinding binding = owner.binding;
                // The binding must be set when the task runs. A null binding throws
                // NullPointerException, and the banner is then neither shown nor hidden.
                Intrinsics.checkNotNull(binding);
                binding.llNetworkNotify.setVisibility(8);
                return;
            }
            default: {
                int flag = FragmentCreateNew.DEFAULT_FLAG;
                FragmentCreateNew owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentCreateNewBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                binding.llNetworkNotify.setVisibility(0);
                return;
            }
        }
    }
}
