package net.duohuo.magappx.common.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magappx.DataPageRecycleAdapter;

public class BaseFragment extends Fragment {

    /**
     * The list adapter of the fragment; none by default.
     */
    public DataPageAdapter getAdapter() {
        // Subclasses with a list override this. Without one, refresh does nothing.
        return null;
    }

    public DataPageRecycleAdapter getDataPageRecycleAdapter() {
        return null;
    }

    public void refresh() {
        // Only the list adapter is refreshed here, not the RecyclerView adapter.
        if (getAdapter() != null) {
            getAdapter().refresh();
        }
    }

    /**
     * Kept as the "refreshable" argument, where the fragment reads it.
     */
    public void setRefreshable(boolean refreshable) {
        // Other arguments are kept. Must be called before the fragment's state is saved, as
        // setArguments throws after that.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        arguments.putBoolean("refreshable", refreshable);
        setArguments(arguments);
    }
}
