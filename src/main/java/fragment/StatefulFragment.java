package fragment;

import android.os.Bundle;

/** A fragment whose view state waits in savedState until its child controller restores it. */
public class StatefulFragment {
    public final ChildController childController = new ChildController();
    public Bundle savedState;
}
