/*
 * A Runnable that, when run, hides the llNetworkNotify view in a FragmentCreateNew's binding. The
 * constructor stores mode, which picks the branch.
 */
package app.ui.handler;

import com.dalmenix.relight.fragment.FragmentCreateNew;

import com.dalmenix.relight.databinding.FragmentCreateNewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkBannerHideTask implements Runnable {

    public final int mode;
    public final FragmentCreateNew fragment;

    public NetworkBannerHideTask(FragmentCreateNew fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Both branches hide the network banner (8 is View.GONE), so no mode value shows it, unlike
        // NetworkBannerTask.
        switch (this.mode) {
            case 0: {
                int flag = FragmentCreateNew.DEFAULT_FLAG;
                FragmentCreateNew owner = this.fragment;
                // A null fragment throws NullPointerException from Intrinsics.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentCreateNewBinding binding = owner.binding;
                // The binding must still be set when the task runs. If it has been cleared,
                // checkNotNull throws NullPointerException and nothing is hidden.
                Intrinsics.checkNotNull(binding);
                binding.llNetworkNotify.setVisibility(8);

                // break ends the switch, so the default branch does not also run.
                break;
            }
            default: {
                int flag = FragmentCreateNew.DEFAULT_FLAG;
                FragmentCreateNew owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentCreateNewBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                binding.llNetworkNotify.setVisibility(8);

            }
        }
    }
}
